// Stand-in of Forge for running the mod here, not the real one.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;

/** The loading context handed to a mod's constructor; it owns the mod's event bus. */
public class FMLJavaModLoadingContext {
    private static FMLJavaModLoadingContext current;
    private final String modId;
    private final IEventBus modEventBus = new EventBus();

    /** Loader-side: make the context of one mod (it becomes the active one) before constructing its @Mod class. */
    public FMLJavaModLoadingContext(String modId) {
        this.modId = modId;
        ModLoadingContext.get().setActiveModId(modId);
        current = this;
    }

    public static FMLJavaModLoadingContext get() {
        return current;
    }

    public IEventBus getModEventBus() {
        return modEventBus;
    }

    public String getModId() {
        return modId;
    }

    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        ModConfig.register(new ModConfig(type, spec, modId));
    }
}
