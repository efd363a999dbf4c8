/*
 * Extends LookAtPlayerGoal so that it neither starts nor continues while f_25512_.m_5448_()
 * returns non-null, and otherwise follows the parent's checks.
 */
package quaroren.lategamegolems.entities.mob.goals;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;

public class LGGLookAtPlayer extends LookAtPlayerGoal {
    public LGGLookAtPlayer(Mob mob, Class<? extends LivingEntity> lookAtType, float lookDistance) {
        super(mob, lookAtType, lookDistance);
    }

    @Override
    public boolean m_8036_() {
        // The non-null check comes first, so the parent check runs only when m_5448_() is null.
        if (this.f_25512_.m_5448_() != null) return false;
        return super.m_8036_();
    }

    @Override
    public boolean m_8045_() {
        if (this.f_25512_.m_5448_() != null) return false;
        return super.m_8045_();
    }
}
