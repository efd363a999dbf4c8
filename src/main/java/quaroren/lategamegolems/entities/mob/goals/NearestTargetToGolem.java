package quaroren.lategamegolems.entities.mob.goals;

import java.util.Comparator;
import java.util.EnumSet;
import java.util.List;

import javax.annotation.Nullable;

import quaroren.lategamegolems.entities.base.AbstractLGGEntity;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.target.TargetGoal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.scores.Team;

/**
 * Target goal that scans on a per-golem schedule and, for non-player types, prefers one of the few
 * nearest candidates that the golem's navigation can reach.
 */
public class NearestTargetToGolem<T extends LivingEntity> extends TargetGoal
{

	public final Class<T> targetType;
	protected final int randomInterval;//Upper bound of the random delay added between target scans
	@Nullable
	protected LivingEntity target;
	protected TargetingConditions targetConditions;
	protected AbstractLGGEntity lggEntity;

	/**
	 * Game tick at or after which the next normal scan may run; the constructor sets it up to 19
	 * ticks ahead so golems don't all scan on the same tick.
	 */
	protected long firstSearch = 0;

	/**
	 * This is a TargetGoal with extra logic, mainly for LGGs and their size affected functions.
	 * <p>
	 * param targetType is the class to target
	 * param randomInterval this interval is added scaled by a random value
	 * param targetPredicate the conditions a target has to meet
	 */
	public NearestTargetToGolem(AbstractLGGEntity mob, Class<T> targetType, int randomInterval, TargetingConditions targetPredicate)
	{
		super(mob, false, false);
		lggEntity = mob;
		this.targetType = targetType;
		this.randomInterval = m_186073_(randomInterval);
		this.m_7021_(EnumSet.of(Goal.Flag.TARGET));
		// The range is fixed here from the size at construction time, as the follow range.
		this.targetConditions = targetPredicate.m_148354_().m_26883_(this.m_7623_());
		firstSearch = mob.m_9236_().m_46467_() + mob.m_217043_().m_188503_(20);
	}

	/**
	 * Ticks between scans by height: over 6 gives 60, over 3.5 gives 40, otherwise 20.
	 */
	protected int getBaseInterval()
	{
		float height = f_26135_.m_20206_();
		if(height > 6)return 60;
		else if(height > 3.5f)return 40;//taller LGGs scan for targets less often.
		return 20;
	}

	//Only search for a target when the interval has passed, unless rampaging
	public boolean m_8036_()
	{
		// While rampaging, a scan runs every call with no throttle, trying the tight 4-block box
		// first, and uses up one rampage count per call.
		if(lggEntity.getRampage() > 0)
		{
			findTinyAreaTarget();
			if(target == null)
				findTarget();
			lggEntity.setRampage(lggEntity.getRampage() - 1);
			return true;
		}
		long time = this.f_26135_.m_9236_().m_46467_();
		if(time < this.firstSearch)
		{
			return false;
		}
		// For example, a 5-tall golem with randomInterval 20 waits 40 plus 0 to 19 ticks, so
		// between 40 and 59.
		this.firstSearch = time + getBaseInterval() + this.f_26135_.m_217043_().m_188503_(this.randomInterval);
		findTarget();
		return target != null;
	}

	//Retargets every 60 ticks
	private long nextRetargetTime = 0;

	/**
	 * Keeps the current target while it is alive, attackable, on another team and within range
	 * scaled by the golem's scale; otherwise the goal stops.
	 */
	public boolean m_8045_()
	{
		LivingEntity livingentity = this.f_26135_.m_5448_();
		if(livingentity == null)
		{
			livingentity = target;
		}

		if(livingentity != null && livingentity.m_6084_())
		{
			//Throttle automatic re-retargeting
			long gameTime = this.f_26135_.m_9236_().m_46467_();
			if(gameTime >= nextRetargetTime)
			{
				nextRetargetTime = gameTime + 60;
				LivingEntity old = livingentity;
				this.findTarget();

				//Distance-based stickiness: keep the current target unless the new one is much closer or the current one can't be reached.
				if(this.target != null)
				{
					double oldDist = this.f_26135_.m_20280_(old);
					double newDist = this.f_26135_.m_20280_(this.target);
					// A switch happens only when the new target is at least 4 times the scale
					// closer in squared distance, or when no path to the old target can be made.
					if(!(newDist + 4.0 * this.f_26135_.m_6134_() < oldDist) && lggEntity.m_21573_().m_5624_(old, 1))
					{
						// This also writes the old target back into the field, so findTarget's
						// result is dropped.
						this.target = livingentity;
					} else
					{
						livingentity = this.target;
						this.lggEntity.hasNewTarget = true;
					}
				}
			}
		} else
		{
			return false;
		}

		if(!this.f_26135_.m_6779_(livingentity))
		{
			return false;
		}

		Team ownTeam = this.f_26135_.m_5647_();
		Team targetTeam = livingentity.m_5647_();
		if(ownTeam != null && targetTeam == ownTeam)
		{
			return false;
		}

		// Squared distance is compared, so the limit is squared as well.
		double limit = this.m_7623_() * this.f_26135_.m_6134_();
		if(this.f_26135_.m_20280_(livingentity) > limit * limit)
		{
			return false;
		} else
		{
			this.f_26135_.m_6710_(livingentity);
			return true;
		}
	}


