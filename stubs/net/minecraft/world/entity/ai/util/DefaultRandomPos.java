// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.world.entity.ai.util;

import javax.annotation.Nullable;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.level.pathfinder.WalkNodeEvaluator;
import net.minecraft.world.phys.Vec3;

/** Random positions around a mob where it can stand (path type with a non-negative malus), tried ten times. */
public class DefaultRandomPos {
    /** A random standable position within `horizontal` blocks across and `vertical` up or down. */
    @Nullable
    public static Vec3 getPos(PathfinderMob mob, int horizontal, int vertical) {
        RandomSource r = mob.m_217043_();
        for (int i = 0; i < 10; i++) {
            Vec3 p = tryAt(mob, r.m_188503_(2 * horizontal + 1) - horizontal, r.m_188503_(2 * vertical + 1) - vertical,
                    r.m_188503_(2 * horizontal + 1) - horizontal, vertical);
            // Minecraft tries all ten and keeps the best by the mob's walk-target value; this stub
            // returns the first that fits.
            if (p != null) return p;
        }
        return null;
    }

    /** Like getPos, but the offset points toward `target`, within `maxAngle` radians of that direction. */
    @Nullable
    public static Vec3 getPosTowards(PathfinderMob mob, int horizontal, int vertical, Vec3 target, double maxAngle) {
        RandomSource r = mob.m_217043_();
        double base = Math.atan2(target.f_82481_ - mob.m_20189_(), target.f_82479_ - mob.m_20185_());
        for (int i = 0; i < 10; i++) {
            double angle = base + (r.m_188500_() - 0.5) * maxAngle;
            double dist = Math.min(horizontal * (0.5 + 0.5 * r.m_188500_()), Math.hypot(target.f_82479_ - mob.m_20185_(), target.f_82481_ - mob.m_20189_()));
            int dx = (int) Math.round(Math.cos(angle) * dist), dz = (int) Math.round(Math.sin(angle) * dist);
            Vec3 p = tryAt(mob, dx, r.m_188503_(2 * vertical + 1) - vertical, dz, vertical);
            if (p != null) return p;
        }
        return null;
    }

    /** The offset cell, moved up out of solid blocks and down onto ground (within `vertical`), if the mob can stand there. */
    @Nullable
    private static Vec3 tryAt(PathfinderMob mob, int dx, int dy, int dz, int vertical) {
        int x = mob.m_20183_().m_123341_() + dx, y = mob.m_20183_().m_123342_() + dy, z = mob.m_20183_().m_123343_() + dz;
        int top = y + vertical, bottom = y - vertical;
        BlockPathTypes type = WalkNodeEvaluator.pathTypeAt(mob.m_9236_(), x, y, z);
        while (type == BlockPathTypes.BLOCKED && y < top) type = WalkNodeEvaluator.pathTypeAt(mob.m_9236_(), x, ++y, z);
        while (type == BlockPathTypes.OPEN && y > bottom) type = WalkNodeEvaluator.pathTypeAt(mob.m_9236_(), x, --y, z);
        if (type == BlockPathTypes.OPEN || mob.m_21439_(type) < 0.0F) return null;
        return new Vec3(x + 0.5, y, z + 0.5);
    }
}
