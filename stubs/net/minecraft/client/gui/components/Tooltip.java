// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

/** The hover text of a widget. */
public class Tooltip {
    private final Component message;

    private Tooltip(Component message) { this.message = message; }

    public static Tooltip m_257550_(Component message) { return new Tooltip(message); } // create

    public Component message() { return message; }
}
