// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.world.level.pathfinder;

import net.minecraft.core.BlockPos;

/** One block cell of a path. */
public class Node {
    public final int f_77271_; // x
    public final int f_77272_; // y
    public final int f_77273_; // z
    public boolean f_77279_; // closed: already taken into a path search
    public float f_77281_; // costMalus
    public BlockPathTypes type = BlockPathTypes.BLOCKED;

    public Node(int x, int y, int z) { f_77271_ = x; f_77272_ = y; f_77273_ = z; }

    public float distanceTo(BlockPos pos) {
        float dx = pos.m_123341_() - f_77271_, dy = pos.m_123342_() - f_77272_, dz = pos.m_123343_() - f_77273_;
        return (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
    }

    // asBlockPos
    public BlockPos m_77288_() { return new BlockPos(f_77271_, f_77272_, f_77273_); }

    public static long hash(int x, int y, int z) { return ((long) x & 0x3FFFFFFL) << 38 | ((long) y & 0xFFFL) << 26 | ((long) z & 0x3FFFFFFL); }

    @Override public boolean equals(Object o) { return o instanceof Node n && n.f_77271_ == f_77271_ && n.f_77272_ == f_77272_ && n.f_77273_ == f_77273_; }
    @Override public int hashCode() { return Long.hashCode(hash(f_77271_, f_77272_, f_77273_)); }
    @Override public String toString() { return "Node{" + f_77271_ + ", " + f_77272_ + ", " + f_77273_ + "}"; }
}
