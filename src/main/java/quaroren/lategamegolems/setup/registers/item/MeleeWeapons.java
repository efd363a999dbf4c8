/*
 * Registers the golem melee weapons, each through its own MeleeStatsBuilder chain. A chain names
 * the item with of and may set a tier, a light or heavy class, a rarity, animation and tooltip
 * lines. It always fixes eight values with withStats and ends in register or registerSpecial,
 * whose RegistryObject is stored in the field. Five families of four weapons step through setTierI
 * to setTierIV, followed by eight single weapons. Every field builds a new builder, so no settings
 * carry over between entries.
 */
package quaroren.lategamegolems.setup.registers.item;

import quaroren.lategamegolems.data.utility.MeleeStatsBuilder;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraftforge.registries.RegistryObject;

public class MeleeWeapons {

/**
 * In each family the first withStats value rises by a fixed step per tier while the sixth stays
 * the same; swords, for example, go 0.1, 0.2, 0.3, 0.4 with 180 throughout. The meaning of each
 * position is set by MeleeStatsBuilder, so a new weapon must pass all eight values in the same
 * order.
 */
public static final RegistryObject<Item> SWORD_IRON = new MeleeStatsBuilder().of("sword_iron").setTierI().withStats(0.1f, -0.4f, 0f, 0, 0.4f, 180, 0, 0).register();
public static final RegistryObject<Item> SWORD_EMERALD = new MeleeStatsBuilder().of("sword_emerald").setTierII().withStats(0.2f, -0.3f, 0f, 0, 0.5f, 180, 0, 0).register();
public static final RegistryObject<Item> SWORD_DIAMOND = new MeleeStatsBuilder().of("sword_diamond").setTierIII().withStats(0.3f, -0.2f, 0f, 0, 0.6f, 180, 0, 0).register();
/**
 * This netherite sword calls setTierIV, like every other netherite weapon.
 */
public static final RegistryObject<Item> SWORD_NETHERITE = new MeleeStatsBuilder().of("sword_netherite").setTierIV().withStats(0.4f, -0.1f, 0f, 0, 0.75f, 180, 0, 0).register();

/**
 * Spears are the only tiered family that calls setLight. All four pass 1f third and 0 fifth, where
 * swords pass 0f third and a positive fifth.
 */
public static final RegistryObject<Item> SPEAR_IRON = new MeleeStatsBuilder().of("spear_iron").setTierI().setLight().withStats(0.3f, -0.35f, 1f, 0, 0, 15, 0, 0).register();
public static final RegistryObject<Item> SPEAR_EMERALD = new MeleeStatsBuilder().of("spear_emerald").setTierII().setLight().withStats(0.4f, -0.25f, 1f, 0, 0, 15, 0, 0).register();
public static final RegistryObject<Item> SPEAR_DIAMOND = new MeleeStatsBuilder().of("spear_diamond").setTierIII().setLight().withStats(0.5f, -0.15f, 1f, 0, 0, 15, 0, 0).register();
public static final RegistryObject<Item> SPEAR_NETHERITE = new MeleeStatsBuilder().of("spear_netherite").setTierIV().setLight().withStats(0.6f, -0.05f, 1f, 0, 0, 15, 0, 0).register();

/**
 * Axes step their first value by 0.3, from 0.3 to 1.2, the largest step of any family, and their
 * second value by 0.05, from -0.45 to -0.3.
 */
public static final RegistryObject<Item> AXE_IRON = new MeleeStatsBuilder().of("axe_iron").setTierI().setHeavy().withStats(0.3f, -0.45f, 0, 0, 0.05f, 25, 0, 0).register();
public static final RegistryObject<Item> AXE_EMERALD = new MeleeStatsBuilder().of("axe_emerald").setTierII().setHeavy().withStats(0.6f, -0.4f, 0, 0, 0.1f, 25, 0, 0).register();
public static final RegistryObject<Item> AXE_DIAMOND = new MeleeStatsBuilder().of("axe_diamond").setTierIII().setHeavy().withStats(0.9f, -0.35f, 0, 0, 0.15f, 25, 0, 0).register();
public static final RegistryObject<Item> AXE_NETHERITE = new MeleeStatsBuilder().of("axe_netherite").setTierIV().setHeavy().withStats(1.2f, -0.3f, 0, 0, 0.2f, 25, 0, 0).register();

/**
 * Hammers and maces end in registerSpecial, while swords, spears and axes use register. The
 * hammer's second value climbs 0.2 per tier: -0.2, 0, 0.2, 0.4.
 */
public static final RegistryObject<Item> HAMMER_IRON = new MeleeStatsBuilder().of("hammer_iron").setTierI().setHeavy().withStats(0.25f, -0.2f, 0, 0, 0.3f, 45, 0, 0).registerSpecial();
public static final RegistryObject<Item> HAMMER_EMERALD = new MeleeStatsBuilder().of("hammer_emerald").setTierII().setHeavy().withStats(0.5f, 0f, 0, 0, 0.4f, 45, 0, 0).registerSpecial();
public static final RegistryObject<Item> HAMMER_DIAMOND = new MeleeStatsBuilder().of("hammer_diamond").setTierIII().setHeavy().withStats(0.75f, 0.2f, 0, 0, 0.5f, 45, 0, 0).registerSpecial();
public static final RegistryObject<Item> HAMMER_NETHERITE = new MeleeStatsBuilder().of("hammer_netherite").setTierIV().setHeavy().withStats(1f, 0.4f, 0, 0, 0.6f, 45, 0, 0).registerSpecial();

/**
 * Maces climb their second value 0.4 per tier (-0.1, 0.3, 0.7, 1.1), so the netherite mace shares
 * WORLDBREAKER's 1.1.
 */
public static final RegistryObject<Item> MACE_IRON = new MeleeStatsBuilder().of("mace_iron").setTierI().setHeavy().withStats(0.2f, -0.1f, 0, 0, 0.05f, 160, 0, 0).registerSpecial();
public static final RegistryObject<Item> MACE_EMERALD = new MeleeStatsBuilder().of("mace_emerald").setTierII().setHeavy().withStats(0.4f, 0.3f, 0, 0, 0.1f, 160, 0, 0).registerSpecial();
public static final RegistryObject<Item> MACE_DIAMOND = new MeleeStatsBuilder().of("mace_diamond").setTierIII().setHeavy().withStats(0.6f, 0.7f, 0, 0, 0.15f, 160, 0, 0).registerSpecial();
public static final RegistryObject<Item> MACE_NETHERITE = new MeleeStatsBuilder().of("mace_netherite").setTierIV().setHeavy().withStats(0.8f, 1.1f, 0, 0, 0.2f, 160, 0, 0).registerSpecial();

/**
 * Calls neither a tier nor a rarity. Its key is "wooden_club", and the registry stores the key,
 * not the field name, so the two may differ as they do here.
 */
public static final RegistryObject<Item> WOODEN_LOG = new MeleeStatsBuilder().of("wooden_club").setHeavy().withStats(-0.5f, 0.1f, 0, 0, 0.65f, 360, 0, 0).register();

/**
 * The only single weapon given a tier (setTierIV). It calls isAnimated before withUI, while
 * GREAT_SWORD calls it after, so both orders appear before registerSpecial. Its four tooltip lines
 * are keyed strings under special_melee with numbered suffixes.
 */
public static final RegistryObject<Item> LIGHTNING_SPEAR = new MeleeStatsBuilder().of("lightning_spear").rarity(Rarity.EPIC).setTierIV().withStats(0.45f, -0.3f, 1.25f, 0, 0, 20, 0, 0).isAnimated().withUI(
		Component.m_237115_("special_melee.lightning_spear").m_130940_(ChatFormatting.AQUA), 
		Component.m_237115_("special_melee.lightning_spear.2").m_130940_(ChatFormatting.AQUA),
		Component.m_237115_("special_melee.lightning_spear.3").m_130940_(ChatFormatting.AQUA),
		Component.m_237115_("special_melee.lightning_spear.4").m_130940_(ChatFormatting.AQUA)).registerSpecial();

/**
 * Its second value, -1.4, is the lowest in this file. Its third, -0.15, is one of only two
 * negative third values; the other is the viking shield's -0.25.
 */
public static final RegistryObject<Item> SICKLE = new MeleeStatsBuilder().of("sickle").rarity(Rarity.UNCOMMON).withStats(0.3f, -1.4f, -0.15f, 0, 0.5f, 220, 0, 0).withUI(
		Component.m_237115_("special_melee.sickle").m_130940_(ChatFormatting.YELLOW),
		Component.m_237115_("special_melee.sickle.2").m_130940_(ChatFormatting.RED)).registerSpecial();

/**
 * The only entry whose eighth value is nonzero (0.1f). Its first value, -0.5, is the lowest here
 * and is shared with the wooden club.
 */
public static final RegistryObject<Item> VIKING_SHIELD = new MeleeStatsBuilder().of("viking_shield").rarity(Rarity.UNCOMMON).withStats(-0.5f, -0.25f, -0.25f, 0, 1f, 180, 0f, 0.1f).withUI(
		Component.m_237115_("special_melee.viking_shield").m_130940_(ChatFormatting.BLUE),
		Component.m_237115_("special_melee.viking_shield2").m_130940_(ChatFormatting.WHITE)).registerSpecial();

public static final RegistryObject<Item> TIDE_ANCHOR = new MeleeStatsBuilder().of("anchor").rarity(Rarity.UNCOMMON).withStats(0.5f, 0f, 0, 0, 0.4f, 180, 0, 0).withUI(
		Component.m_237115_("special_melee.anchor").m_130940_(ChatFormatting.AQUA),
		Component.m_237115_("special_melee.anchor2").m_130940_(ChatFormatting.BLUE)).registerSpecial();

/**
 * Only the great sword and the lightning spear combine EPIC rarity with isAnimated. The magma
 * hammer below is EPIC but not animated.
 */
public static final RegistryObject<Item> GREAT_SWORD = new MeleeStatsBuilder().of("great_sword").rarity(Rarity.EPIC).withStats(0.3f, -0.2f, 0, 0, 0.6f, 200, 0, 0).withUI(
		Component.m_237115_("special_melee.great_sword").m_130940_(ChatFormatting.LIGHT_PURPLE)).isAnimated().registerSpecial();

/**
 * Its sixth value, 60, is the lowest among the single weapons, and 0.84 is the highest first value
 * among them.
 */
public static final RegistryObject<Item> MAGMA_HAMMER = new MeleeStatsBuilder().of("magma_hammer").rarity(Rarity.EPIC).withStats(0.84f, 0.1f, 0, 0, 0.55f, 60, 0, 0).withUI(
	Component.m_237115_("special_melee.magma_hammer").m_130940_(ChatFormatting.GOLD)).registerSpecial();

public static final RegistryObject<Item> WORLDBREAKER = new MeleeStatsBuilder().of("worldbreaker").rarity(Rarity.EPIC).withStats(0.4f, 1.1f, 0, 0, 0.2f, 180, 0, 0).withUI(
	Component.m_237115_("special_melee.worldbreaker").m_130940_(ChatFormatting.DARK_PURPLE)).isAnimated().registerSpecial();

/**
 * Has no body: calling it loads the class, which runs every builder chain above and so all the
 * registrations.
 */
public static void init() {}
}
