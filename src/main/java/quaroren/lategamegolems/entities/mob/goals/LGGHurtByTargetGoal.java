/*
 * Retaliation goal for golems. It won't start when the last attacker is null, passes the golem's
 * friendly-target test, or is a type the golem may not attack; otherwise the vanilla hurt-by
 * checks decide.
 */
package quaroren.lategamegolems.entities.mob.goals;

import quaroren.lategamegolems.entities.mob.LGGEntity;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;

public class LGGHurtByTargetGoal extends HurtByTargetGoal {
    private final LGGEntity golem;

    public LGGHurtByTargetGoal(LGGEntity golem) {
        super(golem);
        this.golem = golem;
    }

    /**
     * Friendly attackers (players, villagers, tamed animals...) and whitelisted types are not
     * retaliated against.
     */
    @Override
    public boolean m_8036_() {
        LivingEntity attacker = golem.m_21188_();
        // The null check comes first because both tests below call methods on the attacker.
        if (attacker == null || golem.getFriendlyTarget().test(attacker) || !golem.m_6549_(attacker.m_6095_())) return false;
        return super.m_8036_();
    }
}
