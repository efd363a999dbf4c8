/*
 * Wraps the library's water-avoiding random stroll. It never starts while m_5448_ returns an
 * entity, and stops as soon as one appears or m_5788_ finds a player with a radius argument of 5
 * around the mob's position.
 */
package quaroren.lategamegolems.entities.mob.goals;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.player.Player;

public class LGGRandomStroll extends WaterAvoidingRandomStrollGoal
{

	public LGGRandomStroll(PathfinderMob pMob, double pSpeedModifier)
	{
		super(pMob, pSpeedModifier);
		this.m_25746_(240);
	}

	@Override
	public boolean m_8036_()
	{
		if(f_25725_.m_5448_() != null)
			return false;
		else
		{
			return super.m_8036_();
		}

	}

	@Override
	public boolean m_8045_()
	{
		if(f_25725_.m_5448_() != null)
			return false;
		else
		{
			// code to check for nearby players
			Player pLayer = f_25725_.m_9236_().m_5788_(f_25725_.m_20182_().f_82479_, f_25725_.m_20182_().f_82480_, f_25725_.m_20182_().f_82481_, 5d, null);
			// A null predicate passes no extra filter, so distance alone decides.
			if(pLayer != null)
				return false;
			else
				return super.m_8045_();
		}
	}
}
