/*
 * Equips each AI chip in slot 6 of a golem on the integrated server and checks movement, chunk
 * tickets and targeting against where the owner stands. removeGolems runs after every test,
 * discarding every non-player entity in all server levels and sending the player back to the
 * origin, so golems and mobs left by one test do not follow, fight or load chunks in the next.
 * Distances are compared squared, so below 64 means within 8 blocks. game.twin gives the client
 * copy of an entity, or null when the client has none.
 */
package quaroren.lategamegolems.entities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import host.IntegratedGame;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.world.ForgeChunkManager;
import quaroren.lategamegolems.GolemSteps;
import quaroren.lategamegolems.TestGame;
import quaroren.lategamegolems.entities.mob.LGGEntity;
import quaroren.lategamegolems.setup.registers.item.AIChips;

/** The AI chips (follower, homeward, guard) and the golem without a chip. */
class AiChipTest {
    private static final int AI_CHIP_SLOT = 6;

    @AfterEach
    void removeGolems() throws Exception {
        List<Entity> all = new ArrayList<>();
        // Entities are first copied into a list, so discarding does not change a level's entity
        // collection while it is being walked.
        for (ServerLevel l : TestGame.get().server.m_129785_()) l.allEntities().forEach(all::add);
        for (Entity e : all) if (!(e instanceof net.minecraft.world.entity.player.Player)) e.m_146870_();
        GolemSteps.walkTo(TestGame.get(), 0.5, 0.5);
    }

    @Test
    void followerChipGolemWalksAndTeleportsToItsOwnerWithItsChunkLoaded() throws Exception {
        IntegratedGame game = TestGame.get();
        LGGEntity golem = GolemSteps.spawn(game, 3, 0);
        GolemSteps.equip(game, golem, new ItemStack(AIChips.AI_CHIP_FOLLOWER.get()), AI_CHIP_SLOT);
        // Equipping the follower chip makes the equipping player the golem's owner.
        assertEquals(game.serverPlayer.m_20148_(), golem.m_21805_());
        // The golem at x=3 is in chunk (0, 0), and a ticking ticket for it exists as soon as the
        // chip goes in.
        assertTrue(ForgeChunkManager.isChunkForced(game.level, 0, 0, true));

        // 25.5 − 3.5 = 22 blocks is near enough to walk and too far to stay put.
        GolemSteps.walkTo(game, 25.5, 0.5); // 22 blocks: walks
        game.tick(100);
        assertTrue(golem.m_20280_(game.serverPlayer) < 64);
        // The same position on server and client shows the movement was synced.
        assertEquals(golem.m_20182_(), game.twin(golem).m_20182_());
        // At about 25 blocks it is now in chunk x=1 (blocks 16 to 31); the ticket moved with it
        // and the old chunk keeps none.
        assertTrue(ForgeChunkManager.isChunkForced(game.level, 1, 0, true));
        assertFalse(ForgeChunkManager.isChunkForced(game.level, 0, 0, false));

        UUID id = golem.m_20148_();
        GolemSteps.walkTo(game, 150.5, 0.5); // far: teleports, a copy under the same UUID
        game.tick(20);
        // At 150 blocks the old entity is removed and a copy with the same UUID appears near the
        // owner.
        assertTrue(golem.m_213877_());
        Entity moved = game.level.m_8791_(id);
        assertTrue(moved.m_20280_(game.serverPlayer) < 64);
        assertNotNull(game.twin(moved));
        // The ticket follows the copy's chunk, and the chunk left at x=1 is released.
        assertTrue(ForgeChunkManager.isChunkForced(game.level, moved.m_146902_().f_45578_, moved.m_146902_().f_45579_, true));
        assertFalse(ForgeChunkManager.isChunkForced(game.level, 1, 0, false));
    }

