/*
 * Hitscan laser that adds nothing of its own and takes all of its behaviour from the hitscan base
 * class.
 */
package quaroren.lategamegolems.entities.projectile;

import quaroren.lategamegolems.entities.base.AbstractHitscanBullet;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Laser extends AbstractHitscanBullet
{
	public Laser(EntityType<Laser> entityType, Level level)
	{
		super(entityType, level);
	}
}
