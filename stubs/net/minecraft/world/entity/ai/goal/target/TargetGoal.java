// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.world.entity.ai.goal.target;

import javax.annotation.Nullable;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;

/** Base of target goals: keeps the mob's target while it stays attackable, in follow range and (if asked) seen. */
public abstract class TargetGoal extends Goal {
    protected final Mob f_26135_; // mob
    protected final boolean mustSee;
    private final boolean mustReach;
    @Nullable protected LivingEntity targetMob;
    protected int unseenMemoryTicks = 60;
    private int unseenTicks;

    public TargetGoal(Mob mob, boolean mustSee, boolean mustReach) {
        this.f_26135_ = mob;
        this.mustSee = mustSee;
        this.mustReach = mustReach;
    }

    @Override
    public boolean m_8045_() {
        LivingEntity target = f_26135_.m_5448_();
        if (target == null) target = targetMob;
        // Unlike Minecraft, this stub keeps a target on the mob's own team.
        if (target == null || !target.m_6084_() || !f_26135_.m_6779_(target)) return false;
        double range = m_7623_();
        if (f_26135_.m_20280_(target) > range * range) return false;
        if (mustSee) {
            if (TargetingConditions.hasLineOfSight(f_26135_, target)) unseenTicks = 0;
            else if (++unseenTicks > m_186073_(unseenMemoryTicks)) return false;
        }
        f_26135_.m_6710_(target);
        return true;
    }

    // getFollowDistance: the mob's FOLLOW_RANGE attribute
    protected double m_7623_() { return f_26135_.m_21133_(Attributes.f_22277_); }

    @Override
    public void m_8056_() { unseenTicks = 0; }

    @Override
    public void m_8041_() {
        f_26135_.m_6710_(null);
        targetMob = null;
    }

    /** Whether `target` may be chosen: passes the conditions and (if asked) can be reached. */
    protected boolean canAttack(@Nullable LivingEntity target, TargetingConditions conditions) {
        // Minecraft also requires the target within the mob's restriction.
        if (target == null || !conditions.m_26885_(f_26135_, target)) return false;
        if (mustReach) {
            var path = f_26135_.m_21573_().m_6570_(target, 0);
            if (path == null || !path.canReach()) return false;
        }
        return true;
    }
}
