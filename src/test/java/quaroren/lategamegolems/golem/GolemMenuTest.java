/*
 * Drives a golem's menu through client slot clicks, each followed by one game tick, and checks the
 * result on the server golem, on its client copy, in the menu and on the rendered screen. Each
 * test spawns a golem at its own spot and uses an item on it to open the menu, which every later
 * click needs. The put helper places a stack in the server player's main hand, picks it up from
 * the held hotbar slot of the menu and drops it on a golem slot. The save test closes the menu,
 * restarts the game and finds the golem again by its UUID.
 */
package quaroren.lategamegolems.golem;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import host.IntegratedGame;
import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import quaroren.lategamegolems.GolemSteps;
import quaroren.lategamegolems.TestGame;
import quaroren.lategamegolems.entities.base.AbstractLGGEntity;
import quaroren.lategamegolems.entities.mob.LGGEntity;
import quaroren.lategamegolems.setup.registers.AttributeRegister;
import quaroren.lategamegolems.setup.registers.item.AIChips;
import quaroren.lategamegolems.setup.registers.item.Gems;
import quaroren.lategamegolems.setup.registers.item.MeleeWeapons;
import quaroren.lategamegolems.setup.registers.item.Shields;
import quaroren.lategamegolems.setup.registers.item.SpecialWeapons;
import quaroren.lategamegolems.setup.registers.item.Upgrades;

/** The golem menu; each slot applies its item to the golem, and the screen shows the golem's stats. */
class GolemMenuTest {
    /**
     * Menu index of the held hotbar slot: put fills the main hand and picks the stack up from
     * here, and a click here drops whatever is on the cursor back.
     */
    private static final int HOTBAR = 38;

    @Test
    void itemsPutInTheMenuApplyToTheGolemAndTheScreenShowsItsStats() throws Exception {
        IntegratedGame game = TestGame.get();
        LGGEntity golem = GolemSteps.spawn(game, 4, 0);
        // Assertions on stats read this client-side copy, so they only pass once the one-tick wait
        // after each click has synced the server's change.
        LGGEntity seen = (LGGEntity) game.twin(golem);
        GolemInteractTest.use(game, golem, new ItemStack(Items.f_42516_));

        put(game, 1, Upgrades.UPGRADE_DIAMOND.get());
        // Armour and toughness asserted one after the other; the screen text below shows them as
        // "25/10".
        assertEquals(25.0, seen.m_21133_(Attributes.f_22284_));
        assertEquals(10.0, seen.m_21133_(Attributes.f_22285_));
        assertEquals(300F, seen.m_21233_());
        assertSame(Upgrades.UPGRADE_DIAMOND.get(), game.player.f_36096_.m_38853_(1).m_7993_().m_41720_());
        put(game, 1, Gems.GEM_STRENGTH.get()); // refused: the upgrade stays in, and its armour with it
        assertEquals(25.0, seen.m_21133_(Attributes.f_22284_));
        // The refused gem is still on the cursor; this puts it back in the hotbar so the next put
        // starts from an empty cursor.
        click(game, HOTBAR, ClickType.PICKUP);
        put(game, 7, MeleeWeapons.SWORD_IRON.get());
        assertTrue(seen.getInventory().hasLeftMelee());
        // Knockback of 0.48 is what the screen later shows as 4.8 after the tenfold scaling.
        assertEquals(0.48, seen.m_21133_(AttributeRegister.ATTACK_KNOCKBACK.get()), 1e-6);
        assertEquals(0.4, seen.m_21133_(AttributeRegister.ATTACK_SWEEP_DAMAGE.get()), 1e-6);
        put(game, 4, Gems.GEM_STRENGTH.get());
        assertEquals(22.0, seen.m_21133_(AttributeRegister.ATTACK_DAMAGE_2.get())); // 15, +4 by the upgrade, +3 by the gem
        put(game, 5, Gems.GEM_FIRE_RESISTANCE.get());
        assertTrue(golem.m_5825_());
        // Counting the goals before the chip goes in lets the check after it prove that exactly
        // one goal was added.
        int goals = golem.f_21345_.m_148105_().size();
        put(game, 6, AIChips.AI_CHIP_FOLLOWER.get());
        assertEquals(game.player.m_20148_(), seen.m_21805_());
        assertEquals(goals + 1, golem.f_21345_.m_148105_().size()); // the follow goal
        put(game, 2, Shields.SHIELD.get());
        assertTrue(seen.getInventory().hasRightShield());
        assertEquals(0.2, seen.m_21133_(AttributeRegister.DAMAGE_RESISTANCE.get()), 1e-6);

        List<String> text = Minecraft.m_91087_().renderFrame(0).texts();
        // The same max health of 300 checked earlier is the "150/150" here, and the 0.2 resistance
        // is the "20%".
        assertTrue(text.containsAll(List.of("150/150", "25/10", "20%", "24.2/4.8")), text.toString()); // health halved; armour/toughness; resistance; damage/knockback x10

        click(game, 1, ClickType.PICKUP); // the upgrade taken out, then shift-clicked back in from the hotbar
        click(game, HOTBAR, ClickType.PICKUP);
        // With the upgrade out, armour drops to 0 and max health from 300 to 120.
        assertEquals(0.0, seen.m_21133_(Attributes.f_22284_));
        assertEquals(120F, seen.m_21233_());
        // A shift-click from the hotbar finds slot 1 again on its own, so the armour returns to
        // 25.
        click(game, HOTBAR, ClickType.QUICK_MOVE);
        assertEquals(25.0, seen.m_21133_(Attributes.f_22284_));
        click(game, 5, ClickType.PICKUP);
        click(game, HOTBAR, ClickType.PICKUP);
        // Taking the fire-resistance gem out clears the flag that its insertion set.
        assertFalse(golem.m_5825_());
        Minecraft.m_91087_().screen.onClose();
    }

