// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.core;

import java.util.Optional;
import net.minecraft.resources.ResourceKey;

/** A value named by a registry key and looked up in its registry. */
public interface Holder<T> {
    T m_203334_(); // value

    Optional<ResourceKey<T>> m_203543_(); // unwrapKey

    /** A registry entry by key; the value is read from the registry when first asked. */
    final class Reference<T> implements Holder<T> {
        private final Registry<T> registry;
        private final ResourceKey<T> key;

        public Reference(Registry<T> registry, ResourceKey<T> key) { this.registry = registry; this.key = key; }

        public T m_203334_() {
            T v = registry.get(key.m_135782_());
            if (v == null) throw new IllegalStateException("Missing registry entry " + key);
            return v;
        }

        public Optional<ResourceKey<T>> m_203543_() { return Optional.of(key); }

        @Override
        public String toString() { return "Reference{" + key + "}"; }
    }
}
