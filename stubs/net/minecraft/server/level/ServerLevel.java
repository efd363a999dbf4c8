// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.server.level;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.SectionPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.storage.DimensionDataStorage;

/** A level on the server: it belongs to the server and keeps its saved data, blocks and entities in the world folder (forced chunks are ForgeChunkManager's). */
public class ServerLevel extends Level implements ServerLevelAccessor {
    private final MinecraftServer server;
    private final DimensionDataStorage dataStorage;
    private final Path entitiesFile, blocksFile;
    private final StructureManager structureManager = new StructureManager();

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
        super(false, dimension);
        this.server = server;
        ResourceLocation id = dimension.m_135782_();
        // Other dimensions go under dimensions/<namespace>/<path> here; Minecraft keeps the nether
        // and end in the DIM-1 and DIM1 folders.
        Path dir = dimension == f_46428_ ? server.getWorldFolder()
                : server.getWorldFolder().resolve("dimensions").resolve(id.m_135827_()).resolve(id.m_135815_());
        this.dataStorage = new DimensionDataStorage(dir.resolve("data"));
        this.entitiesFile = dir.resolve("entities.dat");
        this.blocksFile = dir.resolve("blocks.dat");
    }

    /** Writes the saved data, the blocks set over the flat world (with their block entities' data) and every entity that saves itself (players are kept apart) to the world folder. */
    public void save() {
        dataStorage.save();
        // Blocks and entities are written as one NBT file each here, unlike Minecraft, which
        // stores chunks in region files.
        ListTag blockList = new ListTag();
        blocks.forEach((pos, state) -> {
            CompoundTag tag = new CompoundTag(), properties = new CompoundTag();
            tag.m_128356_("Pos", pos);
            tag.m_128359_("Name", BuiltInRegistries.BLOCK.m_7981_(state.m_60734_()).toString());
            state.m_61148_().forEach((p, v) -> properties.m_128359_(p.getName(), String.valueOf(v)));
            tag.m_128365_("Properties", properties);
            BlockEntity be = m_7702_(BlockPos.m_122022_(pos));
            if (be != null) tag.m_128365_("BlockEntity", be.m_187482_());
            blockList.add(tag);
        });
        write(blocksFile, "Blocks", blockList);
        ListTag list = new ListTag();
        for (Entity e : allEntities()) {
            CompoundTag tag = new CompoundTag();
            if (!(e instanceof Player) && e.m_20223_(tag)) list.add(tag);
        }
        write(entitiesFile, "Entities", list);
    }

    private static void write(Path file, String key, ListTag list) {
        CompoundTag root = new CompoundTag();
        root.m_128365_(key, list);
        try {
            NbtIo.write(root, file);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static ListTag read(Path file, String key) {
        if (!Files.exists(file)) return new ListTag();
        try {
            return NbtIo.read(file).m_128437_(key, Tag.TAG_COMPOUND);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Puts back the blocks saved last time, each block entity loading its saved data. */
    public void loadBlocks() {
        ListTag list = read(blocksFile, "Blocks");
        for (int i = 0; i < list.size(); i++) {
            CompoundTag tag = list.m_128728_(i);
            Block block = BuiltInRegistries.BLOCK.get(new ResourceLocation(tag.m_128461_("Name")));
            if (block == null) continue;
            BlockState state = block.m_49966_();
            for (Property<?> p : state.m_61148_().keySet()) state = withValue(state, p, tag.m_128469_("Properties").m_128461_(p.getName()));
            BlockPos pos = BlockPos.m_122022_(tag.m_128454_("Pos"));
            m_7731_(pos, state, 3);
            BlockEntity be = m_7702_(pos);
            if (be != null) be.m_142466_(tag.m_128469_("BlockEntity"));
        }
    }

    private static <T extends Comparable<T>> BlockState withValue(BlockState state, Property<T> p, String value) {
        for (T v : p.getPossibleValues()) if (String.valueOf(v).equals(value)) return state.m_61124_(p, v);
        return state;
    }

    /** Adds the entities saved last time (each joins the level as a fresh one). */
    public void loadEntities() {
        ListTag list = read(entitiesFile, "Entities");
        for (int i = 0; i < list.size(); i++) {
            CompoundTag tag = list.m_128728_(i);
            EntityType<?> type = BuiltInRegistries.ENTITY_TYPE.get(new ResourceLocation(tag.m_128461_("id")));
            Entity e = type == null ? null : type.m_20615_(this);
            if (e == null) continue;
            e.m_20258_(tag);
            m_7967_(e);
        }
    }

    @Override
    public MinecraftServer m_7654_() { return server; } // getServer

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
        // Nothing is sent here, only recorded; Minecraft sends a packet to each player within 32
        // blocks and returns how many it reached, while this counts every player in the level.
        record("particle", particle, x, y, z);
        return players().size();
    }

    /** How many sections away the nearest village is (at most 6): the flat world has no villages. */
    public int sectionsToVillage(SectionPos pos) { return 6; }

    /**
     * Always false here, since sectionsToVillage is fixed at 6; Minecraft works out the distance
     * from village points of interest.
     */
    public boolean m_8802_(BlockPos pos) { return sectionsToVillage(SectionPos.m_123199_(pos)) == 0; } // isVillage
}
