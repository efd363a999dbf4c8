// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.world.entity.ai.targeting;

import java.util.function.Predicate;
import javax.annotation.Nullable;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.scores.Team;

/** Whether an attacker may pick a target: alive, not a spectator, selector, range, combat rules, line of sight. */
public class TargetingConditions {
    private final boolean isCombat;
    private double range = -1.0;
    private boolean checkLineOfSight = true;
    private boolean testInvisible = true;
    @Nullable private Predicate<LivingEntity> selector;

    private TargetingConditions(boolean isCombat) { this.isCombat = isCombat; }

    // forCombat
    public static TargetingConditions m_148352_() { return new TargetingConditions(true); }

    // forNonCombat
    public static TargetingConditions m_148353_() { return new TargetingConditions(false); }

    // copy
    public TargetingConditions m_148354_() {
        TargetingConditions c = new TargetingConditions(isCombat);
        c.range = range;
        c.checkLineOfSight = checkLineOfSight;
        c.testInvisible = testInvisible;
        c.selector = selector;
        return c;
    }

    // range
    public TargetingConditions m_26883_(double range) { this.range = range; return this; }

    // ignoreLineOfSight
    public TargetingConditions m_148355_() { this.checkLineOfSight = false; return this; }

    // ignoreInvisibilityTesting
    public TargetingConditions m_26893_() { this.testInvisible = false; return this; }

    // selector
    public TargetingConditions m_26888_(@Nullable Predicate<LivingEntity> selector) { this.selector = selector; return this; }

    // test(attacker, target)
    public boolean m_26885_(@Nullable LivingEntity attacker, LivingEntity target) {
        if (attacker == target || target == null || !target.m_6084_() || target.m_5833_()) return false;
        if (selector != null && !selector.test(target)) return false;
        if (isCombat && target instanceof Player p && p.m_7500_()) return false;
        // A null attacker passes with no combat rules at all; Minecraft's own test still refuses
        // combat targets in that case when the difficulty is peaceful.
        if (attacker == null) return true;
        if (isCombat) {
            if (!attacker.m_6779_(target)) return false;
            if (attacker instanceof Mob mob && !mob.m_6549_(target.m_6095_())) return false; // canAttackType
            Team team = attacker.m_5647_();
            if (team != null && team == target.m_5647_()) return false;
        }
        if (range > 0.0) {
            // Any invisible target counts at a flat 0.07 of the range, e.g. range 16 gives
            // max(1.12, 2.0) = 2 blocks; Minecraft instead uses the target's visibility percent,
            // which also weighs crouching, worn armor and mob heads.
            double r = Math.max(range * (testInvisible && target.isInvisible() ? 0.07 : 1.0), 2.0);
            if (attacker.m_20275_(target.m_20185_(), target.m_20186_(), target.m_20189_()) > r * r) return false;
        }
        return !(checkLineOfSight && attacker instanceof Mob && !hasLineOfSight(attacker, target));
    }

    /** Nothing solid between the two entities' eyes (a level clip from eye to eye misses). */
    public static boolean hasLineOfSight(Entity from, Entity to) {
        if (from.m_9236_() != to.m_9236_()) return false;
        Vec3 a = new Vec3(from.m_20185_(), from.m_20188_(), from.m_20189_());
        Vec3 b = new Vec3(to.m_20185_(), to.m_20188_(), to.m_20189_());
        double dx = a.f_82479_ - b.f_82479_, dy = a.f_82480_ - b.f_82480_, dz = a.f_82481_ - b.f_82481_;
        if (dx * dx + dy * dy + dz * dz > 128.0 * 128.0) return false;
        return from.m_9236_().m_45547_(new ClipContext(a, b, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, from)).m_6662_() == HitResult.Type.MISS;
    }
}
