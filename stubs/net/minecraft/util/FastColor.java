// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.util;

public class FastColor {
    public static class ARGB32 {
        public static int m_13655_(int c) { return c >>> 24; } // alpha

        public static int m_13657_(int a, int b) { // multiply channel by channel
            return mul(a, b, 24) | mul(a, b, 16) | mul(a, b, 8) | mul(a, b, 0);
        }

        private static int mul(int a, int b, int shift) {
            return ((a >> shift & 255) * (b >> shift & 255) / 255) << shift;
        }
    }

    public static class ABGR32 {
        public static int m_266503_(int c) { return c >>> 24; } // alpha
        public static int m_266313_(int c) { return c & 255; } // red
        public static int m_266446_(int c) { return c >> 8 & 255; } // green
        public static int m_266247_(int c) { return c >> 16 & 255; } // blue
        public static int m_266248_(int a, int b, int g, int r) { return a << 24 | b << 16 | g << 8 | r; } // color
    }
}
