/*
 * Magic flame projectile that rises and slows, burns hostiles in its box every sixth tick with
 * magic damage, and keeps a light block lit along its path while its damage decays over its
 * lifetime.
 */
package quaroren.lategamegolems.entities.projectile;

import quaroren.lategamegolems.blocks.TickingLightBE;
import quaroren.lategamegolems.entities.base.AbstractAOEBullet;
import quaroren.lategamegolems.setup.Registration;

import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class MagicFlame extends AbstractAOEBullet
{
	public MagicFlame(EntityType<MagicFlame> type, Level level)
	{
		super(type, level);
	}

	/**
	 * Fraction of the starting damage shed across lifeTime ticks.
	 */
	float minDamageFallout = 0.5f;

	@Override
	public void hitLogic()
	{
		// Acts only when tickCount is a multiple of 6.
		if(f_19797_%6 != 0)//every 6 ticks
			return;
		for(LivingEntity livingEntity : m_9236_().m_6443_(LivingEntity.class, m_20191_(), entity -> isHostile(entity)))
		{
			onEntityHit(livingEntity);
			livingEntity.m_7311_(1000);
			this.m_20256_(this.m_20184_().m_82490_(0.98F));
		}
	}

	/**
	 * A value of -1 means the per-tick loss is still unset.
	 */
	float dmgFalloutPerTick = -1;
	@Override
	public void m_8119_()
	{
		super.m_8119_();
		if(!m_9236_().m_5776_())
		{
			handleLight(m_20183_().m_6630_(Mth.m_14167_(m_20206_() * 0.5F)));
			// Set on the first server tick and subtracted afterwards: damage 8 and lifeTime 20
			// give 8*0.5/20 = 0.2 per tick.
			if(dmgFalloutPerTick == -1){
				dmgFalloutPerTick = damage * minDamageFallout / lifeTime;
			} else
			{
				damage -= dmgFalloutPerTick;
			}
		}
	}

	private void handleLight(BlockPos pos)
	{
		// Refreshes an existing light block's counter to 8; otherwise a new one is placed only
		// into an empty block.
		if(m_9236_().m_7702_(pos) instanceof TickingLightBE light)
			light.tick = 8;
		else
		{
			if(m_9236_().m_46859_(pos))
				m_9236_().m_7731_(pos, Registration.LGG_LIGHT.get().m_49966_(), 3);
		}
	}

	@Override
	public void movementLogic()
	{
		this.m_20256_(this.m_20184_().m_82490_(0.98F).m_82520_(0, 0.01, 0));
		super.movementLogic();
	}

	@Override
	public void onEntityHit(LivingEntity entity)
	{
		super.onEntityHit(entity);
		this.m_20256_(this.m_20184_().m_82490_(0.96).m_82520_(0, 0.01, 0));
	}

	@Override
	public Integer getTexture()
	{
		// Chooses variant 1 to 3 a single time, when the texture is first requested.
		if(textureVariant == -1)
			textureVariant = f_19796_.m_188503_(3)+1;
		return super.getTexture();
	}

	@Override
	public DamageSource getDamageSource()
	{
		return this.m_269291_().m_269079_(Registration.MAGIC_DAMAGE);
	}
}
