// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.world.level.pathfinder;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.BlockGetter;

/**
 * Plain path search (no A*): from the start node it steps, node by node, to the open neighbour (from the node
 * evaluator) closest to the nearest target, so the path is a straight line that slides along walls in its way. It
 * stops at the target (within `accuracy`), when no neighbour is left, past `maxRange` from the start, after 32 steps
 * without getting closer, or after maxVisitedNodes steps; an unfinished path ends at its node closest to the target.
 */
public class PathFinder {
    private final NodeEvaluator nodeEvaluator;
    private final int maxVisitedNodes;
    private final Node[] neighbors = new Node[32];

    public PathFinder(NodeEvaluator nodeEvaluator, int maxVisitedNodes) {
        this.nodeEvaluator = nodeEvaluator;
        this.maxVisitedNodes = maxVisitedNodes;
    }

    @Nullable
    public Path findPath(BlockGetter level, Mob mob, Set<BlockPos> targets, float maxRange, int accuracy) {
        if (targets.isEmpty()) return null;
        nodeEvaluator.prepare(level, mob);
        try {
            Node start = nodeEvaluator.getStart();
            if (start == null) return null;
            BlockPos target = null;
            for (BlockPos t : targets) if (target == null || start.distanceTo(t) < start.distanceTo(target)) target = t;
            List<Node> nodes = new ArrayList<>();
            Node current = start;
            current.f_77279_ = true;
            nodes.add(current);
            float bestDist = current.distanceTo(target);
            int bestIndex = 0;
            boolean reached = bestDist <= accuracy;
            for (int step = 0; !reached && step < maxVisitedNodes && nodes.size() - 1 - bestIndex <= 32; step++) {
                int count = nodeEvaluator.m_6065_(neighbors, current);
                Node best = null;
                float bestScore = Float.MAX_VALUE;
                for (int i = 0; i < count; i++) {
                    Node n = neighbors[i];
                    if (n.f_77279_ || n.distanceTo(start.m_77288_()) > maxRange) continue;
                    float score = n.distanceTo(target) + n.f_77281_ * 0.01F;
                    if (score < bestScore) { best = n; bestScore = score; }
                }
                if (best == null) break;
                best.f_77279_ = true;
                nodes.add(best);
                current = best;
                float d = current.distanceTo(target);
                if (d < bestDist) { bestDist = d; bestIndex = nodes.size() - 1; }
                reached = d <= accuracy;
            }
            if (!reached) nodes = new ArrayList<>(nodes.subList(0, bestIndex + 1));
            return new Path(nodes, target, reached);
        } finally {
            nodeEvaluator.done();
        }
    }
}
