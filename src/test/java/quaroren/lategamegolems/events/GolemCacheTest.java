/*
 * Checks that the golem cache drops a dead golem, and that a live follower is saved when the
 * server stops and read back as exactly one entry after each restart. The golem at x=40 sits in
 * chunk (2, 0), where its follower ticket is checked across both restarts and while the only
 * player leaves and rejoins.
 */
package quaroren.lategamegolems.events;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.Test;

import host.IntegratedGame;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.world.ForgeChunkManager;
import quaroren.lategamegolems.GolemSteps;
import quaroren.lategamegolems.TestGame;
import quaroren.lategamegolems.data.utility.CacheDataStorage;
import quaroren.lategamegolems.data.utility.GolemCache;
import quaroren.lategamegolems.entities.mob.LGGEntity;
import quaroren.lategamegolems.setup.registers.item.AIChips;

/** The golem cache is saved when the server stops and read back, once per golem, when it starts again. */
class GolemCacheTest {
    @Test
    void theCacheKeepsEachLiveGolemOnceAcrossRestarts() throws Exception {
        IntegratedGame game = TestGame.get();
        LGGEntity dead = GolemSteps.spawn(game, 3, 0), follower = GolemSteps.spawn(game, 40, 0);
        GolemSteps.walkTo(game, 40.5, 2);
        GolemSteps.equip(game, follower, new ItemStack(AIChips.AI_CHIP_FOLLOWER.get()), 6);
        UUID id = follower.m_20148_();
        // The cache maps a UUID to a pair whose second element is the live entity.
        assertSame(dead, GolemCache.get(dead.m_20148_()).getSecond());
        dead.m_6469_(game.level.damageSources().generic(), 1000);
        // 50 ticks is more than the 40 it takes a dead golem to be removed.
        game.tick(50);
        assertNull(GolemCache.get(dead.m_20148_()));

        // Two restarts, so that a golem read back once and saved again is still stored only once.
        for (int restart = 0; restart < 2; restart++) {
            game = TestGame.restart();
            LGGEntity loaded = (LGGEntity) game.level.m_8791_(id);
            // After a restart the cache must point at the newly loaded entity, not at the one from
            // before.
            assertSame(loaded, GolemCache.get(id).getSecond());
            assertEquals(1, GolemCache.getAll().size());
            // "lggGolemCache" is the saved data the cache writes; it must list only the follower's
            // UUID.
            List<CompoundTag> saved = game.level.m_8895_().m_164861_(CacheDataStorage::load, CacheDataStorage::create, "lggGolemCache").getSavedGolems();
            assertEquals(List.of(id), saved.stream().map(t -> t.m_128342_("UUID")).toList());
            assertTrue(ForgeChunkManager.isChunkForced(game.level, 2, 0, true)); // its ticket outlives the restart
            game.tick(1);
            // A twin after one tick shows the loaded golem also reached the client.
            assertNotNull(game.twin(loaded));
        }

        // No player online: the follower's chunk stays loaded without ticking; a player back: ticking again.
        game.server.m_6846_().removePlayer(game.serverPlayer);
        game.tick(1);
        assertFalse(ForgeChunkManager.isChunkForced(game.level, 2, 0, true));
        assertTrue(ForgeChunkManager.isChunkForced(game.level, 2, 0, false));
        game.server.m_6846_().addPlayer(game.serverPlayer);
        game.tick(1);
        assertTrue(ForgeChunkManager.isChunkForced(game.level, 2, 0, true));
    }
}
