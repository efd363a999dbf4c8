// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.data.loot;

import com.google.gson.JsonObject;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.function.Supplier;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;

/** Runs loot sub-providers and writes data/<ns>/loot_tables/<path>.json. */
public class LootTableProvider implements DataProvider {
    private final PackOutput.PathProvider pathProvider;
    private final Set<ResourceLocation> requiredTables;
    private final List<SubProviderEntry> subProviders;

    public LootTableProvider(PackOutput output, Set<ResourceLocation> requiredTables, List<SubProviderEntry> subProviders) {
        this.pathProvider = output.createPathProvider(PackOutput.Target.DATA_PACK, "loot_tables");
        this.requiredTables = requiredTables;
        this.subProviders = subProviders;
    }

    @Override
    public CompletableFuture<?> run(CachedOutput output) {
        Map<ResourceLocation, JsonObject> tables = new LinkedHashMap<>();
        for (SubProviderEntry entry : subProviders)
            entry.provider().get().m_245126_((id, builder) -> {
                if (tables.put(id, builder.setParamSet(entry.paramSet()).serializeToJson()) != null)
                    throw new IllegalStateException("Duplicate loot table " + id);
            });
        Set<ResourceLocation> missing = new HashSet<>(requiredTables);
        missing.removeAll(tables.keySet());
        // Only missing required ids are checked here, and they fail at once; the real provider
        // also validates every table against its parameter set and references, logs each problem,
        // and then throws one error.
        if (!missing.isEmpty()) throw new IllegalStateException("Missing built-in loot tables: " + missing);
        return CompletableFuture.allOf(tables.entrySet().stream()
                .map(e -> DataProvider.saveStable(output, e.getValue(), pathProvider.json(e.getKey())))
                .toArray(CompletableFuture[]::new));
    }

    @Override
    public String m_6055_() { // getName
        return "Loot Tables";
    }

    /** A sub-provider and the kind of loot roll its tables are for. */
    public record SubProviderEntry(Supplier<LootTableSubProvider> provider, LootContextParamSet paramSet) {
    }
}
