// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;

/** A widget pressed by a click or by Enter/Space while focused. */
public abstract class AbstractButton extends AbstractWidget {
    public AbstractButton(int x, int y, int width, int height, Component message) { super(x, y, width, height, message); }

    public abstract void m_5691_(); // onPress

    @Override
    protected void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) { // renderWidget
        // Unlike Minecraft, no blend or depth-test state is enabled before the nine-sliced button
        // texture; only the blit and the label are recorded.
        graphics.m_280246_(1.0F, 1.0F, 1.0F, f_93625_);
        int v = 46 + (!f_93623_ ? 0 : m_274382_() ? 2 : 1) * 20;
        graphics.m_280027_(f_93617_, m_252754_(), m_252907_(), m_5711_(), m_93694_(), 20, 4, 200, 20, 0, v);
        graphics.m_280246_(1.0F, 1.0F, 1.0F, 1.0F);
        m_280139_(graphics, Minecraft.m_91087_().f_91062_, getFGColor() | Mth.m_14167_(f_93625_ * 255.0F) << 24);
    }

    public void m_280139_(GuiGraphics graphics, Font font, int color) { // renderString
        m_280138_(graphics, font, m_6035_(), m_252754_() + 2, m_252907_(), m_252754_() + m_5711_() - 2, m_252907_() + m_93694_(), color);
    }

    @Override
    public void onClick(double mouseX, double mouseY) { m_5691_(); } // onClick

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) { // keyPressed
        if (f_93623_ && visible && (keyCode == 257 || keyCode == 32 || keyCode == 335)) {
            playDownSound(Minecraft.m_91087_().m_91106_());
            m_5691_();
            return true;
        }
        return false;
    }
}
