// Stand-in of Forge for running the mod here, not the real one.
package net.minecraftforge.common.data;

import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistrySetBuilder;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;

/**
 * Writes the bootstrapped entries of the given mods as data/<ns>/<registry>/<path>.json, and gives
 * a lookup that holds them on top of the base lookup.
 */
public class DatapackBuiltinEntriesProvider implements DataProvider {
    private final PackOutput output;
    private final Map<ResourceKey<?>, Map<ResourceKey<?>, Object>> entries;
    private final Set<String> modIds;
    private final CompletableFuture<HolderLookup.Provider> registryProvider;

    public DatapackBuiltinEntriesProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> registries, RegistrySetBuilder datapackEntriesBuilder, Set<String> modIds) {
        this.output = output;
        this.entries = datapackEntriesBuilder.build();
        this.modIds = modIds;
        this.registryProvider = registries.thenApply(this::patch);
    }

    public CompletableFuture<HolderLookup.Provider> getRegistryProvider() {
        return registryProvider;
    }

    private HolderLookup.Provider patch(HolderLookup.Provider base) {
        return new HolderLookup.Provider() {
            @Override
            @SuppressWarnings("unchecked")
            public <T> Registry<T> registry(ResourceKey<? extends Registry<T>> key) {
                Map<ResourceKey<?>, Object> added = entries.get(key);
                Registry<T> old = base.registry(key);
                if (added == null) return old;
                Registry<T> merged = new Registry<>(key);
                added.forEach((k, v) -> merged.register(k.m_135782_(), (T) v));
                if (old != null) for (T v : old) if (!merged.containsKey(old.m_7981_(v))) merged.register(old.m_7981_(v), v);
                return merged;
            }
        };
    }

    @Override
    public CompletableFuture<?> run(CachedOutput cache) {
        List<CompletableFuture<?>> futures = new ArrayList<>();
        entries.forEach((registryKey, values) -> {
            ResourceLocation reg = registryKey.m_135782_();
            PackOutput.PathProvider paths = output.createPathProvider(PackOutput.Target.DATA_PACK,
                    reg.m_135827_().equals("minecraft") ? reg.m_135815_() : reg.m_135827_() + "/" + reg.m_135815_());
            values.forEach((key, value) -> {
                if (modIds.contains(key.m_135782_().m_135827_()))
                    futures.add(DataProvider.saveStable(cache, toJson(value), paths.json(key.m_135782_())));
            });
        });
        return CompletableFuture.allOf(futures.toArray(CompletableFuture[]::new));
    }

    /** The datapack JSON of an entry; damage types are the only kind bootstrapped here. */
    private static JsonObject toJson(Object value) {
        // Only damage types can be written: any other value throws here. Forge instead encodes the
        // entries of every datapack registry with that registry's own codec.
        if (!(value instanceof DamageType type)) throw new IllegalArgumentException("No JSON form for " + value);
        JsonObject json = new JsonObject();
        json.addProperty("message_id", type.msgId());
        json.addProperty("exhaustion", type.exhaustion());
        json.addProperty("scaling", "when_caused_by_living_non_player"); // what the two-value DamageType means
        return json;
    }

    @Override
    public String m_6055_() { // getName
        return "Registries";
    }
}
