/*
 * Right-clicks a golem holding each usable item, then an item it does not use, checking the
 * effect, what is spent and whether the golem menu opens. use sets the main hand, clicks the
 * client twin and ticks once, so each check reads the synced state through seen or game.twin.
 * deactivate and opens build on use and on the deactivate module to test the rules for who may
 * open the menu: owner lock, deactivation and anger. armorDisks makes disks holding one stat in
 * the same NBT layout a dying golem's disk leaves.
 */
package quaroren.lategamegolems.golem;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.UUID;

import org.junit.jupiter.api.Test;

import host.IntegratedGame;
import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import quaroren.lategamegolems.GolemSteps;
import quaroren.lategamegolems.LGGEntityConfig;
import quaroren.lategamegolems.TestGame;
import quaroren.lategamegolems.entities.base.AbstractLGGEntity;
import quaroren.lategamegolems.entities.mob.LGGEntity;
import quaroren.lategamegolems.screen.LGGContainer;
import quaroren.lategamegolems.screen.LGGScreen;
import quaroren.lategamegolems.setup.registers.ItemRegister;
import quaroren.lategamegolems.setup.registers.item.DeathProcesses;
import quaroren.lategamegolems.setup.registers.item.Tools;

/** Right-clicking a golem with an item uses it; anything else opens the golem menu. */
class GolemInteractTest {

    @Test
    void eachItemDoesItsUseOnTheGolemAndAnythingElseOpensItsMenu() throws Exception {
        IntegratedGame game = TestGame.get();
        LGGEntity golem = GolemSteps.spawn(game, 2, 0);
        LGGEntity seen = (LGGEntity) game.twin(golem);
        // Starting at 50 of 120 leaves room for the ingot to show its healing.
        golem.m_21153_(50F);

        use(game, golem, new ItemStack(Items.f_42416_, 2));
        // Only one ingot of the two is spent, and it raises health from 50 to about 90.
        assertEquals(90F, seen.m_21223_(), 0.2F);
        assertEquals(1, game.serverPlayer.m_21205_().m_41613_());

        // The renamed item passes its name to the golem and is used up.
        use(game, golem, new ItemStack(Items.f_42656_).setHoverName(Component.m_237113_("Bob")));
        assertEquals("Bob", seen.m_7770_().getString());
        assertTrue(game.serverPlayer.m_21205_().m_41619_());

        ItemStack disk = armorDisks(2);
        use(game, golem, disk);
        // The armour attribute is read on the client copy.
        assertEquals(3.0, seen.m_21133_(Attributes.f_22284_));
        assertTrue(seen.m_20088_().m_135370_(AbstractLGGEntity.DISK_INSTALLED));
        assertEquals(1, disk.m_41613_());
        use(game, golem, disk); // a second disk fails: kept, and no menu opens
        assertEquals(1, disk.m_41613_());
        // The player's open menu is still its own inventory menu, so no golem menu opened.
        assertSame(game.serverPlayer.f_36095_, game.serverPlayer.f_36096_);
        assertEquals(3.0, seen.m_21133_(Attributes.f_22284_));

        ItemStack teleporter = new ItemStack(Tools.TELEPORTER.get());
        use(game, golem, teleporter);
        // A second click with the same teleporter must not list the golem twice.
        use(game, golem, teleporter);
        // Tag type 8 selects a list of strings; the only entry is the golem's UUID.
        ListTag listed = teleporter.m_41783_().m_128437_("GolemsToTeleport", 8);
        assertEquals(1, listed.size());
        assertEquals(golem.m_20148_().toString(), listed.m_128778_(0));

        ItemStack kit = new ItemStack(Tools.REPAIR_TOOLKIT.get());
        use(game, golem, kit); // hurt but active: the kit is kept
        assertEquals(1, kit.m_41613_());
        Zombie hunter = GolemSteps.mob(game, EntityType.ZOMBIE, 8.5, 0.5);
        // Every target goal is removed, so the zombie keeps only the target set by hand.
        hunter.f_21346_.m_262460_(g -> true); // it picks no new target by itself
        hunter.m_6710_(golem);
        deactivate(game, golem);
        assertTrue(seen.m_20088_().m_135370_(AbstractLGGEntity.DEACTIVATED));
        assertNull(hunter.m_5448_(), "a mob after it from a few blocks away lets it be");
        hunter.m_146870_();
        use(game, golem, new ItemStack(Tools.REPAIR_TOOLKIT.get()));
        assertFalse(seen.m_20088_().m_135370_(AbstractLGGEntity.DEACTIVATED));
        // The deactivate module leaves 20 health, and the kit adds a quarter of 120, that is 30,
        // making 50.
        assertEquals(50F, seen.m_21223_(), 0.2F); // 20 left by the module, plus a quarter of 120
        assertTrue(game.serverPlayer.m_21205_().m_41619_());

        // An item with no use on the golem opens the golem menu instead.
        use(game, golem, new ItemStack(Items.f_42516_));
        assertInstanceOf(LGGContainer.class, game.serverPlayer.f_36096_);
        LGGScreen screen = assertInstanceOf(LGGScreen.class, Minecraft.m_91087_().screen);
        // The screen must show the client copy of this golem.
        assertSame(seen, screen.m_6262_().getEntity());
        screen.onClose();
    }

