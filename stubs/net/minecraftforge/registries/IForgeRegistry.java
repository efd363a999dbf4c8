// Stand-in of Forge for running the mod here, not the real one.
package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;

/** Forge's view of a game registry. */
public interface IForgeRegistry<V> {
    ResourceKey<Registry<V>> getRegistryKey();
}
