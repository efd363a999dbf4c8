/*
 * Draws a two-state button that flips its own toggled flag on each press and picks its sprite from
 * a WidgetSprites record by toggled state and by m_274382_(). The enableSwitch flag records
 * f_93622_ at press time and holds back the focused sprite variant until m_274382_() next turns
 * false, so a press doesn't immediately show the focused look.
 */
package quaroren.lategamegolems.screen;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class ToggleButton extends Button {
    private boolean toggled = false;
    private boolean enableSwitch = false;
    private WidgetSprites sprites;
    public ToggleButton(int x, int y, int width, int height, WidgetSprites sprites, OnPress onPress) {
        super(x, y, width, height, Component.m_237113_(""), onPress, Button.f_252438_);
        this.sprites = sprites;
    }

    @Override
    public void m_87963_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Clearing here, before the sprite is chosen, ends the suppression once m_274382_() goes
        // false, so the focused variant can show again next time.
        if (this.enableSwitch && !this.m_274382_()) {
            this.enableSwitch = false;
        }

        ResourceLocation resourcelocation;
        // Untoggled and m_274382_() true without suppression gives get(true, false), the plain
        // enabled sprite. Toggled in the same state falls through to get(true, true), the
        // enabledFocused sprite.
        if (!this.toggled && this.m_274382_() && !this.enableSwitch) {
            resourcelocation = this.sprites.get(true, false);
        } else {
            boolean doit = !this.enableSwitch && this.m_274382_();
            resourcelocation = this.sprites.get(this.toggled, doit);
        }

        guiGraphics.m_280411_(resourcelocation, this.m_252754_(), this.m_252907_(), this.f_93618_, this.f_93619_, 0, 0, this.sprites.width(), this.sprites.height(), this.sprites.width(), this.sprites.height());
    }

    public boolean isToggled() {
        return this.toggled;
    }

    public void setToggle(boolean pressed){
        this.toggled = pressed;
    }

    @Override
    public void m_5691_() {
        this.toggled = !this.toggled;
        // Captured after the flip so the next render shows the new state's plain sprite.
        this.enableSwitch = this.f_93622_;
        super.m_5691_();
    }
}
