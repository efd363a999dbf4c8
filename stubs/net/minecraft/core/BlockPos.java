// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.phys.Vec3;

/** An immutable block position; MutableBlockPos is the one that changes. */
public class BlockPos extends Vec3i {
    public static final BlockPos f_121853_ = new BlockPos(0, 0, 0); // ZERO

    public BlockPos(int x, int y, int z) { super(x, y, z); }

    /** The block that holds the point x, y, z. */
    public static BlockPos containing(double x, double y, double z) {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public static long asLong(int x, int y, int z) {
        return ((long) x & 0x3FFFFFFL) << 38 | ((long) z & 0x3FFFFFFL) << 12 | ((long) y & 0xFFFL);
    }

    public long m_121878_() { return asLong(x, y, z); } // asLong

    public static BlockPos m_122022_(long packed) { // of(long)
        return new BlockPos((int) (packed >> 38), (int) (packed << 52 >> 52), (int) (packed << 26 >> 38));
    }

    public BlockPos m_7918_(int dx, int dy, int dz) { // offset
        return dx == 0 && dy == 0 && dz == 0 ? immutable() : new BlockPos(x + dx, y + dy, z + dz);
    }

    public BlockPos m_121996_(Vec3i o) { return m_7918_(-o.m_123341_(), -o.m_123342_(), -o.m_123343_()); } // subtract
    public BlockPos relative(Direction d, int n) { return m_7918_(d.stepX() * n, d.stepY() * n, d.stepZ() * n); }
    public BlockPos m_121945_(Direction d) { return relative(d, 1); } // relative
    public BlockPos m_7494_() { return relative(Direction.UP, 1); } // above
    public BlockPos m_6630_(int n) { return relative(Direction.UP, n); } // above(n)
    public BlockPos m_122013_(int n) { return relative(Direction.NORTH, n); } // north(n)
    public BlockPos m_122020_(int n) { return relative(Direction.SOUTH, n); } // south(n)
    public BlockPos m_122025_(int n) { return relative(Direction.WEST, n); } // west(n)
    public BlockPos m_122030_(int n) { return relative(Direction.EAST, n); } // east(n)

    public BlockPos immutable() { return this; }

    public BlockPos.MutableBlockPos m_122032_() { return new MutableBlockPos(x, y, z); } // mutable

    public Vec3 m_252807_() { return new Vec3(x + 0.5, y + 0.5, z + 0.5); } // getCenter

    /** betweenClosed: every position in the box, corners included. */
    public static Iterable<BlockPos> m_121976_(int x1, int y1, int z1, int x2, int y2, int z2) {
        // This stub collects a new immutable position for each block into a list, while
        // Minecraft's version yields one mutable position that it moves and reuses on each step of
        // the iteration.
        List<BlockPos> out = new ArrayList<>();
        for (int y = Math.min(y1, y2); y <= Math.max(y1, y2); y++)
            for (int z = Math.min(z1, z2); z <= Math.max(z1, z2); z++)
                for (int x = Math.min(x1, x2); x <= Math.max(x1, x2); x++) out.add(new BlockPos(x, y, z));
        return out;
    }

    public static class MutableBlockPos extends BlockPos {
        public MutableBlockPos() { super(0, 0, 0); }
        public MutableBlockPos(int x, int y, int z) { super(x, y, z); }
        public MutableBlockPos(double x, double y, double z) { super((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }

        public MutableBlockPos set(int x, int y, int z) { this.x = x; this.y = y; this.z = z; return this; }

        public MutableBlockPos m_122173_(Direction d) { return set(x + d.stepX(), y + d.stepY(), z + d.stepZ()); } // move

        @Override
        public BlockPos m_7918_(int dx, int dy, int dz) { return new BlockPos(x + dx, y + dy, z + dz); }

        @Override
        public BlockPos immutable() { return new BlockPos(x, y, z); }
    }
}
