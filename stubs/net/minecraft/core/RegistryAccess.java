// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.core;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;

/** Access to every registry, dynamic ones (damage types) included; all live in BuiltInRegistries here. */
public class RegistryAccess implements HolderLookup.Provider {
    public static final RegistryAccess INSTANCE = new RegistryAccess();

    @Override
    public <T> Registry<T> registry(ResourceKey<? extends Registry<T>> key) {
        Registry<T> r = BuiltInRegistries.byKey(key);
        if (r == null) throw new IllegalStateException("Missing registry " + key);
        return r;
    }
}
