/*
 * Registers three golem AI chip items with ItemRegister.ITEMS, each an AIChip given one tooltip
 * line built from a fixed English string and ChatFormatting.BLUE. The chips are built only when
 * the registry calls each supplier lambda.
 */
package quaroren.lategamegolems.setup.registers.item;

import quaroren.lategamegolems.items.AIChip;
import quaroren.lategamegolems.setup.registers.ItemRegister;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.RegistryObject;

public class AIChips {

	public static final RegistryObject<Item> AI_CHIP_FOLLOWER = ItemRegister.ITEMS.register("ai_chip_follower", () -> new AIChip(Component.m_237113_("Makes the golem follow the player who placed the item.").m_130940_(ChatFormatting.BLUE)));
	public static final RegistryObject<Item> AI_CHIP_GUARD = ItemRegister.ITEMS.register("ai_chip_guard", () -> new AIChip(Component.m_237113_("Makes the golem stationary. Golem will use its attacks on enemies in range.").m_130940_(ChatFormatting.BLUE)));
	public static final RegistryObject<Item> AI_CHIP_HOMEWARD = ItemRegister.ITEMS.register("ai_chip_homeward", () -> new AIChip(Component.m_237113_("Makes the golem go to player Spawn point if it exists, otherwise world level spawn. Behavior is triggered when player is close.").m_130940_(ChatFormatting.BLUE)));
	
	/**
	 * Has no body: calling it loads this class, and loading it runs the static initialisers and so
	 * all three register calls.
	 */
	public static void init() {}
}
