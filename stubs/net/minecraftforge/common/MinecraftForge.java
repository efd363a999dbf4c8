// Stand-in of Forge for running the mod here, not the real one.
package net.minecraftforge.common;

import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;

public class MinecraftForge {
    /** The game bus: gameplay events (ticks, entities, server lifecycle...). */
    public static final IEventBus EVENT_BUS = new EventBus();
}
