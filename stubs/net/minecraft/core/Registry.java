// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.core;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/** Values by id, in registration order. An optional loader makes entries on first lookup (data-driven kinds). */
public class Registry<T> implements Iterable<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Function<ResourceLocation, T> loader;
    private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> ids = new IdentityHashMap<>();
    private final Map<ResourceLocation, Holder.Reference<T>> holders = new LinkedHashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key) { this(key, null); }

    public Registry(ResourceKey<? extends Registry<T>> key, Function<ResourceLocation, T> loader) {
        this.key = key;
        this.loader = loader;
    }

    public ResourceKey<? extends Registry<T>> key() { return key; }

    public synchronized T get(ResourceLocation id) {
        T v = byId.get(id);
        // In Minecraft a lookup never adds an entry; here a missed id runs the loader, and a
        // non-null result is registered under that id.
        if (v == null && loader != null && id != null) {
            v = loader.apply(id);
            if (v != null) register(id, v);
        }
        return v;
    }

    public synchronized <V extends T> V register(ResourceLocation id, V value) {
        if (byId.containsKey(id)) throw new IllegalStateException("Duplicate id " + id + " in " + key.m_135782_());
        byId.put(id, value);
        ids.put(value, id);
        return value;
    }

    public synchronized boolean containsKey(ResourceLocation id) { return byId.containsKey(id); }

    public synchronized Set<ResourceLocation> keys() { return Collections.unmodifiableSet(byId.keySet()); }

    /**
     * An unregistered value gives null here, while Minecraft's defaulted registries, such as items
     * and blocks, give their default id (air) instead.
     */
    public synchronized ResourceLocation m_7981_(T value) { return ids.get(value); } // getKey

    /** The holder of the entry under this key (the entry may be looked up later). */
    public synchronized Holder.Reference<T> holder(ResourceKey<T> k) {
        return holders.computeIfAbsent(k.m_135782_(), id -> new Holder.Reference<>(this, k));
    }

    @Override
    public synchronized Iterator<T> iterator() { return java.util.List.copyOf(byId.values()).iterator(); }

    @Override
    public String toString() { return "Registry[" + key.m_135782_() + "]"; }
}
