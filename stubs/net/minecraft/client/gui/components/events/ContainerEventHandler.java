// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.client.gui.components.events;

import java.util.List;
import java.util.Optional;

import net.minecraft.client.gui.ComponentPath;

/** A listener with children: clicks go to the child under the mouse, keys and drags to the focused child. */
public interface ContainerEventHandler extends GuiEventListener {
    List<? extends GuiEventListener> m_6702_(); // children

    default Optional<GuiEventListener> getChildAt(double mouseX, double mouseY) {
        for (GuiEventListener child : m_6702_()) if (child.m_5953_(mouseX, mouseY)) return Optional.of(child);
        return Optional.empty();
    }

    @Override
    default boolean m_6375_(double mouseX, double mouseY, int button) { // mouseClicked
        for (GuiEventListener child : m_6702_()) {
            if (child.m_6375_(mouseX, mouseY, button)) {
                m_7522_(child);
                if (button == 0) m_7897_(true);
                return true;
            }
        }
        return false;
    }

    @Override
    default boolean m_6348_(double mouseX, double mouseY, int button) { // mouseReleased
        m_7897_(false);
        return getChildAt(mouseX, mouseY).filter(c -> c.m_6348_(mouseX, mouseY, button)).isPresent();
    }

    @Override
    default boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) { // mouseDragged
        return m_7222_() != null && isDragging() && button == 0 && m_7222_().m_7979_(mouseX, mouseY, button, dragX, dragY);
    }

    @Override
    default boolean m_6050_(double mouseX, double mouseY, double delta) { // mouseScrolled
        return getChildAt(mouseX, mouseY).filter(c -> c.m_6050_(mouseX, mouseY, delta)).isPresent();
    }

    @Override
    default boolean m_7933_(int keyCode, int scanCode, int modifiers) { return m_7222_() != null && m_7222_().m_7933_(keyCode, scanCode, modifiers); } // keyPressed

    @Override
    default boolean keyReleased(int keyCode, int scanCode, int modifiers) { return m_7222_() != null && m_7222_().keyReleased(keyCode, scanCode, modifiers); } // keyReleased

    @Override
    default boolean charTyped(char c, int modifiers) { return m_7222_() != null && m_7222_().charTyped(c, modifiers); } // charTyped

    boolean isDragging();

    void m_7897_(boolean dragging); // setDragging

    GuiEventListener m_7222_(); // getFocused

    void m_7522_(GuiEventListener focused); // setFocused

    @Override
    default void m_93692_(boolean focused) {} // setFocused

    @Override
    default boolean m_93696_() { return m_7222_() != null; } // isFocused

    @Override
    default ComponentPath m_264435_() { // getCurrentFocusPath
        GuiEventListener f = m_7222_();
        return f == null ? null : ComponentPath.path(this, f.m_264435_());
    }
}
