/*
 * Slow-falling plasma bolt that sears hostiles near it every fifth tick, scatters block particles
 * and removes itself when its block check passes, and explodes with radius 3 when discarded on the
 * server.
 */
package quaroren.lategamegolems.entities.projectile;

import quaroren.lategamegolems.entities.base.AbstractBullet;
import quaroren.lategamegolems.entities.mob.LGGEntity;
import quaroren.lategamegolems.setup.Registration;

import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import software.bernie.geckolib.animatable.GeoEntity;

public class Plasma extends AbstractBullet implements GeoEntity
{
	public Plasma(EntityType<Plasma> type, Level level)
	{
		super(type, level);
	}

	// Plasma makes no fly-by sound
	@Override
	public void flyBySoundLogic()
	{
	}

	@Override
	public void bulletEntityHitLogic()
	{
		// Runs when tickCount is a multiple of 5, hitting hostiles within 2.5 blocks of its box
		// and setting 60 fire ticks.
		if(f_19797_%5 != 0)
			return;
		for(LivingEntity livingEntity : m_9236_().m_6443_(LivingEntity.class, m_20191_().m_82400_(2.5), entity -> isHostile(entity)))
		{
			onEntityHit(livingEntity);
			livingEntity.m_7311_(60);
		}
	}

	@Override
	public void onBlockHit() {
		// Traces from one velocity step behind the bolt to one step ahead, so a block passed
		// during the last move is also found.
		BlockHitResult hitResult = m_9236_().m_45547_(new ClipContext(
				m_20182_().m_82549_(m_20184_().m_82548_()), m_20182_().m_82549_(m_20184_()),
				ClipContext.Block.COLLIDER,
				ClipContext.Fluid.NONE,
				this));
		if(hitResult.m_82436_())
		{
			BlockState blockstate = m_9236_().m_8055_(hitResult.m_82425_());
			// Air gives no particles; otherwise 6 particles of the hit block are sent, spread
			// between 0.5 and 1.5 on each axis, with speed 0.16.
			if(!blockstate.m_60795_())
				((ServerLevel)m_9236_()).m_8767_(
						new BlockParticleOption(ParticleTypes.f_123794_, blockstate).setPos(m_20183_()),
						m_20185_(),
						m_20186_(),
						m_20189_(),
						6,
						f_19796_.m_188501_() + 0.5,
						f_19796_.m_188501_() + 0.5,
						f_19796_.m_188501_() + 0.5, 0.16f);
			m_146870_();
		}
	}

	@Override
	public void onDiscard()
	{
		if(!m_9236_().m_5776_())
		{
			// Shots from an LGGEntity set no fire and break no blocks; blasts from other shooters
			// ignite and use the mob block rule.
			boolean friendlyGolem = shooter instanceof LGGEntity;
			m_9236_().m_254877_(shooter, m_269291_().m_269036_(this, shooter), null, m_20182_().f_82479_, m_20182_().f_82480_, m_20182_().f_82481_, 3, !friendlyGolem, friendlyGolem ? Level.ExplosionInteraction.NONE : Level.ExplosionInteraction.MOB);
		}
		super.onDiscard();
	}

	@Override
	public void movementLogic()
	{
		// Each tick adds 0.001 of downward speed and lowers the pitch value by 0.1.
		this.m_20334_(this.m_20184_().f_82479_, this.m_20184_().f_82480_ - 0.001F, this.m_20184_().f_82481_);
		m_146926_(m_146909_() - 0.1f);
		super.movementLogic();
	}

	@Override
	public DamageSource getDamageSource()
	{
		return this.m_269291_().m_269079_(Registration.PLASMA_DAMAGE);
	}
}
