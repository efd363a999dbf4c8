/*
 * A button with no label that draws its whole face from a WidgetSprites set: the disabled sprite
 * while inactive, otherwise the enabled sprite in its plain or highlighted form. Its text is then
 * drawn with the widget's alpha folded into the color.
 */
package quaroren.lategamegolems.screen;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;

public class ClickButton extends Button {

	private final WidgetSprites SPRITES;
	
    protected ClickButton(final int x, final int y, final int width, final int height, final OnPress onPress, final WidgetSprites sprites) {
        super(x, y, width, height, Component.m_237119_(), onPress, Button.f_252438_);
        this.SPRITES = sprites;
    }
	
	@Override
	protected void m_87963_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
		final Minecraft minecraft = Minecraft.m_91087_();
		guiGraphics.m_280246_(1.0F, 1.0F, 1.0F, this.f_93625_);
		RenderSystem.enableBlend();
		RenderSystem.enableDepthTest();
		// An inactive button ignores hover and focus. An active one passes m_274382_ as the
		// highlighted flag of the sprite lookup.
		if(!f_93623_) {
			guiGraphics.m_280411_(this.SPRITES.get(false, false), this.m_252754_(), this.m_252907_(), this.m_5711_(), this.m_93694_(), 0, 0, this.SPRITES.width(), this.SPRITES.height(), this.SPRITES.width(), this.SPRITES.height());
		}
		else {
			guiGraphics.m_280411_(this.SPRITES.get(true, this.m_274382_()), this.m_252754_(), this.m_252907_(), this.m_5711_(), this.m_93694_(), 0, 0, this.SPRITES.width(), this.SPRITES.height(), this.SPRITES.width(), this.SPRITES.height());
		}
		guiGraphics.m_280246_(1.0F, 1.0F, 1.0F, 1.0F);
		int color = this.getFGColor();
		// The shift binds tighter than the OR, so the alpha byte lands in the top 8 bits of the
		// foreground color. For example, alpha 1.0 gives 255 << 24 = 0xFF000000.
		this.m_280139_(guiGraphics, minecraft.f_91062_, color | Mth.m_14167_(this.f_93625_ * 255.0F) << 24);
	}
	
}
