/*
 * Two breadth-first flood searches from a start position that replace matching positions with
 * Blocks.f_50016_'s default state. One matches water and waterlogged positions, the other lava and
 * the blocks named in its check. Each search visits every position reachable by face steps inside
 * a box of MAX_RADIUS horizontally and MAX_DEPTH vertically around the start, whether or not the
 * positions passed through matched. It can therefore reach matches that are separated by other
 * blocks.
 */
package quaroren.lategamegolems.entities.base.helper;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Queue;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;

public class LGGUtils
{
    /**
     * The FIFO queue visits positions in order of step distance from pPos. Positions are marked
     * visited when queued, so each is examined at most once. The early return fires after
     * MAX_COUNT + 1 removals, so with MAX_COUNT 0 the first cleared block already returns true.
     * Returns false when nothing matched.
     */
    public static boolean removeWaterInRadius(Level pLevel, BlockPos pPos, int MAX_RADIUS, int MAX_DEPTH, int MAX_COUNT) {
        int i = 0;
        int radius = MAX_RADIUS;
        int depth = MAX_DEPTH;

        Queue<BlockPos> queue = new LinkedList<>();
        Set<BlockPos> visited = new HashSet<>();
        queue.add(pPos);
        visited.add(pPos);
        while (!queue.isEmpty()) {
            BlockPos currentPos = queue.poll();
            BlockState blockstate = pLevel.m_8055_(currentPos);
            FluidState fluidstate = pLevel.m_6425_(currentPos);

            // checks if water, or water logged
            if (fluidstate.m_192917_(Fluids.f_76192_) || fluidstate.m_192917_(Fluids.f_76193_) ||
                    blockstate.m_60734_() == Blocks.f_49990_) {
                // clear the water
                pLevel.m_7731_(currentPos, Blocks.f_50016_.m_49966_(), 3);
                i++; // increments only if did work
                if (i > MAX_COUNT) return true;
            }

            for (Direction direction : Direction.values()) {
                BlockPos neighbor = currentPos.m_121945_(direction);

                int dx = Math.abs(neighbor.m_123341_() - pPos.m_123341_());
                int dy = Math.abs(neighbor.m_123342_() - pPos.m_123342_());
                int dz = Math.abs(neighbor.m_123343_() - pPos.m_123343_());

                // The bounds are measured from pPos, not from the current position, so the search
                // cannot drift out of the box. Radius 2 and depth 1 cover at most 5 x 3 x 5 = 75
                // positions.
                if (dx <= radius && dy <= depth && dz <= radius && !visited.contains(neighbor)) {
                    queue.add(neighbor);
                    visited.add(neighbor);
                }
            }
        }

        // True when at least one position was cleared before the search ran out of positions.
        return i>0;
    }

    /**
     * Same traversal, bounds and count rule as removeWaterInRadius, with only the match test
     * differing, so changes to the search belong in both methods.
     */
    public static boolean removeLavaInRadius(Level pLevel, BlockPos pPos, int MAX_RADIUS, int MAX_DEPTH, int MAX_COUNT) {
        int i = 0;
        int radius = MAX_RADIUS;
        int depth = MAX_DEPTH;

        Queue<BlockPos> queue = new LinkedList<>();
        Set<BlockPos> visited = new HashSet<>();
        queue.add(pPos);
        visited.add(pPos);

        while (!queue.isEmpty()) {
            BlockPos currentPos = queue.poll();
            BlockState blockstate = pLevel.m_8055_(currentPos);
            FluidState fluidstate = pLevel.m_6425_(currentPos);

            // checks if lava, lava logged, or magma
            if (fluidstate.m_192917_(Fluids.f_76194_) || fluidstate.m_192917_(Fluids.f_76195_) ||
                    blockstate.m_60734_() == Blocks.f_49991_ || blockstate.m_60734_() == Blocks.f_50083_) {

                pLevel.m_7731_(currentPos, Blocks.f_50016_.m_49966_(), 3);
                i++;
                // Like the water search, this returns true once MAX_COUNT + 1 positions have been
                // cleared.
                if (i > MAX_COUNT) return true;
            }

            for (Direction direction : Direction.values()) {
                BlockPos neighbor = currentPos.m_121945_(direction);

                int dx = Math.abs(neighbor.m_123341_() - pPos.m_123341_());
                int dy = Math.abs(neighbor.m_123342_() - pPos.m_123342_());
                int dz = Math.abs(neighbor.m_123343_() - pPos.m_123343_());

                if (dx <= radius && dy <= depth && dz <= radius && !visited.contains(neighbor)) {
                    queue.add(neighbor);
                    visited.add(neighbor);
                }
            }
        }

        return i>0;
    }
}
