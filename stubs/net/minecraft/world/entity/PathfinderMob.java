// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.world.entity;

import java.util.EnumSet;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.Level;

/** A mob that walks by pathfinding. */
public abstract class PathfinderMob extends Mob {
    protected PathfinderMob(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
    }

    /** Walks to the target and hits it when in reach (the melee goal of the vanilla mobs here). */
    protected static class ChaseAndHitGoal extends Goal {
        private final PathfinderMob mob;
        private final double speed;
        private int cooldown;

        public ChaseAndHitGoal(PathfinderMob mob, double speed) {
            this.mob = mob;
            this.speed = speed;
            m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
        }

        @Override
        public boolean m_8036_() {
            LivingEntity target = mob.m_5448_();
            return target != null && target.m_6084_();
        }

        @Override
        public void m_8056_() {
            mob.m_21573_().m_5624_(mob.m_5448_(), speed);
            mob.m_21561_(true);
        }

        @Override
        public void m_8041_() {
            mob.m_21573_().m_26573_();
            mob.m_21561_(false);
        }

        @Override
        public boolean m_183429_() {
            return true;
        }

        @Override
        public void m_8037_() {
            LivingEntity target = mob.m_5448_();
            if (target == null) {
                return;
            }
            mob.m_21563_().m_24960_(target, 30.0F, 30.0F);
            // Repaths every 10 ticks or when the path is done, whereas Minecraft's melee goal
            // waits a random 4 to 10 ticks and longer for distant targets.
            if (mob.f_19797_ % 10 == 0 || mob.m_21573_().m_26571_()) {
                mob.m_21573_().m_5624_(target, speed);
            }
            cooldown = Math.max(cooldown - 1, 0);
            if (cooldown == 0 && mob.m_217066_(target)) {
                cooldown = 20;
                mob.m_6674_(InteractionHand.MAIN_HAND);
                mob.m_7327_(target);
            }
        }
    }
}
