// Stand-in of Forge for running the mod here, not the real one.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

/**
 * No unregister here, unlike Forge's bus.
 */
public interface IEventBus {
    /** Registers the @SubscribeEvent methods: static ones of a Class, instance ones of an object. */
    void register(Object target);

    <T extends Event> void addListener(Consumer<T> consumer);

    <T extends Event> void addListener(EventPriority priority, Consumer<T> consumer);

    <T extends Event> void addListener(EventPriority priority, boolean receiveCancelled, Class<T> eventType, Consumer<T> consumer);

    /** Runs the listeners in priority order; true when the event ended up cancelled. */
    boolean post(Event event);
}
