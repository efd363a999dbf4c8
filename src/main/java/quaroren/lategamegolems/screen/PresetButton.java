/*
 * A button for picking a ColorPreset. It draws the standard nine-sliced button background, the
 * preset name in its upper half, and below that a strip of fifteen color swatches. The swatches
 * are five per ColorSet, taken from the preset's main, head and shoulders sets in that order.
 */
package quaroren.lategamegolems.screen;

import com.mojang.blaze3d.systems.RenderSystem;

import quaroren.lategamegolems.data.utility.ColorPreset;
import quaroren.lategamegolems.data.utility.ColorSet;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;

public class PresetButton extends Button {

	public final ColorPreset colorPreset;
	
    protected PresetButton(final int x, final int y, final int width, final int height, final ColorPreset colorPreset, final OnPress onPress) {
        super(x, y, width, height, Component.m_237113_(colorPreset.name()), onPress, f_252438_);
        this.colorPreset = colorPreset;
    }
	
	@Override
	protected void m_87963_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
		final Minecraft minecraft = Minecraft.m_91087_();
		guiGraphics.m_280246_(1.0F, 1.0F, 1.0F, this.f_93625_);
		RenderSystem.enableBlend();
		RenderSystem.enableDepthTest();

		// The background is nine-sliced from the widgets texture with 20 by 4 borders over a 200
		// by 20 source region, using the texture row chosen by m_274533_.
		guiGraphics.m_280027_(f_93617_, m_252754_(), m_252907_(), m_5711_(), m_93694_(), 20, 4, 200, 20, 0, m_274533_());

		guiGraphics.m_280246_(1.0F, 1.0F, 1.0F, 1.0F);

		// Calculate button text start and end positions
		int left = m_252754_() + 2;
		int right = m_252754_() + this.m_5711_() - 2;

		// Render the button text
		this.m_280138_(guiGraphics, minecraft.f_91062_, this.m_6035_(), left, m_252907_(), right, this.m_252907_() + (int)(this.m_93694_() * 0.5f) + 1, this.getFGColor() | Mth.m_14167_(this.f_93625_ * 255.0F) << 24);

        // Define starting positions and sizes
        int bottomStart = m_252907_() + (int)(this.m_93694_() * 0.5f)-3;
        // For height 20, bottomStart = y + 10 - 3 = y + 7 and stripHeight = 13. The swatches then
        // sit at y + 7 + (13 - 6) / 2 = y + 10, while the text band ends at y + 11.
        int stripHeight = this.m_93694_() - (bottomStart - this.m_252907_());
        int squareSize = 6;
        int spacing = 1;
        int sets = 3; // main, head, shoulders
        int colorsPerSet = 5;
        int totalSquares = sets * colorsPerSet;
        // 15 swatches of 6 pixels plus 14 gaps of 1 pixel give 104 pixels.
        int totalWidth = totalSquares * squareSize + (totalSquares - 1) * spacing;

        // Center the strip horizontally and vertically
        int startX = m_252754_() + (this.m_5711_() - totalWidth) / 2;
        int y = bottomStart + (stripHeight - squareSize) / 2;

        // Render color sets
        int index = 0;
        // index keeps counting across the three sets, so the -4 and +4 offsets add 4-pixel gaps
        // between sets. This widens the strip to 112 pixels, still centered.
        index = renderColorSet(guiGraphics, colorPreset.main(), startX - 4, y, index, squareSize, spacing);
        index = renderColorSet(guiGraphics, colorPreset.head(), startX, y, index, squareSize, spacing);
        index = renderColorSet(guiGraphics, colorPreset.shoulders(), startX + 4, y, index, squareSize, spacing);
		
	}
	

	private int m_274533_() {
		// State 0 is inactive, 1 normal and 2 hovered, giving texture rows v = 46, 66 or 86.
		int state = 1;
		if(!f_93623_) {
			state = 0;
		}
		else if(this.m_198029_()) {
			state = 2;
		}
		
		return 46 + state * 20;
	}

	private int renderColorSet(GuiGraphics guiGraphics, ColorSet set, int startX, int y, int index, int size, int spacing) {
		int[] colors = {set.color(), set.color2(), set.trim(), set.detail(), set.accessory()};

        for (int colorIndex = 0; colorIndex < colors.length; colorIndex++) {
            int color = colors[colorIndex];
            // index is the swatch's position within the whole strip, so x steps by 7 pixels per
            // swatch whichever set is being drawn.
            int x = startX + index * (size + spacing);
            // Draw a frame around the color square, white when hovered and black otherwise
            guiGraphics.m_280509_(x - 1, y - 1, x + size + 1, y + size + 1, m_198029_() ? 0xFFFFFFFF : 0xFF000000);
            
            // Draw color square on top
            guiGraphics.m_280509_(x, y, x + size, y + size, color);
            index++;
        }
        return index;
    }
}
