/*
 * A button that draws a toggled or untoggled sprite from its WidgetSprites. The class never flips
 * the flag when pressed, so the state changes only through setToggle.
 */
package quaroren.lategamegolems.screen;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class NormalToggleButton extends Button {
	
	private boolean toggled = false;
	
	private WidgetSprites sprites;
	
	public NormalToggleButton(final int x, final int y, final int width, final int height,WidgetSprites sprites,final OnPress onPress) {
		super(x, y, width, height, Component.m_237113_(""), onPress, f_252438_);
		this.sprites = sprites;
	}
	
	public boolean isToggled() {
		return this.toggled;
	}
	
	public void setToggle(boolean pressed) {
		this.toggled = pressed;
	}

	@Override
	public void m_87963_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
	      // The toggled sprite is used only while the button is active, and the highlighted flag
	      // comes from the override below. An inactive button therefore always draws the (false,
	      // false) sprite.
	      ResourceLocation resourceLocation = this.sprites.get(this.m_142518_() ? this.isToggled() : false, m_274382_());
	      guiGraphics.m_280411_(resourceLocation, m_252754_(), m_252907_(), f_93618_, f_93619_, 0, 0, sprites.width(), sprites.height(), sprites.width(), sprites.height());
	}
	
	/**
	 * Never reports hover or focus while the button is inactive
	 */
	@Override
	public boolean m_274382_() {
		if (!this.m_142518_()) return false;
		return super.m_274382_();
	}
	
}
