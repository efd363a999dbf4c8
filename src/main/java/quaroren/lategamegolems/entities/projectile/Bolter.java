/*
 * Bullet that, when discarded on the server, blasts every hostile living entity within three
 * blocks of its box for 3 damage.
 */
package quaroren.lategamegolems.entities.projectile;

import quaroren.lategamegolems.entities.base.AbstractBullet;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

import software.bernie.geckolib.animatable.GeoEntity;

public class Bolter extends AbstractBullet implements GeoEntity
{
	public Bolter(EntityType<Bolter> type, Level level)
	{
		super(type, level);
	}

	@Override
	public void onDiscard() {
		if(!m_9236_().m_5776_()) {
			for(LivingEntity livingEntity : this.m_9236_().m_6443_(LivingEntity.class, this.m_20191_().m_82400_(3), entity -> this.isHostile(entity))) {
				// Let the blast ignore invulnerability frames
				int time = livingEntity.f_19802_;
				livingEntity.f_19802_ = 0;
				livingEntity.m_6469_(m_269291_().m_269036_(this, shooter), 3);
				livingEntity.f_19802_ = time;
			}
		}
		super.onDiscard();
	}
}
