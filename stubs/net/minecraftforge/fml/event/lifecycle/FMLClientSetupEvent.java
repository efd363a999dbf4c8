// Stand-in of Forge for running the mod here, not the real one.
package net.minecraftforge.fml.event.lifecycle;

/** Mod-bus event of the client setup stage. */
public class FMLClientSetupEvent extends ParallelDispatchEvent {
}