    @Test
    void anUpgradeUnlocksExtraSlotsAndTakingItOutGivesBackWhatNoLongerFits() throws Exception {
        IntegratedGame game = TestGame.get();
        LGGEntity golem = GolemSteps.spawn(game, -4, 0);
        LGGEntity seen = (LGGEntity) game.twin(golem);
        GolemInteractTest.use(game, golem, new ItemStack(Items.f_42516_));
        // This upgrade turns on both extra slot groups, which the shoulder gun on a gem slot and
        // the shield beside the sword depend on.
        put(game, 1, Upgrades.UPGRADE_HELLFIRE_III.get());
        assertTrue(seen.getInventory().hasExtra2Slots() && seen.getInventory().hasExtra4Slots());
        put(game, 4, SpecialWeapons.BOLTER.get()); // a shoulder gun, on a gem slot
        put(game, 2, MeleeWeapons.SWORD_IRON.get()); // a two-slot item, beside
        put(game, 3, Shields.SHIELD.get());
        assertTrue(seen.getInventory().hasLeftShoulderGun() && seen.getInventory().hasRightShield());

        // Shift-clicking the upgrade out must also eject the items that only fitted because of it.
        click(game, 1, ClickType.QUICK_MOVE);
        assertFalse(seen.getInventory().hasExtra2Slots() || seen.getInventory().hasExtra4Slots());
        assertFalse(seen.getInventory().hasLeftShoulderGun() || seen.getInventory().hasRightShield());
        List<Item> menu = game.player.f_36096_.m_38927_().stream().map(ItemStack::m_41720_).toList();
        // Of the golem's first five menu slots only the sword is left, in slot 2, since it fits
        // without the upgrade.
        assertEquals(List.of(Items.f_41852_, Items.f_41852_, MeleeWeapons.SWORD_IRON.get(), Items.f_41852_, Items.f_41852_), menu.subList(0, 5));
        // Menu slots 11 to 46 are the player's 36 inventory slots, where the upgrade and the two
        // ejected items have to land.
        assertTrue(menu.subList(11, 47).containsAll(List.of(Upgrades.UPGRADE_HELLFIRE_III.get(), SpecialWeapons.BOLTER.get(), Shields.SHIELD.get())));
        Minecraft.m_91087_().screen.onClose();
    }

    @Test
    void eachSlotRefusesWhatItsRuleDoesNotAllow() throws Exception {
        IntegratedGame game = TestGame.get();
        GolemInteractTest.use(game, GolemSteps.spawn(game, 0, 4), new ItemStack(Items.f_42516_));
        // Each call pairs a slot with an item its rule rejects; refused also returns the item to
        // the hotbar, so the calls can run back to back.
        refused(game, 0, Upgrades.UPGRADE_IRON.get());
        refused(game, 1, Gems.GEM_STRENGTH.get());
        refused(game, 2, Gems.GEM_STRENGTH.get());
        refused(game, 4, SpecialWeapons.BOLTER.get()); // shoulder guns need a four-slot upgrade
        refused(game, 6, MeleeWeapons.SWORD_IRON.get());
        refused(game, 7, Shields.SHIELD.get());
        // With the sword in slot 2 and no upgrade yet, slot 3 must still refuse the shield.
        put(game, 2, MeleeWeapons.SWORD_IRON.get());
        refused(game, 3, Shields.SHIELD.get()); // the sword takes both special slots
        put(game, 1, Upgrades.UPGRADE_HELLFIRE_I.get()); // unless a two-slot upgrade is in
        put(game, 3, Shields.SHIELD.get());
        assertSame(Shields.SHIELD.get(), game.player.f_36096_.m_38853_(3).m_7993_().m_41720_());
        refused(game, 7, MeleeWeapons.SWORD_IRON.get()); // which locks the melee slot
        Minecraft.m_91087_().screen.onClose();
    }