	/**
	 * Gets the bounding box that contains the area in which to search for entities.
	 *
	 * @return A bounding box in which to search for Entities.
	 */
	protected AABB getTargetSearchArea(double targetDistance)
	{
		return this.f_26135_.m_20191_().m_82400_(targetDistance);
	}


	/**
	 * Finds the closest target to this golem within a smaller range than normal. Used by Rampage.
	 */
	protected void findTinyAreaTarget()
	{
		if(targetType == Player.class || targetType == ServerPlayer.class)//Players use the plain nearest-player lookup
		{
			this.target = this.f_26135_.m_9236_().m_45949_(this.targetConditions, this.f_26135_, this.f_26135_.m_20185_(), this.f_26135_.m_20188_(), this.f_26135_.m_20189_());
		} else
		{
			//Taller golems consider fewer of the closest candidates
			int candidateCount = 3;
			if(f_26135_.m_20206_() > 6)
				candidateCount--;
			if(f_26135_.m_20206_() > 3.5f)
				candidateCount--;
			// The box grows only 4 blocks past the golem's own box, which is far smaller than the
			// follow range.
			List<LivingEntity> livingEntityList = f_26135_.m_9236_().m_6443_(LivingEntity.class, f_26135_.m_20191_().m_82400_(4), (entityToTarget) -> this.targetConditions.m_26883_(this.m_7623_()).m_26885_(this.f_26135_, entityToTarget));
			// Sort all within distance by distance
			livingEntityList.sort(Comparator.comparingDouble(e -> e.m_20280_(this.f_26135_)));

			List<LivingEntity> nearestCandidates = livingEntityList.stream().limit(candidateCount).toList();
			LivingEntity selected = null;
			for(LivingEntity candidate : nearestCandidates)
			{
				if(lggEntity.m_21573_().m_5624_(candidate, 1))
				{
					selected = candidate;
					break;
				}
			}
			// When no candidate can be reached, the nearest one is still chosen so a target is not
			// lost.
			if(selected == null && !nearestCandidates.isEmpty())
				selected = nearestCandidates.get(0);//Fall back to the closest candidate within range.
			this.target = selected;
		}
	}

	/**
	 * Finds the closest target to this golem within the target search area.
	 */
	protected void findTarget()
	{
		if(targetType == Player.class || targetType == ServerPlayer.class)//Players use the plain nearest-player lookup
		{
			this.target = this.f_26135_.m_9236_().m_45949_(this.targetConditions, this.f_26135_, this.f_26135_.m_20185_(), this.f_26135_.m_20188_(), this.f_26135_.m_20189_());
		} else
		{
			//Taller golems consider fewer of the closest candidates
			int candidateCount = 3;
			if(f_26135_.m_20206_() > 6)
				candidateCount--;
			if(f_26135_.m_20206_() > 3.5f)
				candidateCount--;
			// Shifts the box down 1 block per dropped candidate, so taller golems search lower.
			AABB area = this.getTargetSearchArea(this.m_7623_()).m_82386_(0, -(3 - candidateCount), 0);
			List<LivingEntity> livingEntityList = f_26135_.m_9236_().m_6443_(LivingEntity.class, area, (entityToTarget) -> this.targetConditions.m_26883_(this.m_7623_()).m_26885_(this.f_26135_, entityToTarget));
			// Sort all within distance by distance
			livingEntityList.sort(Comparator.comparingDouble(e -> e.m_20280_(this.f_26135_)));

			List<LivingEntity> nearestCandidates = livingEntityList.stream().limit(candidateCount).toList();
			LivingEntity selected = null;
			for(LivingEntity candidate : nearestCandidates)
			{
				if(lggEntity.m_21573_().m_5624_(candidate, 1))
				{
					selected = candidate;
					break;
				}
			}
			if(selected == null && !nearestCandidates.isEmpty())
				selected = nearestCandidates.get(0);//Fall back to the closest candidate within range.
			this.target = selected;
		}
	}

	@Override
	protected double m_7623_()
	{
		// base: 32 + the amount of range bigger golems of this type have over smaller ones
		return 32 + (lggEntity.shootRange != -1 ? Math.max(0, lggEntity.shootRange - 32) : 0)
				*(1 + 0.5f*(lggEntity.m_6134_() - 1));
	}

	@Override
	public void m_8056_()
	{
		this.f_26135_.m_6710_(this.target);
		// distance-based retarget scheduling
		this.nextRetargetTime = this.f_26135_.m_9236_().m_46467_() + 60L;
		super.m_8056_();
	}

	public void setTarget(@Nullable LivingEntity target)
	{
		this.target = target;
	}
}
