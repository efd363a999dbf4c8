package quaroren.lategamegolems.screen;

/**
 * A packed 0xAARRGGBB colour, with the HSB conversions the painter screen uses.
 */
public class Color {
    private final int argb;

    private Color(int argb) {
        this.argb = argb;
    }

    public static Color ofARGB(int a, int r, int g, int b) {
        // Each channel is masked to 8 bits, so 256 becomes 0 and -1 becomes 255. For example,
        // ofARGB(255, 255, 0, 0) gives 0xFFFF0000.
        return new Color((a & 0xFF) << 24 | (r & 0xFF) << 16 | (g & 0xFF) << 8 | b & 0xFF);
    }

    public static Color ofRGB(int r, int g, int b) {
        return ofARGB(255, r, g, b);
    }

    /**
     * From a dye's float[] {r, g, b} in 0..1.
     */
    public static Color ofRGB(float[] rgb) {
        // The cast truncates, so 0.5 becomes 127 and 1.0 becomes 255. Inputs are expected in 0..1.
        return ofRGB((int) (rgb[0] * 255), (int) (rgb[1] * 255), (int) (rgb[2] * 255));
    }

    /**
     * From a dye's float[] {r, g, b}, with red and blue swapped for NativeImage's ABGR pixels.
     */
    public static Color ofBGR(float[] rgb) {
        return ofRGB((int) (rgb[2] * 255), (int) (rgb[1] * 255), (int) (rgb[0] * 255));
    }

    public int argbInt() {
        return argb;
    }

    public int getColor() {
        return argb;
    }

    /**
     * {r, g, b, a} in 0..1.
     */
    public static float[] intToRGBA(int argb) {
        // The unsigned shift keeps alpha positive. For example, 0xFF000000 gives an alpha of 1.0,
        // not a negative value.
        return new float[]{(argb >> 16 & 0xFF) / 255f, (argb >> 8 & 0xFF) / 255f, (argb & 0xFF) / 255f, (argb >>> 24) / 255f};
    }

    public static int HSBtoRGB(float hue, float saturation, float brightness) {
        // The fractional part of hue is used. The result always has alpha 255.
        return java.awt.Color.HSBtoRGB(hue, saturation, brightness);
    }

    public static float[] RGBtoHSB(int r, int g, int b, float[] hsbvals) {
        // r, g and b are in 0..255. hsbvals is filled and returned, or a new array is made when it
        // is null.
        return java.awt.Color.RGBtoHSB(r, g, b, hsbvals);
    }
}
