// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.level.pathfinder.PathFinder;
import net.minecraft.world.level.pathfinder.WalkNodeEvaluator;
import net.minecraft.world.phys.Vec3;

/** Navigation for walking mobs. */
public class GroundPathNavigation extends PathNavigation {
    public GroundPathNavigation(Mob mob, Level level) { super(mob, level); }

    // createPathFinder
    @Override
    protected PathFinder m_5532_(int maxVisitedNodes) {
        // Unlike Minecraft, the evaluator is not told here that the mob can pass doors.
        f_26508_ = new WalkNodeEvaluator();
        return new PathFinder(f_26508_, maxVisitedNodes);
    }

    // canMoveDirectly: the cells under the mob's width, along the straight line at the start's height, are all
    // plain ground for it (walkable with no extra cost)
    @Override
    protected boolean m_183431_(Vec3 from, Vec3 to) {
        if (Math.abs(to.f_82480_ - from.f_82480_) >= 0.5) return false;
        double dx = to.f_82479_ - from.f_82479_, dz = to.f_82481_ - from.f_82481_;
        double len = Math.sqrt(dx * dx + dz * dz);
        if (len < 1.0E-4) return true;
        double half = f_26494_.m_20205_() / 2.0, px = -dz / len * half, pz = dx / len * half;
        int steps = (int) Math.ceil(len * 4.0), y = (int) Math.floor(from.f_82480_);
        for (int s = 0; s <= steps; s++) {
            double t = (double) s / steps;
            for (int side = -1; side <= 1; side++) {
                int x = (int) Math.floor(from.f_82479_ + dx * t + px * side), z = (int) Math.floor(from.f_82481_ + dz * t + pz * side);
                BlockPathTypes type = WalkNodeEvaluator.pathTypeAt(level, x, y, z);
                if (type == BlockPathTypes.OPEN || f_26494_.m_21439_(type) != 0.0F) return false;
            }
        }
        return true;
    }
}
