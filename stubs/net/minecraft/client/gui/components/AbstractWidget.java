// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;

/** A rectangle on a screen that renders itself and takes clicks, drags and releases inside it. */
public abstract class AbstractWidget implements Renderable, GuiEventListener {
    protected static final ResourceLocation f_93617_ = new ResourceLocation("textures/gui/widgets.png"); // WIDGETS_LOCATION
    protected int f_93618_; // width
    protected int f_93619_; // height
    private int x;
    private int y;
    private Component message;
    protected boolean f_93622_; // isHovered
    public boolean f_93623_ = true; // active
    public boolean visible = true;
    protected float f_93625_ = 1.0F; // alpha
    private boolean focused;
    private Tooltip tooltip;

    public AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.f_93618_ = width;
        this.f_93619_ = height;
        this.message = message;
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) { // render
        if (!visible) return;
        f_93622_ = isInside(mouseX, mouseY);
        // Unlike Minecraft, render never shows the tooltip given to setTooltip when the widget is
        // hovered or focused; the tooltip is only stored.
        m_87963_(graphics, mouseX, mouseY, partialTick);
    }

    protected abstract void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick); // renderWidget

    /** Draws text centred in the box (the real one scrolls text that is too wide). */
    protected static void m_280138_(GuiGraphics graphics, Font font, Component text, int minX, int minY, int maxX, int maxY, int color) { // renderScrollingString
        int w = font.width(text);
        int x = w > maxX - minX ? minX : (minX + maxX - w) / 2;
        graphics.m_280614_(font, text, x, (minY + maxY - 9) / 2 + 1, color, true);
    }

    public int m_252754_() { return x; } // getX

    public int m_252907_() { return y; } // getY

    public void m_252865_(int x) { this.x = x; } // setX

    public void m_253211_(int y) { this.y = y; } // setY

    public int m_5711_() { return f_93618_; } // getWidth

    public int m_93694_() { return f_93619_; } // getHeight

    public Component m_6035_() { return message; } // getMessage

    public void m_257544_(Tooltip tooltip) { this.tooltip = tooltip; } // setTooltip

    public Tooltip getTooltip() { return tooltip; }

    public boolean m_198029_() { return f_93622_; } // isHovered

    public boolean m_274382_() { return m_198029_() || focused; } // isHoveredOrFocused

    public boolean m_142518_() { return visible && f_93623_; } // isActive

    /**
     * Forge's version returns a packed foreground color when one has been set; this stub has no
     * such override and picks only by the active state.
     */
    public int getFGColor() { return f_93623_ ? 16777215 : 10526880; }

    public void onClick(double mouseX, double mouseY) {}

    public void onRelease(double mouseX, double mouseY) {}

    protected void onDrag(double mouseX, double mouseY, double dragX, double dragY) {}

    private boolean isInside(double mouseX, double mouseY) {
        return mouseX >= x && mouseY >= y && mouseX < x + f_93618_ && mouseY < y + f_93619_;
    }

    protected boolean clicked(double mouseX, double mouseY) {
        return f_93623_ && visible && isInside(mouseX, mouseY);
    }

    protected boolean isValidClickButton(int button) { return button == 0; }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) { // mouseClicked
        if (isValidClickButton(button) && clicked(mouseX, mouseY)) {
            playDownSound(Minecraft.m_91087_().m_91106_());
            onClick(mouseX, mouseY);
            return true;
        }
        return false;
    }

    @Override
    public boolean m_6348_(double mouseX, double mouseY, int button) { // mouseReleased
        if (!isValidClickButton(button)) return false;
        onRelease(mouseX, mouseY);
        return true;
    }

    @Override
    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) { // mouseDragged
        if (!isValidClickButton(button)) return false;
        onDrag(mouseX, mouseY, dragX, dragY);
        return true;
    }

    @Override
    public boolean m_5953_(double mouseX, double mouseY) { return clicked(mouseX, mouseY); } // isMouseOver

    public void playDownSound(SoundManager sounds) { sounds.m_120367_(SimpleSoundInstance.m_263171_(SoundEvents.f_12490_, 1.0F)); } // playDownSound

    @Override
    public void m_93692_(boolean focused) { this.focused = focused; } // setFocused

    @Override
    public boolean m_93696_() { return focused; } // isFocused
}
