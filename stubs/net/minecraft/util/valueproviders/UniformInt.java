// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.util.valueproviders;

import net.minecraft.util.RandomSource;

public class UniformInt {
    private final int min, max;

    private UniformInt(int min, int max) { this.min = min; this.max = max; }

    public static UniformInt of(int min, int max) { return new UniformInt(min, max); } // inclusive bounds

    public int m_214085_(RandomSource random) { return random.m_216332_(min, max); } // sample
}
