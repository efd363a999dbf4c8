/*
 * Walk node evaluator that offers neighbours stride blocks away in the four axis and four diagonal
 * directions, all at the parent's y, so no neighbour changes height. Built with ignoreBlocks, it
 * reports several obstacle path types as walkable. Every lookup goes through getOpenNode, which
 * rejects a position whose path type gets a negative value from f_77313_.m_21439_ and otherwise
 * fetches the node with m_5676_. A diagonal also needs both corner positions and the whole
 * rectangle between parent and target to be open.
 */
package quaroren.lategamegolems.entities.base.helper;

import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.level.pathfinder.Node;
import net.minecraft.world.level.pathfinder.WalkNodeEvaluator;

public class LargeWalkNodeEvaluator extends WalkNodeEvaluator
{
    private final int stride;
    private final boolean ignoreBlocks;

    public LargeWalkNodeEvaluator(boolean ignoreBlocks, int stride) {
        super();
        // The stride is kept at 1 or more, because a stride of 0 would offer the current position
        // as its own neighbour.
        this.stride = Math.max(1, stride);
        this.ignoreBlocks = ignoreBlocks;
    }

    /**
     * The listed door, trapdoor, fence, leaves, damage, breach and blocked types become WALKABLE
     * only when ignoreBlocks is set. Every other type passes through from the parent unchanged.
     */
    @Override
    public BlockPathTypes m_8086_(BlockGetter pLevel, int pX, int pY, int pZ) {
        BlockPathTypes pathType = super.m_8086_(pLevel, pX, pY, pZ);

        boolean toIgnore = (pathType == BlockPathTypes.DOOR_OPEN || pathType == BlockPathTypes.DOOR_IRON_CLOSED
                || pathType == BlockPathTypes.DOOR_WOOD_CLOSED || pathType == BlockPathTypes.DAMAGE_OTHER
                || pathType == BlockPathTypes.TRAPDOOR || pathType == BlockPathTypes.BREACH
                || pathType == BlockPathTypes.BLOCKED || pathType == BlockPathTypes.FENCE
                || pathType == BlockPathTypes.LEAVES);

        if (ignoreBlocks && toIgnore)
            return BlockPathTypes.WALKABLE;

        return pathType;
    }

    /**
     * Fills output from index 0 and returns how many entries were written, at most eight, with the
     * axis neighbours tried before the diagonals.
     */
    public int m_6065_(Node[] output, Node node) {
        int count = 0;
        int x = node.f_77271_;
        int y = node.f_77272_;
        int z = node.f_77273_;

        count = tryAdd(output, count, x + stride, y, z);
        count = tryAdd(output, count, x - stride, y, z);
        count = tryAdd(output, count, x, y, z + stride);
        count = tryAdd(output, count, x, y, z - stride);

        count = tryAddDiagonal(output, count, node, x + stride, y, z + stride);
        count = tryAddDiagonal(output, count, node, x + stride, y, z - stride);
        count = tryAddDiagonal(output, count, node, x - stride, y, z + stride);
        count = tryAddDiagonal(output, count, node, x - stride, y, z - stride);

        return count;
    }

    /**
     * The index advances only when a node is written, so skipped positions leave no gaps in
     * output.
     */
    private int tryAdd(Node[] output, int index, int x, int y, int z) {
        Node node = getOpenNode(x, y, z);
        if (node != null && !node.f_77279_) {
            output[index++] = node;
        }
        return index;
    }

    private Node getOpenNode(int x, int y, int z) {
        BlockPathTypes type = this.m_8086_(this.f_77312_, x, y, z);
        // The malus check runs before m_5676_, so rejected positions are never requested as nodes.
        if (this.f_77313_.m_21439_(type) < 0.0F) return null;
        return this.m_5676_(x, y, z);
    }

    /**
     * With stride 2 from (0, y, 0) to (2, y, 2), the corners (2, y, 0) and (0, y, 2) are checked
     * first. isAreaClear then scans the 3 x 3 square x 0..2, z 0..2, and only then is the target
     * fetched. Its f_77281_ is raised by 0.3 * stride, which is 0.6 here.
     */
    private int tryAddDiagonal(Node[] out, int index, Node parent, int x, int y, int z) {
        int px = parent.f_77271_;
        int pz = parent.f_77273_;

        if (getOpenNode(x, y, pz) == null) return index;
        if (getOpenNode(px, y, z) == null) return index;

        if (!isAreaClear(px, y, pz, x, z)) {
            return index;
        }

        Node node = getOpenNode(x, y, z);
        if (node != null && !node.f_77279_) {
            node.f_77281_ += 0.3f * stride;
            out[index++] = node;
        }

        return index;
    }
    /**
     * The rectangle is inclusive on both ends and checked at a single height. Every position goes
     * through getOpenNode, so each diagonal costs (stride + 1) squared lookups.
     */
    private boolean isAreaClear(int x0, int y, int z0, int x1, int z1) {
        int minX = Math.min(x0, x1);
        int maxX = Math.max(x0, x1);
        int minZ = Math.min(z0, z1);
        int maxZ = Math.max(z0, z1);
        
        for (int x = minX; x <= maxX; x++) {
            for (int z = minZ; z <= maxZ; z++) {
                if (getOpenNode(x, y, z) == null) {
                    return false;
                }
            }
        }
        return true;
    }
}