    @Test
    void theOwnerLockADeactivatedGolemAndAnAngryOneKeepTheMenuShut() throws Exception {
        IntegratedGame game = TestGame.get();
        LGGEntity golem = GolemSteps.spawn(game, -3, 0);
        // A random owner means the player using it is never the owner.
        golem.setOwnerUUID(UUID.randomUUID()); // as a follower chip equipped by another player does
        // Without the lock a non-owner can still open the menu.
        assertTrue(opens(game, golem, false));
        LGGEntityConfig.LGG_OWNER_INVENTORY_LOCK.set(true);
        try {
            golem.m_21153_(50F);
            use(game, golem, new ItemStack(Items.f_42416_));
            // With the lock on, a non-owner's ingot does not heal either.
            assertEquals(50F, golem.m_21223_(), 0.2F); // nor does a non-owner's ingot heal
            assertFalse(opens(game, golem, false));
            // With the lock on, only a creative player gets in.
            assertTrue(opens(game, golem, true));
        } finally {
            LGGEntityConfig.LGG_OWNER_INVENTORY_LOCK.set(false);
        }
        deactivate(game, golem);
        // A deactivated golem keeps survival players out even with the lock off, but not creative
        // ones.
        assertFalse(opens(game, golem, false));
        assertTrue(opens(game, golem, true));

        LGGEntity angry = GolemSteps.spawn(game, -6, 0);
        LGGEntityConfig.LGG_ENTITY_ANGRY_AT_PLAYER.set(true);
        try {
            // With anger at players enabled, targeting the player makes the golem angry, and an
            // angry golem keeps the menu shut.
            angry.m_6710_(game.serverPlayer); // its target: anger follows (players are friendly, so no goal picks one)
            game.tick(1);
            assertFalse(opens(game, angry, false));
        } finally {
            LGGEntityConfig.LGG_ENTITY_ANGRY_AT_PLAYER.set(false);
        }
    }

    /** Whether the golem menu opens when a survival or creative player right-clicks the golem with paper. */
    private static boolean opens(IntegratedGame game, LGGEntity golem, boolean creative) {
        // The game mode goes back to survival right after the click, so later clicks and tests
        // start in survival.
        game.serverPlayer.setGameMode(creative, false);
        use(game, golem, new ItemStack(Items.f_42516_));
        game.serverPlayer.setGameMode(false, false);
        boolean open = Minecraft.m_91087_().screen instanceof LGGScreen;
        // An open screen is closed again so the next check starts with no golem menu.
        if (open) Minecraft.m_91087_().screen.onClose();
        game.tick(1);
        return open;
    }

    /** Memory disks holding the armour stat, as a dying golem's disk module leaves them. */
    static ItemStack armorDisks(int count) {
        ItemStack disk = new ItemStack(ItemRegister.MEMORY_DISK.get(), count);
        ListTag stats = new ListTag();
        // "armor" is the only stat, so one disk gives exactly one modifier; the list lives under
        // custom_data/ModifyAbilities.
        stats.add(StringTag.m_129297_("armor"));
        CompoundTag data = new CompoundTag();
        data.m_128365_("ModifyAbilities", stats);
        disk.m_41784_().m_128365_("custom_data", data);
        return disk;
    }

    /** Kills the golem with the deactivate module in its death slot, leaving it deactivated. */
    static void deactivate(IntegratedGame game, LGGEntity golem) {
        // Writing straight into slot 0 skips the equip steps, and the 1000 damage always kills, so
        // the module runs at once.
        golem.getInventory().getInventoryHandler().setStackInSlot(0, new ItemStack(DeathProcesses.DEATH_PROCESS_DEACTIVATE.get()));
        golem.m_6469_(golem.m_269291_().generic(), 1000F);
        game.tick(1);
    }

    /** The player right-clicks the golem the client shows, holding the stack; one tick follows. */
    static InteractionResult use(IntegratedGame game, Entity golem, ItemStack held) {
        // The stack is placed as it is, so the test's own reference shows what the click spent.
        game.serverPlayer.m_21008_(InteractionHand.MAIN_HAND, held);
        InteractionResult r = game.rightClickEntity(game.twin(golem));
        game.tick(1);
        return r;
    }
}
