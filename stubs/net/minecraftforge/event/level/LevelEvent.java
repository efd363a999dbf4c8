// Stand-in of Forge for running the mod here, not the real one.
package net.minecraftforge.event.level;

import net.minecraftforge.eventbus.api.Event;

/**
 * Holds no level, unlike Forge's getLevel.
 */
public class LevelEvent extends Event {
    /** Posted when a level (server or client) is loaded. */
    public static class Load extends LevelEvent {
    }

    /** Posted when a level is unloaded. */
    public static class Unload extends LevelEvent {
    }
}
