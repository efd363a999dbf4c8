// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.server;

import java.nio.file.Path;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import javax.annotation.Nullable;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.LootDataManager;

/** The server: its levels (overworld, nether, end), players, world folder and loot tables. */
public class MinecraftServer {
    private final Path worldFolder;
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList playerList;
    private final LootDataManager lootData = new LootDataManager();

    public MinecraftServer(Path worldFolder) {
        this.worldFolder = worldFolder;
        this.playerList = new PlayerList();
        // Only these three levels exist here; Minecraft also creates the levels that datapacks
        // add.
        for (ResourceKey<Level> key : List.of(Level.f_46428_, Level.NETHER, Level.END)) levels.put(key, new ServerLevel(this, key));
    }

    public Path getWorldFolder() { return worldFolder; }

    @Nullable
    public ServerLevel m_129880_(ResourceKey<Level> key) { return levels.get(key); } // getLevel

    public ServerLevel overworld() { return levels.get(Level.f_46428_); }
    public Iterable<ServerLevel> m_129785_() { return List.copyOf(levels.values()); } // getAllLevels
    public Set<ResourceKey<Level>> m_129784_() { return Collections.unmodifiableSet(levels.keySet()); } // levelKeys
    public PlayerList m_6846_() { return playerList; } // getPlayerList
    public int m_7416_() { return playerList.getPlayerCount(); } // getPlayerCount
    public LootDataManager m_278653_() { return lootData; } // getLootData

    /** One server tick: every level ticks. */
    public void tick() {
        for (ServerLevel level : m_129785_()) level.tick();
    }

    /** Writes every level's saved data and entities to the world folder. */
    public void saveAll() {
        for (ServerLevel level : m_129785_()) level.save();
    }
}
