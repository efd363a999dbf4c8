// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.client.gui;

import net.minecraft.client.gui.components.events.ContainerEventHandler;
import net.minecraft.client.gui.components.events.GuiEventListener;

/** The chain of focused elements from a container down to a leaf. */
public interface ComponentPath {
    GuiEventListener component();

    void m_264432_(boolean focused); // applyFocus

    static ComponentPath leaf(GuiEventListener component) { return new Leaf(component); }

    static ComponentPath path(ContainerEventHandler container, ComponentPath child) { return child == null ? null : new Path(container, child); }

    record Leaf(GuiEventListener component) implements ComponentPath {
        public void m_264432_(boolean focused) { component.m_93692_(focused); } // applyFocus
    }

    record Path(ContainerEventHandler component, ComponentPath childPath) implements ComponentPath {
        public void m_264432_(boolean focused) { // applyFocus
            if (!focused) component.m_7522_(null);
            else component.m_7522_(childPath.component());
            childPath.m_264432_(focused);
        }
    }
}
