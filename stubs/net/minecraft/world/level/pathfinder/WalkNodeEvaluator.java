// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.world.level.pathfinder;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;

/**
 * Walking: a node's neighbours are the four sides and the diagonals between two open sides, each at the same height,
 * one block up (a step or jump) or up to three blocks down (a drop).
 */
public class WalkNodeEvaluator extends NodeEvaluator {
    public WalkNodeEvaluator() {}

    @Override
    public Node getStart() {
        BlockPos p = f_77313_.m_20183_();
        int x = p.m_123341_(), y = p.m_123342_(), z = p.m_123343_();
        for (int d = 0; d < 64 && m_8086_(f_77312_, x, y, z) == BlockPathTypes.OPEN; d++) y--;
        if (m_8086_(f_77312_, x, y, z) == BlockPathTypes.OPEN) y = p.m_123342_();
        return m_5676_(x, y, z);
    }

    /** The cell's node, or null when the mob cannot stand there: a negative malus in the cell or the cells its height takes. */
    private Node standable(int x, int y, int z) {
        Node n = m_5676_(x, y, z);
        for (int h = 0; h < Math.max(1, Math.ceil(f_77313_.m_20206_())); h++) {
            if (f_77313_.m_21439_(m_8086_(f_77312_, x, y + h, z)) < 0.0F) return null;
        }
        return n;
    }

    @Override
    public int m_6065_(Node[] out, Node node) {
        int count = 0;
        int x = node.f_77271_, y = node.f_77272_, z = node.f_77273_;
        Node[] sides = new Node[4];
        int[][] dirs = {{0, 1}, {-1, 0}, {1, 0}, {0, -1}};
        for (int i = 0; i < 4; i++) {
            sides[i] = acceptedNode(x + dirs[i][0], y, z + dirs[i][1], node);
            if (sides[i] != null && !sides[i].f_77279_) out[count++] = sides[i];
        }
        int[][] diag = {{0, 1}, {0, 2}, {3, 1}, {3, 2}};
        for (int[] d : diag) {
            Node a = sides[d[0]], b = sides[d[1]];
            if (a == null || b == null || a.f_77272_ != y || b.f_77272_ != y) continue;
            Node n = acceptedNode(x + dirs[d[1]][0], y, z + dirs[d[0]][1], node);
            if (n != null && n.f_77272_ == y && !n.f_77279_) out[count++] = n;
        }
        return count;
    }

    /** The node a mob walking from `from` ends on at column x, z near height y: same height, a step up, or a drop. */
    private Node acceptedNode(int x, int y, int z, Node from) {
        Node n = standable(x, y, z);
        if (n == null) {
            // blocked: try one block up, if there is room above the node it leaves from
            if (standable(from.f_77271_, from.f_77272_ + 1, from.f_77273_) == null) return null;
            // Always exactly one block up here; Minecraft allows up to max(1, the mob's step
            // height) rounded down.
            Node up = standable(x, y + 1, z);
            return up != null && up.type != BlockPathTypes.OPEN ? up : null;
        }
        for (int drop = 1; n.type == BlockPathTypes.OPEN; drop++) {
            // A fixed drop limit of three here; Minecraft uses the mob's max fall distance.
            if (drop > 3) return null;
            n = standable(x, y - drop, z);
            if (n == null) return null;
        }
        return n;
    }

    @Override
    public BlockPathTypes m_8086_(BlockGetter level, int x, int y, int z) { return pathTypeAt(level, x, y, z); }

    // getBlockPathTypeStatic
    public static BlockPathTypes m_77604_(BlockGetter level, BlockPos.MutableBlockPos pos) {
        return pathTypeAt(level, pos.m_123341_(), pos.m_123342_(), pos.m_123343_());
    }

    /**
     * The path type of a cell for a walking mob: an open cell over something to stand on is WALKABLE (DAMAGE_FIRE
     * over fire, DANGER_FIRE beside fire or lava, WATER_BORDER beside water); an open cell over air, water or lava
     * stays OPEN; else the cell's own type (BLOCKED, LEAVES, WATER, LAVA).
     */
    public static BlockPathTypes pathTypeAt(BlockGetter level, int x, int y, int z) {
        BlockPathTypes own = rawType(level, x, y, z);
        if (own != BlockPathTypes.OPEN) return own;
        BlockPathTypes below = rawType(level, x, y - 1, z);
        if (below == BlockPathTypes.OPEN || below == BlockPathTypes.WATER || below == BlockPathTypes.LAVA) return BlockPathTypes.OPEN;
        if (fire(level, x, y - 1, z)) return BlockPathTypes.DAMAGE_FIRE;
        for (int dx = -1; dx <= 1; dx++) {
            for (int dy = -1; dy <= 1; dy++) {
                for (int dz = -1; dz <= 1; dz++) {
                    if (dx == 0 && dz == 0) continue;
                    BlockPathTypes type = rawType(level, x + dx, y + dy, z + dz);
                    if (type == BlockPathTypes.LAVA || fire(level, x + dx, y + dy, z + dz)) return BlockPathTypes.DANGER_FIRE;
                    if (type == BlockPathTypes.WATER) return BlockPathTypes.WATER_BORDER;
                }
            }
        }
        return BlockPathTypes.WALKABLE;
    }

    private static boolean fire(BlockGetter level, int x, int y, int z) {
        return level.m_8055_(new BlockPos(x, y, z)).m_60713_(Blocks.f_50083_);
    }

    /** The type of the block in one cell on its own. */
    private static BlockPathTypes rawType(BlockGetter level, int x, int y, int z) {
        BlockPos pos = new BlockPos(x, y, z);
        FluidState fluid = level.m_6425_(pos);
        if (fluid.m_192917_(Fluids.f_76193_) || fluid.m_192917_(Fluids.f_76192_)) return BlockPathTypes.WATER;
        if (fluid.m_192917_(Fluids.f_76195_) || fluid.m_192917_(Fluids.f_76194_)) return BlockPathTypes.LAVA;
        BlockState state = level.m_8055_(pos);
        if (state.m_60795_()) return BlockPathTypes.OPEN;
        if (state.m_60734_() instanceof LeavesBlock) return BlockPathTypes.LEAVES;
        return state.m_280555_() ? BlockPathTypes.BLOCKED : BlockPathTypes.OPEN;
    }
}
