/*
 * Plain projectile that only passes construction to the base bullet; its constructor accepts any
 * entity type.
 */
package quaroren.lategamegolems.entities.projectile;

import quaroren.lategamegolems.entities.base.AbstractBullet;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Bullet extends AbstractBullet
{
	public Bullet(EntityType<?> type, Level level)
	{
		super(type, level);
	}
}
