// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;
import java.util.function.Predicate;
import javax.annotation.Nullable;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;

/** Now and then picks the nearest entity of a class within follow range that passes the combat conditions. */
public class NearestAttackableTargetGoal<T extends LivingEntity> extends TargetGoal {
    public final Class<T> f_26048_; // targetType
    protected final int randomInterval;
    @Nullable protected LivingEntity target;
    protected TargetingConditions targetConditions;

    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee) {
        this(mob, targetType, 10, mustSee, false, null);
    }

    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, int randomInterval, boolean mustSee, boolean mustReach,
                                       @Nullable Predicate<LivingEntity> selector) {
        super(mob, mustSee, mustReach);
        this.f_26048_ = targetType;
        this.randomInterval = m_186073_(randomInterval);
        this.m_7021_(EnumSet.of(Goal.Flag.TARGET));
        this.targetConditions = TargetingConditions.m_148352_().m_26883_(m_7623_()).m_26888_(selector);
    }

    @Override
    public boolean m_8036_() {
        if (randomInterval > 0 && f_26135_.m_217043_().m_188503_(randomInterval) != 0) return false;
        findTarget();
        return target != null;
    }

    protected AABB getTargetSearchArea(double distance) { return f_26135_.m_20191_().m_82377_(distance, 4.0, distance); }

    protected void findTarget() {
        targetConditions.m_26883_(m_7623_());
        double x = f_26135_.m_20185_(), y = f_26135_.m_20188_(), z = f_26135_.m_20189_();
        if (f_26048_ == Player.class) {
            target = f_26135_.m_9236_().m_45949_(targetConditions, f_26135_, x, y, z);
            return;
        }
        LivingEntity best = null;
        double bestDist = Double.MAX_VALUE;
        // Each nearer candidate goes through canAttack, so the mustReach path test applies here
        // too; Minecraft's own goal picks the nearest entity by the conditions' test alone.
        for (T e : f_26135_.m_9236_().m_6443_(f_26048_, getTargetSearchArea(m_7623_()), e -> true)) {
            double d = e.m_20275_(x, y, z);
            if (d < bestDist && canAttack(e, targetConditions)) { best = e; bestDist = d; }
        }
        target = best;
    }

    @Override
    public void m_8056_() {
        f_26135_.m_6710_(target);
        super.m_8056_();
    }
}
