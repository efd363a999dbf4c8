// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.world.level.storage.loot;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;

/** The server's loot tables, read from data/<ns>/loot_tables/<path>.json when first asked. */
public class LootDataManager {
    private final Map<ResourceLocation, LootTable> tables = new HashMap<>();

    /** getLootTable: the table, or the empty table when no file has that id. */
    public synchronized LootTable m_278676_(ResourceLocation id) {
        // Files are read on first request; Minecraft loads all tables when data packs load.
        return tables.computeIfAbsent(id, k -> {
            Optional<Resource> res = ResourceManager.SERVER.m_213713_(new ResourceLocation(k.m_135827_(), "loot_tables/" + k.m_135815_() + ".json"));
            if (res.isEmpty()) return LootTable.EMPTY;
            try (Reader r = new InputStreamReader(res.get().m_215507_(), StandardCharsets.UTF_8)) {
                JsonObject json = JsonParser.parseReader(r).getAsJsonObject();
                return new LootTable(json);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
    }
}
