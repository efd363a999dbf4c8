// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public final class TextColor {
    private final int value;

    private TextColor(int value) { this.value = value & 0xFFFFFF; }

    public static TextColor fromRgb(int rgb) { return new TextColor(rgb); }

    public static TextColor fromFormat(ChatFormatting f) { return f.color() == null ? null : new TextColor(f.color()); }

    @Override
    public boolean equals(Object o) { return o instanceof TextColor c && c.value == value; }

    @Override
    public int hashCode() { return value; }

    /**
     * Always hex; Minecraft prints a ChatFormatting colour by its name.
     */
    @Override
    public String toString() { return String.format("#%06X", value); }
}
