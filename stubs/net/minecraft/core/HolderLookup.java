// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

/** Lookup of registries; the data generators receive a Provider. */
public interface HolderLookup<T> {
    interface Provider {
        <T> Registry<T> registry(ResourceKey<? extends Registry<T>> key);
    }
}
