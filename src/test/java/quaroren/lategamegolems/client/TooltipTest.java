/*
 * Puts one item of each family into the player's main inventory, opens the inventory screen and,
 * for each item, points the mouse at its slot, renders a frame and checks that the single tooltip
 * shown holds every expected line. The golem is named and marked first, because the teleporter's
 * tooltip must list it by that name. The map is a LinkedHashMap, so stacks fill slots in insertion
 * order and are hovered in that order, with the teleporter last.
 */
package quaroren.lategamegolems.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;

import host.IntegratedGame;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import quaroren.lategamegolems.GolemSteps;
import quaroren.lategamegolems.TestGame;
import quaroren.lategamegolems.entities.mob.LGGEntity;
import quaroren.lategamegolems.setup.registers.ItemRegister;
import quaroren.lategamegolems.setup.registers.item.AIChips;
import quaroren.lategamegolems.setup.registers.item.DeathProcesses;
import quaroren.lategamegolems.setup.registers.item.Gems;
import quaroren.lategamegolems.setup.registers.item.MeleeWeapons;
import quaroren.lategamegolems.setup.registers.item.SpecialWeapons;
import quaroren.lategamegolems.setup.registers.item.Tools;
import quaroren.lategamegolems.setup.registers.item.Upgrades;

/** The player hovers one item of each family in the inventory screen and reads its tooltip. */
class TooltipTest {
    @Test
    void eachItemFamilyShowsItsTooltip() throws Exception {
        IntegratedGame game = TestGame.get();
        LGGEntity golem = GolemSteps.spawn(game, 0, 3);
        // This is the name the teleporter's tooltip is expected to show once the golem is marked.
        golem.m_6593_(net.minecraft.network.chat.Component.m_237113_("Rex"));
        // The player marks the golem with the teleporter (hotbar slot 0).
        GolemSteps.mark(game, golem);

        // The disk carries a custom_data compound whose ModifyAbilities list holds "accuracy"; its
        // tooltip is expected to read that back as "Gun Accuracy +10.0%".
        ItemStack disk = new ItemStack(ItemRegister.MEMORY_DISK.get());
        CompoundTag data = new CompoundTag();
        ListTag stored = new ListTag();
        stored.add(StringTag.m_129297_("accuracy"));
        data.m_128365_("ModifyAbilities", stored);
        disk.m_41784_().m_128365_("custom_data", data);
        // Item (by its main inventory slot) to lines its tooltip must hold.
        Map<ItemStack, List<String>> tips = new LinkedHashMap<>();
        tips.put(new ItemStack(SpecialWeapons.RAIL_GUN.get()), List.of("Damage Per Hit: 11.0 Hearts.", "Fire rate: 46.2 / min",
                "(Penetrates up to 1 targets, repeated hits on the same target count toward this limit)"));
        tips.put(new ItemStack(Upgrades.UPGRADE_IRON.get()), List.of(" +50% HP", " +15 Armor", " Passive Regeneration: 9.0 Hearts/Min"));
        tips.put(new ItemStack(Upgrades.UPGRADE_ENGINEER.get()), List.of("57.69% Nothing", "11.83% AI Chip"));
        tips.put(new ItemStack(Gems.GEM_ACCURACY.get()), List.of("Effect: Improves Gun Accuracy and Damage By 10%", "-5 Armor"));
        tips.put(new ItemStack(DeathProcesses.DEATH_PROCESS_DEACTIVATE.get()), List.of("Upon death, the golem turns into a deactivated golem."));
        tips.put(new ItemStack(AIChips.AI_CHIP_GUARD.get()), List.of("Makes the golem stationary. Golem will use its attacks on enemies in range."));
        tips.put(new ItemStack(MeleeWeapons.SWORD_IRON.get()), List.of(" +10.0% Damage", " +180° Sweeping Radius"));
        tips.put(disk, List.of("Gun Accuracy +10.0%"));
        tips.put(new ItemStack(Tools.UPGRADE_PACKAGE.get()), List.of("Turns a Normal Iron Golem Into an Upgradable Golem."));
        tips.put(new ItemStack(Items.f_42778_), List.of("Upgraded Golem can Equip this lantern"));
        // Slot 9 is the first main-inventory slot after the nine hotbar slots, so the ten stacks
        // take slots 9 to 18.
        int slot = 9;
        for (ItemStack stack : tips.keySet()) game.serverPlayer.m_150109_().f_35974_.set(slot++, stack);
        // The teleporter is added only after the loop, so it stays in the hand slot and is not
        // copied into the main inventory.
        tips.put(game.serverPlayer.m_21205_(), List.of("Teleports: ", "Rex"));

        // Opening the inventory asks the server to refresh the teleporter's golem names.
        Minecraft mc = Minecraft.m_91087_();
        InventoryScreen screen = new InventoryScreen(game.player);
        mc.setScreen(screen);
        // These ticks give the name refresh, requested when the screen opens, time to reach the
        // client before any tooltip is read.
        game.tick(3);
        for (Map.Entry<ItemStack, List<String>> tip : tips.entrySet()) {
            Item item = tip.getKey().m_41720_();
            // This takes the first menu slot whose stack has the item, so it relies on each tested
            // item being in just one slot.
            Slot hovered = screen.m_6262_().f_38839_.stream().filter(s -> s.m_7993_().m_41720_() == item).findFirst().orElseThrow();
            // 176 by 166 is the inventory background, centred on the GUI, and +8 reaches the
            // middle of a 16-pixel slot: with guiWidth 320 the left edge is 72, so a slot at x 8
            // gives mouseX 88.
            mc.mouseX = (mc.guiWidth - 176) / 2 + hovered.f_40220_ + 8;
            mc.mouseY = (mc.guiHeight - 166) / 2 + hovered.f_40221_ + 8;
            List<String> shown = mc.renderFrame(0).tooltips();
            assertEquals(1, shown.size(), item.toString());
            // Lines are stripped on both sides, because expected lines such as " +50% HP" keep
            // their leading space.
            List<String> lines = Stream.of(shown.get(0).split("\n")).map(String::strip).toList();
            tip.getValue().forEach(line -> assertTrue(lines.contains(line.strip()), item + " shows " + line + ": " + lines));
        }
        mc.setScreen(null);
    }
}
