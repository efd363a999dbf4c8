// Stand-in of Forge for running the mod here, not the real one.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;

/**
 * Queues a mod's entries of one registry; when that registry's RegisterEvent fires on the bus it was
 * given, it registers them in order and fills their RegistryObjects.
 */
public class DeferredRegister<T> {
    private static final List<DeferredRegister<?>> ALL = new ArrayList<>();
    private final ResourceKey<? extends Registry<T>> registryKey;
    private final String modid;
    private final Map<RegistryObject<T>, Supplier<? extends T>> entries = new LinkedHashMap<>();
    private boolean seenBus;
    private boolean registered;

    private DeferredRegister(ResourceKey<? extends Registry<T>> registryKey, String modid) {
        this.registryKey = registryKey;
        this.modid = modid;
        synchronized (ALL) {
            ALL.add(this);
        }
    }

    public static <B> DeferredRegister<B> create(IForgeRegistry<B> reg, String modid) {
        return new DeferredRegister<>(reg.getRegistryKey(), modid);
    }

    public static <B> DeferredRegister<B> create(ResourceKey<? extends Registry<B>> key, String modid) {
        return new DeferredRegister<>(key, modid);
    }

    /** Queues an entry named modid:name; sup runs when the registry fills. */
    @SuppressWarnings("unchecked")
    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> sup) {
        if (registered) throw new IllegalStateException("Cannot register new entries to DeferredRegister after RegisterEvent has been fired.");
        // Forge throws at once on a null name or supplier; here a null supplier is stored and
        // fails only when the registry fills.
        ResourceLocation id = ResourceLocation.fromNamespaceAndPath(modid, name);
        RegistryObject<I> ro = new RegistryObject<>(id);
        for (RegistryObject<T> other : entries.keySet())
            if (other.getId().equals(id)) throw new IllegalArgumentException("Duplicate registration " + name);
        entries.put((RegistryObject<T>) ro, sup);
        return ro;
    }

    /** Attaches to the mod bus; a second bus is refused. */
    public void register(IEventBus bus) {
        if (seenBus) throw new IllegalStateException("Cannot register DeferredRegister to more than one event bus.");
        seenBus = true;
        bus.addListener(EventPriority.NORMAL, false, RegisterEvent.class, this::addEntries);
    }

    @SuppressWarnings("unchecked")
    private void addEntries(RegisterEvent event) {
        if (registered || !event.getRegistryKey().equals(registryKey)) return;
        registered = true;
        Registry<T> registry = (Registry<T>) event.getVanillaRegistry();
        for (Map.Entry<RegistryObject<T>, Supplier<? extends T>> e : entries.entrySet()) {
            T value = e.getValue().get();
            registry.register(e.getKey().getId(), value);
            e.getKey().fill(value);
        }
    }

    /** Every registry key that some DeferredRegister targets. */
    static List<ResourceKey<? extends Registry<?>>> targetedRegistries() {
        List<ResourceKey<? extends Registry<?>>> out = new ArrayList<>();
        synchronized (ALL) {
            for (DeferredRegister<?> d : ALL) if (!out.contains(d.registryKey)) out.add(d.registryKey);
        }
        return out;
    }
}
