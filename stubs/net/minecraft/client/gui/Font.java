// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.client.gui;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

import org.joml.Matrix4f;

/** The text renderer: a plain fixed advance per character, nine pixels a line. */
public class Font {
    /**
     * A fixed advance here; Minecraft's font measures each glyph.
     */
    public static final int CHAR_WIDTH = 6;

    public int m_92895_(String text) { return text == null ? 0 : text.length() * CHAR_WIDTH; } // width

    public int width(Component text) { return m_92895_(text.getString()); } // width

    public int m_92724_(FormattedCharSequence text) { return m_92895_(text.text()); } // width

    /** Draws text into a buffer source (name tags); the text is recorded there. Returns the end x. */
    public int drawInBatch(Component text, float x, float y, int color, Matrix4f pose, MultiBufferSource buffers, int packedLight) {
        if (buffers instanceof MultiBufferSource.BufferSource source) {
            source.drawnText.add(text.getString());
            source.drawnComponents.add(text);
        }
        return (int) x + width(text);
    }
}
