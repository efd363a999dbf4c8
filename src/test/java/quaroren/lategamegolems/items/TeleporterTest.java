/*
 * Marks golems with a teleporter, throws its pearl and checks that active golems are moved to
 * where it lands, including one from the nether. It also checks that their chunks are forced while
 * the pearl flies and not afterwards. A deactivated golem is listed apart in the tooltip and stays
 * where it is. The tooltip is read from the client's stack after opening a screen, because opening
 * one makes the server refresh the golem names.
 */
package quaroren.lategamegolems.items;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;

import host.IntegratedGame;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.world.ForgeChunkManager;
import quaroren.lategamegolems.GolemSteps;
import quaroren.lategamegolems.TestGame;
import quaroren.lategamegolems.entities.base.AbstractLGGEntity;
import quaroren.lategamegolems.entities.projectile.misc.LGGThrowTeleport;
import quaroren.lategamegolems.entities.mob.LGGEntity;
import quaroren.lategamegolems.setup.registers.item.DeathProcesses;

/** Golems marked with the teleporter go where its thrown pearl lands; its tooltip lists them. */
class TeleporterTest {
    /** The player throws the teleporter's pearl in front (+z) and the game ticks until it is done; whether the golems' chunks were loaded meanwhile. */
    private static boolean throwPearl(IntegratedGame game, Entity... golems) {
        game.serverPlayer.m_146922_(0F);
        game.serverPlayer.m_146926_(20F);
        game.rightClick();
        game.rightClick(); // the teleporter is on cooldown: no second pearl
        List<Entity> pearls = new ArrayList<>();
        // Counting every pearl in the level shows that the second right-click threw none.
        for (Entity e : game.level.allEntities()) if (e instanceof LGGThrowTeleport) pearls.add(e);
        assertEquals(1, pearls.size());
        Entity pearl = pearls.get(0);
        boolean loaded = false;
        // At most 40 ticks, stopping once the pearl is removed; the tick is in the update part, so
        // each check runs before that tick.
        for (int i = 0; i < 40 && !pearl.m_213877_(); i++, game.tick(1))
            loaded |= Stream.of(golems).allMatch(g -> forced(g, true));
        return loaded;
    }

    private static boolean forced(Entity golem, boolean ticking) {
        // The chunk is taken from the golem's current chunk position, so after a golem moves this
        // checks its new chunk.
        return ForgeChunkManager.isChunkForced((ServerLevel) golem.m_9236_(), golem.m_146902_().f_45578_, golem.m_146902_().f_45579_, ticking);
    }

    /** The player opens the inventory screen. */
    private static void openInventory(IntegratedGame game) {
        Minecraft.m_91087_().setScreen(new InventoryScreen(game.player));
        game.tick(2);
    }

    /** The tooltip the player sees on the client's stack, from the list of golems on. */
    private static List<String> golemLines(IntegratedGame game, ItemStack clientStack) {
        List<String> lines = clientStack.m_41651_(game.player, TooltipFlag.f_256752_).stream().map(Component::getString).toList();
        // Everything from the "Teleports: " line to the end; if that line is missing, indexOf
        // gives -1 and subList throws.
        return lines.subList(lines.indexOf("Teleports: "), lines.size());
    }

    @Test
    void markedGolemsComeToWhereThePearlLandsFromBothDimensions() throws Exception {
        IntegratedGame game = TestGame.get();
        game.tick(600); // past the refresh cooldown that the other test's inventory screen may have left
        GolemSteps.walkTo(game, 44.5, 11);
        LGGEntity here = GolemSteps.spawn(game, 40, 8), nether = GolemSteps.spawn(game, 56, 8); // golems mid-chunk
        GolemSteps.mark(game, here, nether);
        UUID hereId = here.m_20148_(), netherId = nether.m_20148_();
        ServerLevel netherLevel = game.server.m_129880_(Level.NETHER);
        // Moves this golem into the nether level; from then on it is found there by its id, not
        // through this reference.
        nether.m_5489_(netherLevel);
        game.tick(1);

        openInventory(game); // the server refreshes the names
        assertEquals(List.of("Teleports: ", "Upgraded Golem", "Upgraded Golem"), golemLines(game, game.player.m_21205_()));
        Minecraft.m_91087_().setScreen(null);

        Entity inNether = netherLevel.m_8791_(netherId);
        assertTrue(throwPearl(game, here, inNether));
        // The object that was teleported is removed; the arrived golem is looked up by its id in
        // the overworld instead.
        assertTrue(here.m_213877_());
        for (UUID id : List.of(hereId, netherId)) {
            Entity arrived = game.level.m_8791_(id);
            // Each golem must arrive within 1.5 blocks of a point on the floor, directly in front
            // of where the player throws.
            assertTrue(arrived.m_20182_().m_82554_(new Vec3(44.5, Level.FLOOR_TOP + 1, 14.5)) < 1.5, arrived.toString());
            assertNotNull(game.twin(arrived));
        }
        // An empty nether level shows the nether golem was moved, not copied.
        assertFalse(netherLevel.allEntities().iterator().hasNext());
        // Passing false asks about any forcing, not just ticking, so this checks that both chunks
        // were released.
        assertFalse(forced(here, false) || forced(inNether, false));
    }

    @Test
    void deactivatedGolemsStayAndAreListedApart() throws Exception {
        IntegratedGame game = TestGame.get();
        game.tick(600); // likewise
        GolemSteps.walkTo(game, -41, 11);
        LGGEntity active = GolemSteps.spawn(game, -40, 8), off = GolemSteps.spawn(game, -43, 8);
        GolemSteps.mark(game, active, off);
        // The held teleporter also goes into inventory slot 2, where its tooltip is read and from
        // which the pearl is later thrown.
        game.serverPlayer.m_150109_().setItem(1, game.serverPlayer.m_21205_());
        // Opening the golem's menu (a container) refreshes the names too.
        GolemSteps.equip(game, off, new ItemStack(DeathProcesses.DEATH_PROCESS_DEACTIVATE.get()), 0);
        assertEquals(List.of("Teleports: ", "Upgraded Golem", "Upgraded Golem"), golemLines(game, game.player.m_150109_().getItem(1)));
        // With the deactivation death process in, this much damage leaves the golem deactivated
        // instead of killing it.
        off.m_6469_(game.level.damageSources().generic(), 1000);
        game.tick(5);
        assertTrue(off.m_20088_().m_135370_(AbstractLGGEntity.DEACTIVATED));
        openInventory(game);
        assertEquals(List.of("Teleports: ", "Upgraded Golem", "Can't Teleport Deactivated: ", "Upgraded Golem"),
                golemLines(game, game.player.m_150109_().getItem(1)));
        Minecraft.m_91087_().setScreen(null);

        Vec3 offAt = off.m_20182_();
        game.player.m_150109_().selected = game.serverPlayer.m_150109_().selected = 1; // the player picks hotbar slot 2
        assertTrue(throwPearl(game, active, off));
        assertTrue(active.m_213877_());
        // The same object is still in the level at the same position, so nothing moved the
        // deactivated golem.
        assertSame(off, game.level.m_8791_(off.m_20148_()));
        assertEquals(offAt, off.m_20182_());
    }
}
