/*
 * Registers nine death-process items with ItemRegister.ITEMS. Every one is a DeathProcess, and in
 * this file they differ only by registry key and by the text Components handed to the constructor.
 * Each Component is built from fixed English strings, each paired with a ChatFormatting colour,
 * and some are chained from several strings with different colours. The supplier lambdas defer
 * construction until the registry calls them. Calling init loads the class, which runs the static
 * fields and thus the register calls.
 */
package quaroren.lategamegolems.setup.registers.item;

import quaroren.lategamegolems.items.DeathProcess;
import quaroren.lategamegolems.setup.registers.ItemRegister;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.RegistryObject;

public class DeathProcesses {
	    /**
	     * Keys here carry no prefix ("deactivate", "explode"), so they share one namespace with
	     * every other item registered through ItemRegister.ITEMS, and a duplicate key would fail
	     * at registration. The "20 HP" is only text: nothing in this file sets that value, so the
	     * wording must be kept in step by hand.
	     */
	    public static final RegistryObject<Item> DEATH_PROCESS_DEACTIVATE = ItemRegister.ITEMS.register("deactivate", () -> new DeathProcess(Component.m_237113_("Upon death, the golem turns into a deactivated golem.").m_130940_(ChatFormatting.BLUE), Component.m_237113_("Deactivated golems have 20 HP.").m_130940_(ChatFormatting.BLUE), Component.m_237113_("Use a repair kit on the deactivated golem to restore it.").m_130940_(ChatFormatting.YELLOW)));
	    /**
	     * Teleport form of the entry above, with five lines against three. Its text refers to a
	     * non-teleport variant, and in this file that is the "deactivate" entry.
	     */
	    public static final RegistryObject<Item> DEATH_PROCESS_DEACTIVATE_TELEPORT = ItemRegister.ITEMS.register("deactivate_teleport", () -> new DeathProcess(Component.m_237113_("Upon death, the golem turns into a deactivated golem").m_130940_(ChatFormatting.BLUE).m_7220_(Component.m_237113_("and teleported.").m_130940_(ChatFormatting.LIGHT_PURPLE)), Component.m_237113_("Deactivated golems have 20 HP.").m_130940_(ChatFormatting.BLUE), Component.m_237113_("Upon teleport, item turns into non-teleport variant").m_130940_(ChatFormatting.YELLOW), Component.m_237113_("On Equip: ").m_130940_(ChatFormatting.AQUA).m_130946_("sets Teleport Location.").m_130940_(ChatFormatting.LIGHT_PURPLE), Component.m_237113_("Use this repair kit on the deactivated golem to restore it.").m_130940_(ChatFormatting.YELLOW)));
	    /**
	     * Eight lines, the longest list here. The last three start with four spaces, so they sit
	     * indented under the ability line. The figures 75%, 50% and 1 minute are plain text, tied
	     * to no value in this file.
	     */
	    public static final RegistryObject<Item> DEATH_PROCESS_EXPLODE = ItemRegister.ITEMS.register("explode", () -> new DeathProcess(Component.m_237113_("Upon death, the golem would violently explode").m_130940_(ChatFormatting.RED), Component.m_237113_("Explosion scales with Golem's Tier Upgrade").m_130940_(ChatFormatting.RED), Component.m_237113_("Explosion will harm only Monsters!").m_130940_(ChatFormatting.YELLOW), Component.m_237113_(" +75% Explosion Resistance").m_130940_(ChatFormatting.AQUA), Component.m_237113_("Grants the golem Explosion Ability").m_130940_(ChatFormatting.WHITE), Component.m_237113_("    Ability Trigger: Golems health below 50%").m_130940_(ChatFormatting.GRAY), Component.m_237113_("    Ability Cooldown: 1 minute").m_130940_(ChatFormatting.GRAY), Component.m_237113_("    Ability does not kill the golem!").m_130940_(ChatFormatting.GRAY)));
	    /**
	     * Each of the two lines is built from two strings, each followed by its own
	     * ChatFormatting, so one line can carry two colours.
	     */
	    public static final RegistryObject<Item> DEATH_PROCESS_SELF_REPAIR = ItemRegister.ITEMS.register("self_repair", () -> new DeathProcess(Component.m_237113_("Upon death, restores the golem if it is not on cooldown.").m_130940_(ChatFormatting.BLUE).m_130946_(" Otherwise, the golem is deactivated.").m_130940_(ChatFormatting.RED), Component.m_237113_("When Cooldown ends, it can restore the golem once more.").m_130940_(ChatFormatting.DARK_AQUA).m_130946_(" Otherwise, repairs deactivated Golem!").m_130940_(ChatFormatting.GOLD)));
	    /**
	     * Stands to "self_repair" as "deactivate_teleport" stands to "deactivate". It has three
	     * lines, and the first is built from three strings with three colours.
	     */
	    public static final RegistryObject<Item> DEATH_PROCESS_SELF_REPAIR_TELEPORT = ItemRegister.ITEMS.register("self_repair_teleport", () -> new DeathProcess(Component.m_237113_("Upon death, restores the golem if it is not on cooldown.").m_130940_(ChatFormatting.BLUE).m_130946_(" Otherwise, the golem is deactivated ").m_130940_(ChatFormatting.RED).m_130946_("and teleported.").m_130940_(ChatFormatting.LIGHT_PURPLE), Component.m_237113_("Upon teleport, item turns into non-teleport variant").m_130940_(ChatFormatting.YELLOW), Component.m_237113_("When Cooldown ends, it can restore the golem once more.").m_130940_(ChatFormatting.DARK_AQUA).m_130946_(" Otherwise, repairs deactivated Golem!").m_130940_(ChatFormatting.GOLD)));
	    /**
	     * Single-line entries like this and "reinforcement" below differ from each other only in
	     * their key and their sentence.
	     */
	    public static final RegistryObject<Item> DEATH_PROCESS_DOWNGRADE = ItemRegister.ITEMS.register("downgrade", () -> new DeathProcess(Component.m_237113_("Upon death, downgrade the upgraded golem into iron golem instead").m_130940_(ChatFormatting.BLUE)));
	    public static final RegistryObject<Item> DEATH_PROCESS_REINFORCEMENT = ItemRegister.ITEMS.register("reinforcement", () -> new DeathProcess(Component.m_237113_("Upon death, downgrade the upgraded golem into iron golem plus spawn extra iron golem and 3 snowmen").m_130940_(ChatFormatting.BLUE)));    
	    public static final RegistryObject<Item> DEATH_PROCESS_REBOOT = ItemRegister.ITEMS.register("reboot", () -> new DeathProcess(Component.m_237113_("Upon death, resets upgrade golem back to full health").m_130940_(ChatFormatting.BLUE), Component.m_237113_("Golem retains no items upon reset").m_130940_(ChatFormatting.RED)));    
	    /**
	     * The field starts DEATH_ rather than DEATH_PROCESS_, and the key is "memory_disk_module".
	     * Anything that refers to this entry must use these exact names. The "100 kills" and "10
	     * times" figures are text only.
	     */
	    public static final RegistryObject<Item> DEATH_MEMORY_DISK = ItemRegister.ITEMS.register("memory_disk_module", () -> new DeathProcess(Component.m_237113_("Upon death, Golem drops Memory Disk").m_130940_(ChatFormatting.BLUE), Component.m_237113_("Use Memory Disk to Permantly Boost Upgraded Golem Once.").m_130940_(ChatFormatting.BLUE), Component.m_237113_("For Every 100 Kills Rolls A Stat Boost, Up To 10 Times").m_130940_(ChatFormatting.AQUA)));
	   
	    /**
	     * Has no body: calling it loads the class and so runs the nine register calls above.
	     */
	    public static void init() {}
}
