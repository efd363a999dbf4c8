// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.server.level;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import javax.annotation.Nullable;
import net.minecraft.core.SectionPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.storage.DimensionDataStorage;

/** A level on the server: it belongs to the server and keeps its saved data in the world folder (forced chunks are ForgeChunkManager's). */
public class ServerLevel extends Level implements ServerLevelAccessor {
    private final MinecraftServer server;
    private final DimensionDataStorage dataStorage;
    private final StructureManager structureManager = new StructureManager();

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
        super(false, dimension);
        this.server = server;
        ResourceLocation id = dimension.m_135782_();
        Path dir = dimension == f_46428_ ? server.getWorldFolder()
                : server.getWorldFolder().resolve("dimensions").resolve(id.m_135827_()).resolve(id.m_135815_());
        this.dataStorage = new DimensionDataStorage(dir.resolve("data"));
    }

    @Override
    public MinecraftServer m_7654_() { return server; } // getServer

    @Override
    public ServerLevel getLevel() { return this; }

    @Nullable
    public Entity m_8791_(UUID id) { return getEntityByUuid(id); } // getEntity

    public DimensionDataStorage m_8895_() { return dataStorage; } // getDataStorage

    public StructureManager structureManager() { return structureManager; }

    @Override
    public List<ServerPlayer> players() {
        List<ServerPlayer> out = new ArrayList<>();
        for (Entity e : allEntities()) if (e instanceof ServerPlayer p && !e.m_213877_()) out.add(p);
        return out;
    }

    /** sendParticles: recorded; the count of players it would reach. */
    public <T extends ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        record("particle", particle, x, y, z);
        return players().size();
    }

    /** How many sections away the nearest village is (at most 6): the flat world has no villages. */
    public int sectionsToVillage(SectionPos pos) { return 6; }

    public boolean m_8802_(net.minecraft.core.BlockPos pos) { return sectionsToVillage(SectionPos.m_123199_(pos)) == 0; } // isVillage
}
