/*
 * Flame area projectile that drifts upward and slows, burns hostiles inside its box every sixth
 * tick, and keeps a light block lit where it passes while its damage decays over its lifetime.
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

public class Flame extends AbstractAOEBullet
{
	public Flame(EntityType<Flame> type, Level level)
	{
		super(type, level);
	}

	/**
	 * Share of the starting damage lost over lifeTime ticks.
	 */
	float minDamageFallout = 0.5f;

	@Override
	public void hitLogic()
	{
		// Acts only on ticks divisible by 6, such as 0, 6 and 12.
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
	 * A value of -1 marks that the per-tick loss has not been computed yet.
	 */
	float dmgFalloutPerTick = -1;
	@Override
	public void m_8119_()
	{
		super.m_8119_();
		if(!m_9236_().m_5776_())
		{
			handleLight(m_20183_().m_6630_(Mth.m_14167_(m_20206_() * 0.5F)));
			// The first server tick fixes the loss: damage 10 and lifeTime 40 give 10*0.5/40 =
			// 0.125 per tick, which later ticks subtract.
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
		// Keeps an existing light block alive by resetting its counter to 8; otherwise a new one
		// is placed, but only into an empty block.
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
	public DamageSource getDamageSource()
	{
		return this.m_269291_().m_269079_(Registration.FLAME_DAMAGE);
	}

	@Override
	public Integer getTexture()
	{
		// Picks variant 1, 2 or 3 once, on the first request.
		if(textureVariant == -1)
			textureVariant = f_19796_.m_188503_(3)+1;
		return super.getTexture();
	}
}
