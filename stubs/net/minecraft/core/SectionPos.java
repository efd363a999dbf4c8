// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.core;

/** A 16x16x16 section of the world, by section coordinates. */
public class SectionPos extends Vec3i {
    private SectionPos(int x, int y, int z) { super(x, y, z); }

    public static SectionPos m_123199_(BlockPos pos) { // of(BlockPos)
        return new SectionPos(pos.m_123341_() >> 4, pos.m_123342_() >> 4, pos.m_123343_() >> 4);
    }

    public static SectionPos m_123184_(long packed) { // of(long)
        return new SectionPos((int) (packed >> 42), (int) (packed << 44 >> 44), (int) (packed << 22 >> 42));
    }

    public long m_123252_() { // asLong
        return ((long) x & 0x3FFFFFL) << 42 | ((long) y & 0xFFFFFL) | ((long) z & 0x3FFFFFL) << 20;
    }

    public BlockPos m_123250_() { return new BlockPos((x << 4) + 8, (y << 4) + 8, (z << 4) + 8); } // center
}
