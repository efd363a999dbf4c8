/*
 * Projectile with no behaviour of its own; everything comes from the base bullet, and its
 * constructor accepts any entity type.
 */
package quaroren.lategamegolems.entities.projectile;

import quaroren.lategamegolems.entities.base.AbstractBullet;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class RailBullet extends AbstractBullet
{
	public RailBullet(EntityType<?> etype, Level level)
	{
		super(etype, level);
	}
}
