// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.util;

public class Mth {
    /**
     * Exact Math.sin here; vanilla Mth reads a 65536-entry lookup table, so results differ
     * slightly.
     */
    public static float m_14031_(float a) { return (float) Math.sin(a); } // sin
    public static float m_14089_(float a) { return (float) Math.cos(a); } // cos
    public static int m_14107_(double v) { return (int) Math.floor(v); } // floor
    public static int m_14143_(float v) { return (int) Math.floor(v); } // floor
    public static int m_14167_(float v) { return (int) Math.ceil(v); } // ceil
    public static float m_14154_(float v) { return Math.abs(v); } // abs
    public static int m_14045_(int v, int lo, int hi) { return v < lo ? lo : Math.min(v, hi); } // clamp
    public static float m_14036_(float v, float lo, float hi) { return v < lo ? lo : Math.min(v, hi); } // clamp
    public static double m_14008_(double v, double lo, double hi) { return v < lo ? lo : Math.min(v, hi); } // clamp
    public static double m_14005_(double a, double b) { return Math.max(Math.abs(a), Math.abs(b)); } // absMax
    /**
     * Plain Math.atan2 here; vanilla Mth uses its own table-based approximation.
     */
    public static double m_14136_(double y, double x) { return Math.atan2(y, x); } // atan2
    public static float m_14179_(float t, float a, float b) { return a + t * (b - a); } // lerp
    public static double m_14139_(double t, double a, double b) { return a + t * (b - a); } // lerp
    public static float m_14189_(float t, float a, float b) { return a + t * m_14177_(b - a); } // rotLerp

    public static float m_14177_(float deg) { // wrapDegrees to [-180, 180)
        float d = deg % 360f;
        if (d >= 180f) d -= 360f;
        if (d < -180f) d += 360f;
        return d;
    }

    public static double m_14175_(double deg) { // wrapDegrees
        double d = deg % 360.0;
        if (d >= 180.0) d -= 360.0;
        if (d < -180.0) d += 360.0;
        return d;
    }

    public static float m_14094_(float from, float to, float max) { // rotateIfNecessary: keep from within max of to
        float diff = m_14177_(from - to);
        return diff < -max ? to - max : diff >= max ? to + max : from;
    }

    public static float m_14156_(float x, float period) { // triangleWave
        return (Math.abs(x % period - period * 0.5f) - period * 0.25f) / (period * 0.25f);
    }
}
