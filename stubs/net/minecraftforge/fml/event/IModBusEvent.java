// Stand-in of Forge for running the mod here, not the real one.
package net.minecraftforge.fml.event;

/** Marks events that are posted on a mod's own bus (FMLJavaModLoadingContext.getModEventBus), not the game bus. */
public interface IModBusEvent {
}
