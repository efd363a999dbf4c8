/*
 * Chases the target for golems with hasNoMelee set, the exact opposite condition of
 * LGGMeleeAttackGoal, so only one of the two goals can run. Starting uses the same 20-tick
 * throttle and checks on the m_5448_ entity, but it requires an actual path, planned with a reach
 * 5 larger than the melee goal uses. Each tick re-plans on a randomised timer through moveTo, with
 * no attack logic.
 */
package quaroren.lategamegolems.entities.mob.goals;

import java.util.EnumSet;

import quaroren.lategamegolems.entities.base.AbstractLGGEntity;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySelector;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.pathfinder.Path;

public class LGGMoveToTargetGoal extends Goal
{
	protected final AbstractLGGEntity golem;
	private int nextAttackTicks;
	private int pathRecalculationTicks;
	private long lastCanUseCheck;
	private Path path;
	private double pathedTargetX;
	private double pathedTargetY;
	private double pathedTargetZ;

	public LGGMoveToTargetGoal(AbstractLGGEntity pMob)
	{
		this.golem = pMob;
		this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
	}

	@Override
	public boolean m_8036_()
	{
		if(!golem.hasNoMelee)
		{
			return false;
		}
		else
		{
			long i = golem.m_9236_().m_46467_();
			if(i - this.lastCanUseCheck < 20L)
			{
				return false;
			}
			else
			{
				this.lastCanUseCheck = i;
				LivingEntity livingentity = golem.m_5448_();

				if(livingentity == null)
				{
					return false;
				}
				else if(!livingentity.m_6084_())
				{
					return false;
				}
				else
				{
					// Example: width 1.4 gives 6 + 0, so the path is planned to within 6.
					int reach = 6 + Math.max(Mth.m_14143_(golem.m_20205_() + 0.5F) - 1, 0);
					this.path = golem.m_21573_().m_6570_(livingentity, reach);
					// Unlike the melee goal, a missing path always keeps this goal from starting.
					return this.path != null;
				}
			}
		}
	}

	@Override
	public boolean m_8045_()
	{
		if(!golem.hasNoMelee)
		{
			return false;
		}
		else
		{
			LivingEntity livingentity = golem.m_5448_();
			if(livingentity == null)
			{
				return false;
			}
			else if(!livingentity.m_6084_())
			{
				return false;
			}
			else if(!(livingentity instanceof Player))
			{
				return true;
			}
			else
			{
				return !livingentity.m_5833_() && !((Player) livingentity).m_7500_();
			}
		}
	}

	@Override
	public void m_8056_()
	{
		this.golem.m_21573_().m_26536_(this.path, 1D);
		this.pathRecalculationTicks = 0;
	}

	@Override
	public void m_8041_()
	{
		LivingEntity livingentity = golem.m_5448_();
		if(!EntitySelector.f_20406_.test(livingentity))
		{
			golem.m_6710_((LivingEntity)null);
		}
		golem.m_21561_(false);
		golem.m_21573_().m_26573_();
	}

	@Override
	public boolean m_183429_()
	{
		return true;
	}

	@Override
	public void m_8037_()
	{
		LivingEntity target = golem.m_5448_();
		if(target != null)
		{
			pathRecalculationTicks = Math.max(this.pathRecalculationTicks - 1, 0);
			double dist = target.m_20238_(golem.m_20182_());

			golem.m_21563_().m_24960_(target, 20.0F, 20.0F);

			// Same re-path rules as the melee goal, minus the attack check.
			if(this.pathRecalculationTicks <= 0 && (pathedTargetX == 0.0D && pathedTargetY == 0.0D && pathedTargetZ == 0.0D || target.m_20275_(this.pathedTargetX, this.pathedTargetY, this.pathedTargetZ) >= 4D || dist <= 2 || golem.m_217043_().m_188501_() < 0.05F))
			{
				this.pathedTargetX = target.m_20185_();
				this.pathedTargetY = target.m_20186_();
				this.pathedTargetZ = target.m_20189_();
				this.pathRecalculationTicks = 4 + golem.m_217043_().m_188503_(4);
				if(dist > 1024.0D)
				{
					this.pathRecalculationTicks += 5;
				}

				if(dist > 256.0D)
				{
					this.pathRecalculationTicks += 5;
				}

				// Adds 10 ticks when no path is found or m_26536_ does not accept it.
				if(!moveTo(target, 1))
				{
					this.pathRecalculationTicks += 10;
				}

				this.pathRecalculationTicks = this.m_183277_(this.pathRecalculationTicks);
			}
			nextAttackTicks = Math.max(-21, nextAttackTicks - 1);
		}
	}

	public boolean moveTo(Entity entity, double speedModifier)
	{
		// Plans a fresh path on every call, using the same reach as m_8036_.
		Path pathentity = golem.m_21573_().m_6570_(entity, 6 + Math.max(Mth.m_14143_(golem.m_20205_() + 0.5F) - 1, 0));
		return pathentity != null && golem.m_21573_().m_26536_(pathentity, speedModifier);
	}
}
