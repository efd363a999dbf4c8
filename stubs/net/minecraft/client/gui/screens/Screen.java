// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.events.AbstractContainerEventHandler;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;

/** A full-window GUI: widgets (renderables and children) built by init with the window size. */
public abstract class Screen extends AbstractContainerEventHandler implements Renderable {
    protected final Component f_96539_; // title
    private final List<GuiEventListener> children = new ArrayList<>();
    public final List<Renderable> f_169369_ = new ArrayList<>(); // renderables
    protected Minecraft minecraft;
    protected Font f_96547_; // font
    public int width;
    public int height;

    protected Screen(Component title) { this.f_96539_ = title; }

    /** Takes the window size and (re)builds the widgets. */
    public final void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        this.f_96547_ = minecraft.f_91062_;
        this.width = width;
        this.height = height;
        m_169413_();
        m_7522_(null);
        if (!MinecraftForge.EVENT_BUS.post(new ScreenEvent.Init.Pre(this))) {
            m_7856_();
            MinecraftForge.EVENT_BUS.post(new ScreenEvent.Init.Post(this));
        }
    }

    protected void m_7856_() {} // init

    protected void m_232761_() { m_169413_(); m_7522_(null); m_7856_(); } // rebuildWidgets

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) { // render
        for (Renderable r : new ArrayList<>(f_169369_)) r.m_88315_(graphics, mouseX, mouseY, partialTick);
        for (Renderable r : f_169369_)
            if (r instanceof AbstractWidget w && w.visible && w.m_198029_() && w.getTooltip() != null)
                graphics.m_280557_(f_96547_, w.getTooltip().message(), mouseX, mouseY);
    }

    public void m_280273_(GuiGraphics graphics) { // renderBackground
        // With no level this stub fills the screen with flat grey, where Minecraft draws its tiled
        // dirt background; the gradient used when a level exists matches Minecraft's.
        if (minecraft != null && minecraft.f_91073_ != null) graphics.m_280024_(0, 0, width, height, -1072689136, -804253680);
        else graphics.m_280509_(0, 0, width, height, 0xFF404040);
    }

    @Override
    public List<? extends GuiEventListener> m_6702_() { return children; } // children

    protected <T extends GuiEventListener & Renderable> T m_142416_(T widget) { f_169369_.add(widget); children.add(widget); return widget; } // addRenderableWidget

    protected void m_169413_() { f_169369_.clear(); children.clear(); } // clearWidgets

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) { // keyPressed
        // Only Escape is handled before the children here; Minecraft's screen also turns Tab and
        // the arrow keys into focus moves between widgets when no child uses the key.
        if (keyCode == 256 && shouldCloseOnEsc()) {
            onClose();
            return true;
        }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    public boolean shouldCloseOnEsc() { return true; }

    public void onClose() { minecraft.setScreen(null); }

    public void tick() {}

    public void m_7861_() {} // removed

    /** Whether Shift is held (the stand-in keyboard state kept by Minecraft). */
    public static boolean hasShiftDown() { return Minecraft.m_91087_().shiftDown; }
}
