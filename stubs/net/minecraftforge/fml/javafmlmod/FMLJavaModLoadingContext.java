// Stand-in of Forge for running the mod here, not the real one.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;

/** The loading context handed to a mod's constructor; it owns the mod's event bus. */
public class FMLJavaModLoadingContext {
    private final IEventBus modEventBus = new EventBus();

    /** Loader-side: make the context of one mod (it becomes the active one) before constructing its @Mod class. */
    public FMLJavaModLoadingContext(String modId) {
        ModLoadingContext.get().setActiveModId(modId);
    }

    public IEventBus getModEventBus() {
        return modEventBus;
    }
}
