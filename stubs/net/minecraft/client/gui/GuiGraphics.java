// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import org.joml.Matrix4f;

/** GUI drawing: nothing is drawn; each call is recorded as an Op (kind, subject, x, y) in ops. */
public class GuiGraphics {
    public record Op(String kind, Object what, int x, int y) {}

    private final Minecraft minecraft;
    private final PoseStack pose = new PoseStack();
    private final MultiBufferSource.BufferSource bufferSource;
    /** Everything asked to be drawn, in order. */
    public final List<Op> ops = new ArrayList<>();

    public GuiGraphics(Minecraft minecraft, MultiBufferSource.BufferSource bufferSource) {
        this.minecraft = minecraft;
        this.bufferSource = bufferSource;
    }

    private void op(String kind, Object what, int x, int y) { ops.add(new Op(kind, what, x, y)); }

    public PoseStack m_280168_() { return pose; } // pose

    public MultiBufferSource.BufferSource m_280091_() { return bufferSource; } // bufferSource

    public void m_280262_() { bufferSource.m_109911_(); } // flush

    public void m_280246_(float r, float g, float b, float a) {} // setColor: nothing is drawn, so no tint is kept

    public void m_280588_(int x1, int y1, int x2, int y2) {} // enableScissor: ops are recorded unclipped

    /**
     * Does nothing here, unlike Minecraft, where it pops the scissor area that enableScissor
     * pushed.
     */
    public void m_280618_() {} // disableScissor

    public void m_280509_(int x1, int y1, int x2, int y2, int color) { op("fill", String.format("%d,%d #%08X", x2 - x1, y2 - y1, color), x1, y1); } // fill

    public void m_280024_(int x1, int y1, int x2, int y2, int colorFrom, int colorTo) { // fillGradient
        op("fill", String.format("%d,%d #%08X-#%08X", x2 - x1, y2 - y1, colorFrom, colorTo), x1, y1);
    }

    /**
     * All blit overloads record only the texture and top-left corner and drop the UV, size and
     * texture-size arguments, where Minecraft draws that region of the texture.
     */
    public void m_280218_(ResourceLocation texture, int x, int y, int u, int v, int width, int height) { op("blit", texture, x, y); } // blit

    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int texWidth, int texHeight) { op("blit", texture, x, y); } // blit

    public void m_280411_(ResourceLocation texture, int x, int y, int width, int height, float u, float v, int uWidth, int vHeight, int texWidth, int texHeight) { op("blit", texture, x, y); } // blit

    public void m_280159_(int x, int y, int blitOffset, int width, int height, TextureAtlasSprite sprite) { op("blit", sprite.m_245424_().name(), x, y); } // blit (sprite)

    public void m_280027_(ResourceLocation texture, int x, int y, int width, int height, int sliceWidth, int sliceHeight, int uWidth, int vHeight, int u, int v) { op("blit", texture, x, y); } // blitNineSliced

    public int m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) { return text(font, text.getString(), x, y, shadow); } // drawString

    public int m_280648_(Font font, FormattedCharSequence text, int x, int y, int color) { return text(font, text.text(), x, y, true); } // drawString

    public int drawString(Font font, FormattedCharSequence text, float x, float y, int color, boolean shadow) { return text(font, text.text(), (int) x, (int) y, shadow); }

    public int drawString(Font font, String text, float x, float y, int color, boolean shadow) { return text(font, text, (int) x, (int) y, shadow); }

    /**
     * Every drawString overload drops its color argument here, so the recorded op keeps only text
     * and position, unlike Minecraft, which draws in that color.
     */
    private int text(Font font, String text, int x, int y, boolean shadow) {
        op("text", text, x, y);
        return x + font.m_92895_(text) + (shadow ? 1 : 0);
    }

    /** Renders the stack through the item renderer (so custom item renderers run) as a 16x16 GUI item. */
    public void renderItem(ItemStack stack, int x, int y) {
        if (stack.m_41619_()) return;
        op("item", stack, x, y);
        pose.m_85836_();
        pose.m_252880_(x + 8, y + 8, 150);
        pose.m_252931_(new Matrix4f().scaling(1.0F, -1.0F, 1.0F));
        pose.m_85841_(16.0F, 16.0F, 16.0F);
        minecraft.m_91291_().render(stack, ItemDisplayContext.GUI, false, pose, bufferSource, 15728880, OverlayTexture.f_118083_);
        m_280262_();
        pose.m_85849_();
    }

    public void m_280557_(Font font, Component text, int x, int y) { tooltip(List.of(text), x, y); } // renderTooltip

    public void m_280666_(Font font, List<Component> lines, int x, int y) { tooltip(lines, x, y); } // renderComponentTooltip

    private void tooltip(List<Component> lines, int x, int y) {
        if (lines.isEmpty()) return;
        List<String> text = new ArrayList<>();
        for (Component c : lines) text.add(c.getString());
        op("tooltip", String.join("\n", text), x, y);
    }

    /** The texts drawn, in order. */
    public List<String> texts() {
        List<String> out = new ArrayList<>();
        for (Op o : ops) if (o.kind().equals("text")) out.add((String) o.what());
        return out;
    }

    /** The tooltips drawn (lines joined by newlines), in order. */
    public List<String> tooltips() {
        List<String> out = new ArrayList<>();
        for (Op o : ops) if (o.kind().equals("tooltip")) out.add((String) o.what());
        return out;
    }
}
