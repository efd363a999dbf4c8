/*
 * Projectile with no logic of its own: it passes construction to the base bullet and declares the
 * GeckoLib GeoEntity interface for animated rendering.
 */
package quaroren.lategamegolems.entities.projectile;

import quaroren.lategamegolems.entities.base.AbstractBullet;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

import software.bernie.geckolib.animatable.GeoEntity;

public class AutoCannonBullet extends AbstractBullet implements GeoEntity
{
	public AutoCannonBullet(EntityType<AutoCannonBullet> type, Level level)
	{
		super(type, level);
	}
}
