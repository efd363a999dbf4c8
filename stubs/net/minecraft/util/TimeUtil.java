// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.util;

import net.minecraft.util.valueproviders.UniformInt;

public class TimeUtil {
    public static UniformInt m_145020_(int minSeconds, int maxSeconds) { // rangeOfSeconds, in ticks
        return UniformInt.of(minSeconds * 20, maxSeconds * 20);
    }
}