    @Test
    void theGolemsInventoryBannerOwnerAndFlagsSurviveSavingAndLoading() throws Exception {
        IntegratedGame game = TestGame.get();
        LGGEntity golem = GolemSteps.spawn(game, 0, -4);
        GolemInteractTest.use(game, golem, new ItemStack(Items.f_42516_));
        ItemStack upgrade = new ItemStack(Upgrades.UPGRADE_HELLFIRE_III.get()), banner = new ItemStack(Items.BANNERS[14]);
        upgrade.m_41784_().m_128365_("banner", banner.m_41739_(new CompoundTag())); // as the upgrade painter stores it
        put(game, 1, upgrade);
        put(game, 4, new ItemStack(SpecialWeapons.BOLTER.get()));
        put(game, 6, new ItemStack(AIChips.AI_CHIP_FOLLOWER.get()));
        // Five of a kind in slot 8 checks that a stack count survives saving, not just the item.
        put(game, 8, new ItemStack(Items.f_42516_, 5));
        Minecraft.m_91087_().screen.onClose();
        GolemInteractTest.use(game, golem, GolemInteractTest.armorDisks(1));
        GolemInteractTest.deactivate(game, golem);

        // The restart replaces the game, so everything below comes only from the saved world.
        game = TestGame.restart();
        LGGEntity loaded = (LGGEntity) game.level.m_8791_(golem.m_20148_()), seen = (LGGEntity) game.twin(loaded);
        // A stack's toString is its count and item name, which gives strings such as "1 bolter".
        List<String> inventory = List.of(1, 4, 6, 8).stream().map(i -> loaded.getInventory().getInventoryHandler().getStackInSlot(i).toString()).toList();
        assertEquals(List.of("1 upgrade_hellfire", "1 bolter", "1 ai_chip_follower", "5 paper"), inventory);
        assertSame(banner.m_41720_(), seen.m_20088_().m_135370_(AbstractLGGEntity.BANNER).m_41720_());
        assertEquals(game.player.m_20148_(), seen.m_21805_());
        assertTrue(seen.getInventory().hasExtra4Slots() && seen.getInventory().hasLeftShoulderGun());
        assertTrue(seen.m_20088_().m_135370_(AbstractLGGEntity.DEACTIVATED) && seen.m_20088_().m_135370_(AbstractLGGEntity.DISK_INSTALLED));
        assertEquals(15.5, seen.m_21133_(Attributes.f_22284_)); // the upgrade's 12.5 and the disk's lasting 3
    }

    /** The player tries to put the item into the slot: the slot stays empty, and the item goes back to the hotbar. */
    private static void refused(IntegratedGame game, int slot, Item item) {
        put(game, slot, item);
        // Slot 3 after the sword is the only place this failure message names a slot that holds an
        // item for another reason; the check looks only at the target slot.
        assertTrue(game.player.f_36096_.m_38853_(slot).m_7993_().m_41619_(), item + " went into slot " + slot);
        click(game, HOTBAR, ClickType.PICKUP);
    }

    /** The player, in the open golem menu, clicks the item from the hotbar into the golem's slot. */
    private static void put(IntegratedGame game, int slot, Item item) {
        put(game, slot, new ItemStack(item));
    }

    /**
     * Setting the server's main hand first makes the stack exist where the server reads the pickup
     * from.
     */
    private static void put(IntegratedGame game, int slot, ItemStack stack) {
        game.serverPlayer.m_21008_(InteractionHand.MAIN_HAND, stack);
        click(game, HOTBAR, ClickType.PICKUP);
        click(game, slot, ClickType.PICKUP);
    }

    private static void click(IntegratedGame game, int slot, ClickType type) {
        // Button 0 is a plain left click; the tick after it lets the server handle the click and
        // sync the result back to the client.
        Minecraft.m_91087_().slotClickHandler.click(game.player.f_36096_, slot, 0, type, game.player);
        game.tick(1);
    }
}