    @Test
    void followDistanceThresholds() throws Exception {
        IntegratedGame game = TestGame.get();
        LGGEntity golem = GolemSteps.spawn(game, 3, -40);
        GolemSteps.walkTo(game, 3.5, -38);
        GolemSteps.equip(game, golem, new ItemStack(AIChips.AI_CHIP_FOLLOWER.get()), AI_CHIP_SLOT);
        // The threshold is 16 + 1 = 17: at x=20 the gap is 20 − 3.5 = 16.5, so the follow goal may
        // not start; at x=21 it is 17.5, so it may.
        GolemSteps.walkTo(game, 20, -39.5); // 16.5 blocks: within 16 plus the golem's scale (1)
        assertFalse(golem.followMobGoal.m_8036_());
        GolemSteps.walkTo(game, 21, -39.5);
        assertTrue(golem.followMobGoal.m_8036_());

        // At 31.5 − 3.5 = 28 blocks it jumps close to the owner but stays the same entity, unlike
        // the 150-block case.
        GolemSteps.walkTo(game, 31.5, -39.5); // 28 blocks: jumps close, the same entity
        game.tick(20);
        assertFalse(golem.m_213877_());
        assertTrue(golem.m_20280_(game.serverPlayer) < 64);

        UUID id = golem.m_20148_();
        // Changing the golem's dimension while its owner stays in the overworld must bring it back
        // within 5 ticks and leave the Nether empty.
        golem.m_5489_(game.server.m_129880_(Level.NETHER)); // owner in another dimension: comes back through the teleporter
        game.tick(5);
        Entity back = game.level.m_8791_(id);
        assertTrue(back instanceof LGGEntity && back.m_20280_(game.serverPlayer) < 64);
        assertFalse(game.server.m_129880_(Level.NETHER).allEntities().iterator().hasNext());
    }

    @Test
    void guardChipGolemFightsInPlace() throws Exception {
        IntegratedGame game = TestGame.get();
        LGGEntity golem = GolemSteps.spawn(game, 3, 0);
        GolemSteps.equip(game, golem, new ItemStack(AIChips.AI_CHIP_GUARD.get()), AI_CHIP_SLOT);
        // The player goes far away so that nothing pulls the golem, and the zombie stands 6 blocks
        // from it.
        GolemSteps.walkTo(game, 40.5, 40.5);
        Zombie zombie = GolemSteps.mob(game, EntityType.ZOMBIE, 9.5, 0.5);
        Vec3 start = golem.m_20182_();
        game.tick(100);
        assertTrue(zombie.m_21223_() < zombie.m_21233_());
        // The exact same position after 100 ticks, while the zombie lost health, means it hit
        // without moving.
        assertEquals(start, golem.m_20182_());
    }

    @Test
    void homewardChipWalksToTheRespawnPointAndNoChipStrollsAndLooks() throws Exception {
        IntegratedGame game = TestGame.get();
        LGGEntity golem = GolemSteps.spawn(game, 3, 0);
        // The respawn point is 30 blocks east of the golem at x=3.
        game.serverPlayer.setRespawnPosition(Level.f_46428_, new BlockPos(30, Level.FLOOR_TOP + 1, 0), 0F);
        // A player within 2 blocks is what sets it going.
        GolemSteps.walkTo(game, 3.5, 2); // a player near (2 blocks) sets it going
        GolemSteps.equip(game, golem, new ItemStack(AIChips.AI_CHIP_HOMEWARD.get()), AI_CHIP_SLOT);
        game.tick(60);
        // Past x=9 means it moved more than 5.5 blocks east in 60 ticks.
        assertTrue(golem.m_20185_() > 9, "walked toward the respawn point: " + golem.m_20182_());

        LGGEntity plain = GolemSteps.spawn(game, -30, 0);
        GolemSteps.walkTo(game, -26.5, 3.5); // within 5 blocks: no stroll
        boolean looked = false; // now and then it turns its head to the player, and looks around or strolls between
        // The loop ticks once per pass and stops as soon as the head points at the player, or
        // after 1000 ticks.
        for (int i = 0; i < 1000 && !looked; i++, game.tick(1)) {
            Vec3 d = game.serverPlayer.m_20182_().m_82546_(plain.m_20182_());
            // off is the head yaw minus the direction to the player plus 90, which is 0 (mod 360)
            // when it faces the player.
            double off = ((LivingEntity) game.twin(plain)).m_6080_() - Math.toDegrees(Math.atan2(d.f_82481_, d.f_82479_)) + 90;
            // This folds off into [-180, 180): for example off = −362 gives −362 % 360 = −2, then
            // (−2 + 540) % 360 = 178, and 178 − 180 = −2, which is within 5 degrees.
            looked = Math.abs(((off % 360) + 540) % 360 - 180) < 5;
        }
        assertTrue(looked);
        GolemSteps.walkTo(game, 40.5, 40.5);
        Vec3 start = plain.m_20182_();
        // With the player gone far away, up to 4000 ticks are given for a stroll to move it off
        // its start.
        for (int i = 0; i < 4000 && start.equals(plain.m_20182_()); i++) game.tick(1); // strolls now and then
        assertNotEquals(start, plain.m_20182_());
    }
}
