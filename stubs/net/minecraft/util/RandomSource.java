// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.util;

import java.util.Random;

/** Random numbers over java.util.Random. */
public class RandomSource {
    private final Random random;

    private RandomSource(Random random) { this.random = random; }

    public static RandomSource create() { return new RandomSource(new Random()); }

    public static RandomSource create(long seed) { return new RandomSource(new Random(seed)); }

    public int m_188503_(int bound) { return random.nextInt(bound); } // nextInt(bound)
    public int m_216332_(int min, int max) { return min + random.nextInt(max - min + 1); } // nextIntBetweenInclusive
    public long m_188505_() { return random.nextLong(); } // nextLong
    public float m_188501_() { return random.nextFloat(); } // nextFloat
    public double m_188500_() { return random.nextDouble(); } // nextDouble
    public double nextGaussian() { return random.nextGaussian(); }
}
