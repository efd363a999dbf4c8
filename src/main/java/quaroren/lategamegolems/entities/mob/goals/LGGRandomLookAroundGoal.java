package quaroren.lategamegolems.entities.mob.goals;

import quaroren.lategamegolems.entities.mob.LGGEntity;

import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;

public class LGGRandomLookAroundGoal extends RandomLookAroundGoal {
    private final LGGEntity golem;

    public LGGRandomLookAroundGoal(LGGEntity golem) {
        super(golem);
        this.golem = golem;
    }

    /**
     * Looking around is dropped while the golem has an attack target, as in LGGLookAtPlayer.
     */
    @Override
    public boolean m_8036_() {
        if (golem.m_5448_() != null) return false;
        return super.m_8036_();
    }

    @Override
    public boolean m_8045_() {
        // Also checked while running, so a target found in the middle of a look stops the goal at
        // once.
        if (golem.m_5448_() != null) return false;
        return super.m_8045_();
    }
}
