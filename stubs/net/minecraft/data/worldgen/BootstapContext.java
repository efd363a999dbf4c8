// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.data.worldgen;

import net.minecraft.resources.ResourceKey;

/** Given to a registry bootstrap, which registers its built-in entries through it. */
public interface BootstapContext<T> {
    /**
     * Returns nothing here; Minecraft returns the registered holder.
     */
    void m_255272_(ResourceKey<T> key, T value); // register
}
