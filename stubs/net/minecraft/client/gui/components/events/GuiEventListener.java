// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.client.gui.components.events;

import net.minecraft.client.gui.ComponentPath;

/** Receives mouse and keyboard input; every handler answers whether it used the event. */
public interface GuiEventListener {
    default boolean m_6375_(double mouseX, double mouseY, int button) { return false; } // mouseClicked

    default boolean m_6348_(double mouseX, double mouseY, int button) { return false; } // mouseReleased

    default boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) { return false; } // mouseDragged

    default boolean m_6050_(double mouseX, double mouseY, double delta) { return false; } // mouseScrolled

    default boolean m_7933_(int keyCode, int scanCode, int modifiers) { return false; } // keyPressed

    default boolean keyReleased(int keyCode, int scanCode, int modifiers) { return false; }

    default boolean charTyped(char c, int modifiers) { return false; }

    default boolean m_5953_(double mouseX, double mouseY) { return false; } // isMouseOver

    void m_93692_(boolean focused); // setFocused

    boolean m_93696_(); // isFocused

    default ComponentPath m_264435_() { return m_93696_() ? ComponentPath.leaf(this) : null; } // getCurrentFocusPath
}
