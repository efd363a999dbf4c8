// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.client.gui.components.events;

/** Keeps the focused child and the dragging flag. */
public abstract class AbstractContainerEventHandler implements ContainerEventHandler {
    private GuiEventListener focused;
    private boolean isDragging;

    public final boolean isDragging() { return isDragging; }

    public final void m_7897_(boolean dragging) { isDragging = dragging; } // setDragging

    public GuiEventListener m_7222_() { return focused; } // getFocused

    public void m_7522_(GuiEventListener listener) { // setFocused
        if (focused != null) focused.m_93692_(false);
        if (listener != null) listener.m_93692_(true);
        focused = listener;
    }
}
