/*
 * Remaps packed colours so that no red, green or blue channel falls below 32, squeezing 0..255
 * linearly into 32..255 and leaving alpha untouched. The int overloads do the arithmetic for one
 * colour, one keeping ARGB order and one swapping red and blue on output. The ColorSet overloads
 * remap the five colours of a set and build a new set from the results.
 */
package quaroren.lategamegolems.entities.base.helper;

import quaroren.lategamegolems.data.utility.ColorSet;

public class ColorMapper {
    private static final double MIN_OUT = (double)255/8; // 31.875

    /**
     * Get the new 0xAARRGGBB value with every color channel lifted into the range 31.875..255.
     */
    public static int mapForwardARGB(int argb) {
        // Together with MIN_OUT, k sends 255 to exactly 255 (223.125 + 31.875) and 0 to
        // round(31.875) = 32; a middle value of 128 gives 143.875, which rounds to 144.
        final double k = 0.875;

        // Masking with 0xFF after each shift keeps every channel in 0..255, even when argb has its
        // sign bit set.
        int a = (argb >> 24) & 0xFF;
        int r = (argb >> 16) & 0xFF;
        int g = (argb >>  8) & 0xFF;
        int b = argb & 0xFF;

        // map each channel: newC = round(original * k + MIN_OUT)
        int nr = clamp((int)Math.round(r * k + MIN_OUT));
        int ng = clamp((int)Math.round(g * k + MIN_OUT));
        int nb = clamp((int)Math.round(b * k + MIN_OUT));

        // recompose with same ARGB layout (alpha first)
        return (a << 24) | (nr << 16) | (ng << 8) | nb;
    }

    /**
     * The input is still read as ARGB and only the output order changes. For example, 0xFF102030
     * maps its channels 16, 32 and 48 to 46, 60 and 74, and comes out as 0xFF4A3C2E, with blue in
     * the high byte.
     */
    public static int mapForwardABGR(int argb) {
        final double k = 0.875;

        int a = (argb >> 24) & 0xFF;
        int r = (argb >> 16) & 0xFF;
        int g = (argb >>  8) & 0xFF;
        int b = argb & 0xFF;

        // map each channel: newC = round(original * k + MIN_OUT)
        int nr = clamp((int)Math.round(r * k + MIN_OUT));
        int ng = clamp((int)Math.round(g * k + MIN_OUT));
        int nb = clamp((int)Math.round(b * k + MIN_OUT));

        // recompose as ABGR (alpha first, red and blue swapped)
        return (a << 24) | (nb << 16) | (ng << 8) | nr;
    }

    public static ColorSet mapForwardARGB(ColorSet colorSet) {
        int newColor = mapForwardARGB(colorSet.color());
        int newColor2 = mapForwardARGB(colorSet.color2());
        int newTrim = mapForwardARGB(colorSet.trim());
        int newDetail = mapForwardARGB(colorSet.detail());
        int newAccessory = mapForwardARGB(colorSet.accessory());

        return new ColorSet(newColor, newColor2, newTrim, newDetail, newAccessory);
    }

    public static ColorSet mapForwardABGR(ColorSet colorSet) {
        int newColor = mapForwardABGR(colorSet.color());
        int newColor2 = mapForwardABGR(colorSet.color2());
        int newTrim = mapForwardABGR(colorSet.trim());
        int newDetail = mapForwardABGR(colorSet.detail());
        int newAccessory = mapForwardARGB(colorSet.accessory());

        return new ColorSet(newColor, newColor2, newTrim, newDetail, newAccessory);
    }

    /**
     * Bounds the result to the byte range 0..255 before it is shifted into place.
     */
    private static int clamp(int v) {
        return Math.max(0, Math.min(255, v));
    }

}
