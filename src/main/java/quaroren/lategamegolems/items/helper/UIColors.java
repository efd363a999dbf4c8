/*
 * Holds seven named colour constants as hex ints in 0xRRGGBB form.
 */
package quaroren.lategamegolems.items.helper;

public class UIColors {
    public static final int BLUE = 0x6982EB,
            GREEN = 0x6EB46E,
            DARK_GREEN = 0x4B9A4B,
            GREEN_TITLE = 0x50C850,
            YELLOW =  0xE9E493,
            RED = 0xEB6969,
            DARK_RED = 0xC84646;
}
