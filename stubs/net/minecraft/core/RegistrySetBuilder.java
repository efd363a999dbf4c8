// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.data.worldgen.BootstapContext;
import net.minecraft.resources.ResourceKey;

/** Registry bootstraps to run for data generation (for example the mod's damage types). */
public class RegistrySetBuilder {
    private final List<Entry<?>> entries = new ArrayList<>();

    public <T> RegistrySetBuilder add(ResourceKey<? extends Registry<T>> registryKey, RegistryBootstrap<T> bootstrap) {
        entries.add(new Entry<>(registryKey, bootstrap));
        return this;
    }

    /** Runs every bootstrap: registry key to (element key to value), in registration order. */
    public Map<ResourceKey<?>, Map<ResourceKey<?>, Object>> build() {
        Map<ResourceKey<?>, Map<ResourceKey<?>, Object>> out = new LinkedHashMap<>();
        for (Entry<?> entry : entries) entry.run(out.computeIfAbsent(entry.registryKey, k -> new LinkedHashMap<>()));
        return out;
    }

    @FunctionalInterface
    public interface RegistryBootstrap<T> {
        void run(BootstapContext<T> context);
    }

    private record Entry<T>(ResourceKey<? extends Registry<T>> registryKey, RegistryBootstrap<T> bootstrap) {
        void run(Map<ResourceKey<?>, Object> values) {
            bootstrap.run((key, value) -> {
                if (values.putIfAbsent(key, value) != null) throw new IllegalStateException("Duplicate registration for " + key);
            });
        }
    }
}
