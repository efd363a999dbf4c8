// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.util;

/** Styled text ready to draw; the stand-in keeps its plain characters so a font can measure it. */
public interface FormattedCharSequence {
    String text();
}
