// Stand-in of Forge for running the mod here, not the real one.
package net.minecraftforge.common.world;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import com.mojang.datafixers.util.Pair;

import it.unimi.dsi.fastutil.longs.LongOpenHashSet;
import it.unimi.dsi.fastutil.longs.LongSet;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.saveddata.SavedData;

/**
 * Chunk tickets that mods hold to keep chunks loaded (ticking or not), per level, mod and owner (an
 * entity's UUID). They are saved with the level (its data storage, "forge_chunks"); when a
 * server level starts, each mod's callback may drop the saved ones it no longer wants.
 */
public class ForgeChunkManager {
    private record Ticket(String modId, UUID owner, long chunk, boolean ticking) {
    }

    private static final Map<String, LoadingValidationCallback> CALLBACKS = new HashMap<>();

    /** The callback that validates a mod's saved tickets when a level loads. */
    public static synchronized void setForcedChunkLoadingCallback(String modId, LoadingValidationCallback callback) {
        CALLBACKS.put(modId, callback);
    }

    /** The ticket is owned by the entity's UUID. */
    public static boolean forceChunk(ServerLevel level, String modId, Entity owner, int chunkX, int chunkZ, boolean add, boolean ticking) {
        return change(level, new Ticket(modId, owner.m_20148_(), ChunkPos.asLong(chunkX, chunkZ), ticking), add);
    }

    /** Adds or removes a ticket; true when that changed anything. */
    private static synchronized boolean change(ServerLevel level, Ticket t, boolean add) {
        ForcedChunks data = data(level);
        boolean changed = add ? data.tickets.add(t) : data.tickets.remove(t);
        if (changed) data.m_77762_();
        return changed;
    }

    private static ForcedChunks data(ServerLevel level) {
        // This stub saves the tickets under their own "forge_chunks" entry. Forge keeps them in
        // the vanilla forced-chunks saved data.
        return level.m_8895_().m_164861_(ForcedChunks::load, ForcedChunks::new, "forge_chunks");
    }

    /** Stand-in internal: whether some mod holds a ticket on the chunk (a ticking one when ticking is true). */
    public static synchronized boolean isChunkForced(ServerLevel level, int chunkX, int chunkZ, boolean ticking) {
        long c = ChunkPos.asLong(chunkX, chunkZ);
        for (Ticket t : data(level).tickets) if (t.chunk == c && (t.ticking || !ticking)) return true;
        return false;
    }

    /**
     * Stand-in internal, called by the loader when a server level has started: hands each mod's saved
     * tickets of that level to its callback, which may remove some; mods without a callback keep theirs.
     */
    public static void validateTickets(ServerLevel level) {
        Map<String, LoadingValidationCallback> callbacks;
        Set<String> mods = new HashSet<>();
        synchronized (ForgeChunkManager.class) {
            callbacks = new HashMap<>(CALLBACKS);
            for (Ticket t : data(level).tickets) mods.add(t.modId);
        }
        for (String modId : mods) {
            LoadingValidationCallback cb = callbacks.get(modId);
            if (cb != null) cb.validateTickets(level, new TicketHelper(level, modId));
        }
    }

    @FunctionalInterface
    public interface LoadingValidationCallback {
        void validateTickets(ServerLevel level, TicketHelper ticketHelper);
    }

    /** A mod's saved tickets of one level: first set non-ticking chunks, second ticking ones. */
    public static class TicketHelper {
        private final ServerLevel level;
        private final String modId;

        TicketHelper(ServerLevel level, String modId) {
            this.level = level;
            this.modId = modId;
        }

        public Map<UUID, Pair<LongSet, LongSet>> getEntityTickets() {
            Map<UUID, Pair<LongSet, LongSet>> out = new HashMap<>();
            synchronized (ForgeChunkManager.class) {
                for (Ticket t : data(level).tickets) {
                    if (!t.modId.equals(modId)) continue;
                    Pair<LongSet, LongSet> p = out.computeIfAbsent(t.owner, o -> Pair.of(new LongOpenHashSet(), new LongOpenHashSet()));
                    (t.ticking ? p.getSecond() : p.getFirst()).add(t.chunk);
                }
            }
            return out;
        }

        public void removeAllTickets(UUID owner) {
            synchronized (ForgeChunkManager.class) {
                ForcedChunks data = data(level);
                if (data.tickets.removeIf(t -> t.modId.equals(modId) && t.owner.equals(owner)))
                    data.m_77762_();
            }
        }
    }

    /** The tickets of one level as saved data. */
    private static final class ForcedChunks extends SavedData {
        final Set<Ticket> tickets = new HashSet<>();

        static ForcedChunks load(CompoundTag tag) {
            ForcedChunks data = new ForcedChunks();
            ListTag list = tag.m_128437_("Tickets", Tag.TAG_COMPOUND);
            for (int i = 0; i < list.size(); i++) {
                CompoundTag t = list.m_128728_(i);
                data.tickets.add(new Ticket(t.m_128461_("Mod"), t.m_128342_("Owner"), t.m_128454_("Chunk"), t.m_128471_("Ticking")));
            }
            return data;
        }

        @Override
        public CompoundTag m_7176_(CompoundTag tag) { // save
            ListTag list = new ListTag();
            for (Ticket t : tickets) {
                CompoundTag c = new CompoundTag();
                c.m_128359_("Mod", t.modId);
                c.m_128362_("Owner", t.owner);
                c.m_128356_("Chunk", t.chunk);
                c.m_128379_("Ticking", t.ticking);
                list.add(c);
            }
            tag.m_128365_("Tickets", list);
            return tag;
        }
    }
}
