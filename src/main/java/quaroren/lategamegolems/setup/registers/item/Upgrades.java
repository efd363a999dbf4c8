/*
 * Registers the golem upgrade items on ItemRegister.ITEMS, each held in a static RegistryObject
 * and built from a registry key, eight stat values and a list of text lines. Most upgrades go
 * through the tier helpers, which take base stats from an ArmorTier constant and add optional hp,
 * armor and damage offsets before handing off to createUpgrade. The rest call createUpgrade
 * directly with absolute numbers, often scaled from a tier. Only createEngineerUpgrade passes true
 * as the first Upgrade argument. Fields initialize in textual order when the class loads, so every
 * registration happens once init or any field is first touched.
 */
package quaroren.lategamegolems.setup.registers.item;

import java.util.List;

import quaroren.lategamegolems.items.Upgrade;
import quaroren.lategamegolems.setup.registers.ItemRegister;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.RegistryObject;

public class Upgrades {
    ///////////////////////////////////////////////////////////////////////////
    // UPGRADES                                                             //
    /////////////////////////////////////////////////////////////////////////
    public static final RegistryObject<Item> UPGRADE_IRON = createUpgradeTierI("upgrade_iron");
    /**
     * Emerald base unchanged: hp 100, armor 20, toughness 0, damage 3.
     */
    public static final RegistryObject<Item> UPGRADE_EMERALD = createUpgradeTierII("upgrade_emerald");
    /**
     * Diamond base unchanged: hp 150, armor 25, toughness 10, damage 4.
     */
    public static final RegistryObject<Item> UPGRADE_DIAMOND = createUpgradeTierIII("upgrade_diamond");
    /**
     * Netherite base unchanged: hp 200, armor 30, toughness 20, damage 5.
     */
    public static final RegistryObject<Item> UPGRADE_NETHERITE = createUpgradeTierIV("upgrade_netherite");

    /**
     * Offsets 15, 2 and 0 land on the iron base as hp 65, armor 17 and damage 2. Toughness stays
     * at the tier's 0 because the tier helpers take no toughness offset.
     */
    public static final RegistryObject<Item> UPGRADE_MEDIC = createUpgradeTierI(
            "upgrade_medic", 15, 2, 0,
            Component.m_237113_(" Turns Zombie Villagers Into Villagers\n Range: 6 Blocks").m_130940_(ChatFormatting.AQUA),
            Component.m_237113_(" Upon Melee Kill, Heals 1 Heart:\n Player, Villager And Tamed Creatures\n Range: 6 Bocks").m_130940_(ChatFormatting.DARK_GREEN),
            Component.m_237113_(" Heal Players & Villagers 6 Hearts\n Range: 6 Blocks\n Cooldown: 60 Seconds\n").m_130940_(ChatFormatting.WHITE)
    );

    /**
     * A negative offset lowers a stat below the tier base: 50 + 0, 15 - 8 and 2 + 2 give hp 50,
     * armor 7 and damage 4.
     */
    public static final RegistryObject<Item> UPGRADE_XP = createUpgradeTierI(
            "upgrade_xp", 0, -8, 2,
            Component.m_237113_(" Upon Melee Kill, Stashes:").m_130940_(ChatFormatting.DARK_GREEN),
            Component.m_237113_(" 1 Bottle o' Enchanting").m_130940_(ChatFormatting.WHITE),
            Component.m_237113_(" Into Golems Inventory").m_130940_(ChatFormatting.DARK_GREEN)
    );

    /**
     * On the emerald base these offsets give hp 100, armor 10 and damage 6.
     */
    public static final RegistryObject<Item> UPGRADE_RES_EMERALD = createUpgradeTierII(
            "upgrade_res_emerald", 0, -10, 3,
            Component.m_237113_(" Upon Melee Kill, Stashes:").m_130940_(ChatFormatting.DARK_GREEN),
            Component.m_237113_(" 1 Emerald").m_130940_(ChatFormatting.WHITE),
            Component.m_237113_(" Into Golems Inventory").m_130940_(ChatFormatting.DARK_GREEN)
    );

    /**
     * Same offsets and therefore the same stats as UPGRADE_RES_EMERALD; only the key and the text
     * lines differ.
     */
    public static final RegistryObject<Item> UPGRADE_RES_GOLD = createUpgradeTierII(
            "upgrade_res_gold", 0, -10, 3,
            Component.m_237113_(" Upon Melee Kill, Stashes:").m_130940_(ChatFormatting.DARK_GREEN),
            Component.m_237113_(" 1 Gold Ingot").m_130940_(ChatFormatting.WHITE),
            Component.m_237113_(" Into Golems Inventory").m_130940_(ChatFormatting.DARK_GREEN)
    );

    /**
     * Goes through the engineer helpers, which use the diamond base (hp 150, armor 25, toughness
     * 10, damage 4) but construct Upgrade with true as its first argument instead of false.
     */
    public static final RegistryObject<Item> UPGRADE_ENGINEER = createEngineerUpgrade(
            "upgrade_engineer",
            Component.m_237113_(" Converts Iron Golems Into Upgradable Golems.").m_130940_(ChatFormatting.WHITE),
            Component.m_237113_(" The Newly Upgraded Golem Might Have:").m_130940_(ChatFormatting.WHITE),
            Component.m_237113_(" 0-3 Items Within Backpack Slots.").m_130940_(ChatFormatting.WHITE),
            Component.m_237113_(" Range: 4 Blocks, Possible Items:").m_130940_(ChatFormatting.WHITE)
    );

    /**
     * Every argument after the key is a Component, so the text-only overload is chosen and the
     * stats are the netherite base as it stands.
     */
    public static final RegistryObject<Item> UPGRADE_NETHERFIGHTER = createUpgradeTierIV(
            "upgrade_netherfighter",
            Component.m_237113_(" Ability active only in Nether.").m_130940_(ChatFormatting.AQUA),
            Component.m_237113_(" Removes Blocks of Lava and Fire").m_130940_(ChatFormatting.GOLD),
            Component.m_237113_(" Range: 8 Blocks").m_130940_(ChatFormatting.GOLD),
            Component.m_237113_(" Grants Fire Immunity").m_130940_(ChatFormatting.GOLD)
    );

    /**
     * Tier III with no offsets, so the diamond base stats apply unchanged.
     */
    public static final RegistryObject<Item> UPGRADE_SUNK_TREASURE_HUNTER = createUpgradeTierIII(
            "upgrade_sunk_treasure_hunter",
            Component.m_237113_(" Ability active only in underwater ruins.").m_130940_(ChatFormatting.AQUA),
            Component.m_237113_(" Removes Blocks of Water").m_130940_(ChatFormatting.AQUA),
            Component.m_237113_(" Range: 8 Blocks").m_130940_(ChatFormatting.AQUA)
    );

    /**
     * Same stats as UPGRADE_NETHERITE; only the key and the text lines set it apart.
     */
    public static final RegistryObject<Item> UPGRADE_DISPLACER = createUpgradeTierIV(
            "upgrade_displacer",
            Component.m_237113_(" Ability upon taken damage").m_130940_(ChatFormatting.AQUA),
            Component.m_237113_(" Teleports Golem like chorus fruit").m_130940_(ChatFormatting.AQUA),
            Component.m_237113_(" 5 Seconds Cooldown").m_130940_(ChatFormatting.AQUA)
    );

    /**
     * Iron base stats, the same as UPGRADE_IRON, plus three text lines.
     */
    public static final RegistryObject<Item> UPGRADE_DETECTOR = createUpgradeTierI(
            "upgrade_detector",
            Component.m_237113_(" Ability activates every 3 seconds").m_130940_(ChatFormatting.AQUA),
            Component.m_237113_(" Applies Glow on Hostile Mobs").m_130940_(ChatFormatting.AQUA),
            Component.m_237113_(" Range: 30 Blocks").m_130940_(ChatFormatting.AQUA)
    );

    /**
     * Calls createUpgrade directly, so these numbers are absolute rather than offsets. Built from
     * the diamond tier they come to hp 160, armor 26, toughness 13 and damage 5, with the last
     * four stats at 0.
     */
    public static final RegistryObject<Item> UPGRADE_BULLDOZER = createUpgrade(
            "upgrade_bulldozer", ArmorTier.DIAMOND_TIER.hp + 10,
            ArmorTier.DIAMOND_TIER.armor + 1,
            ArmorTier.DIAMOND_TIER.armorToughness + 3,
            ArmorTier.DIAMOND_TIER.damage + 1,
            0, 0, 0, 0,
            Component.m_237113_(" Destroys Blocks infront of Golem").m_130940_(ChatFormatting.AQUA),
            Component.m_237113_(" Active when: Target is Available").m_130940_(ChatFormatting.AQUA),
            Component.m_237113_(" Golem PathFinding is Simplified").m_130940_(ChatFormatting.AQUA),
            Component.m_237113_("DANGER: DO NOT WEAR WITHIN YOUR BASE").m_130940_(ChatFormatting.RED)
    );

    /**
     * Nine text lines pass through the same varargs parameter as one; List.of keeps them in the
     * order given.
     */
    public static final RegistryObject<Item> UPGRADE_DISPENSER = createUpgradeTierIII(
            "upgrade_dispenser",
            Component.m_237113_(" Ability Activates Every 40 Seconds").m_130940_(ChatFormatting.AQUA),
            Component.m_237113_(" Does One Of The Following Effects:").m_130940_(ChatFormatting.AQUA),
            Component.m_237113_(" Heal 1 Heart").m_130940_(ChatFormatting.WHITE),
            Component.m_237113_(" Restore 1 Hunger").m_130940_(ChatFormatting.WHITE),
            Component.m_237113_(" If Running Gives Speed Effect").m_130940_(ChatFormatting.WHITE),
            Component.m_237113_(" If Golem Is Aggro Gives Strength Effect").m_130940_(ChatFormatting.WHITE),
            Component.m_237113_(" If Underwater Provides Oxygen").m_130940_(ChatFormatting.WHITE),
            Component.m_237113_(" If None Of The Above, Add Torch To Inventory").m_130940_(ChatFormatting.WHITE),
            Component.m_237113_(" Range: 20 Blocks").m_130940_(ChatFormatting.WHITE)
    );

    /**
     * Registered under the key upgrade_gun_platform. The offsets are negated halves of the iron
     * stats, and the int cast truncates toward zero: -(15 * 0.5F) = -7.5 becomes -7. The result is
     * hp 25, armor 8 and damage 1.
     */
    public static final RegistryObject<Item> UPGRADE_HELLFIRE_I = createUpgradeTierI(
            "upgrade_gun_platform",
            (int)-(ArmorTier.IRON_TIER.hp * 0.5F),
            (int)-(ArmorTier.IRON_TIER.armor * 0.5F),
            (int)-(ArmorTier.IRON_TIER.damage * 0.5F),
            Component.m_237113_(" All Weapons Takes Only 1 Slot").m_130940_(ChatFormatting.GOLD),
            Component.m_237113_(" +5% Gun Accuracy").m_130940_(ChatFormatting.GREEN),
            Component.m_237113_(" +5% Gun Damage").m_130940_(ChatFormatting.GREEN)
    );

    /**
     * Registered under the key upgrade_ranger. Halving the emerald stats the same way gives hp 100
     * - 50 = 50 and armor 20 - 10 = 10, while the damage offset -(3 * 0.5F) = -1.5 truncates to
     * -1, leaving damage 2.
     */
    public static final RegistryObject<Item> UPGRADE_HELLFIRE_II = createUpgradeTierII(
            "upgrade_ranger",
            (int)-(ArmorTier.EMERALD_TIER.hp * 0.5F),
            (int)-(ArmorTier.EMERALD_TIER.armor * 0.5F),
            (int)-(ArmorTier.EMERALD_TIER.damage * 0.5F),
            Component.m_237113_(" All Weapons Takes Only 1 Slot").m_130940_(ChatFormatting.GOLD),
            Component.m_237113_(" +10% Gun Accuracy").m_130940_(ChatFormatting.GREEN),
            Component.m_237113_(" +10% Gun Damage").m_130940_(ChatFormatting.GREEN)
    );

    /**
     * Absolute values at half the diamond tier, each truncated: hp 75, armor 12 (from 12.5),
     * toughness 5 and damage 2. Unlike UPGRADE_HELLFIRE_I and II, these are the stats themselves,
     * not offsets from a base.
     */
    public static final RegistryObject<Item> UPGRADE_HELLFIRE_III = createUpgrade(
            "upgrade_hellfire",
            (int)(ArmorTier.DIAMOND_TIER.hp * 0.5F),
            (int)(ArmorTier.DIAMOND_TIER.armor * 0.5F),
            (int)(ArmorTier.DIAMOND_TIER.armorToughness * 0.5F),
            (int)(ArmorTier.DIAMOND_TIER.damage * 0.5F),
            0, 0, 0,0,
            Component.m_237113_(" All Weapons Takes Only 1 Slot").m_130940_(ChatFormatting.GOLD),
            Component.m_237113_(" Converts Gem Slots To Allow To Wield Shoulder Guns").m_130940_(ChatFormatting.GOLD),
            Component.m_237113_(" +15% Gun Accuracy").m_130940_(ChatFormatting.GREEN),
            Component.m_237113_(" +15% Gun Damage").m_130940_(ChatFormatting.GREEN)
    );

    /**
     * Fixed hp 70 and zero for every other stat, tied to no tier.
     */
    public static final RegistryObject<Item> UPGRADE_GLASS_CANNON = createUpgrade(
            "upgrade_glass_cannon",
            70, 0, 0, 0,
            0, 0, 0, 0,
            Component.m_237113_(" Converts Gem Slots To Allow To Wield Shoulder Guns").m_130940_(ChatFormatting.GOLD),
            Component.m_237113_(" All Weapons Takes Only 1 Slot").m_130940_(ChatFormatting.GOLD),
            Component.m_237113_(" +30% Gun Damage").m_130940_(ChatFormatting.GREEN),
            Component.m_237113_(" +30% Gun Accuracy").m_130940_(ChatFormatting.GREEN)
    );

    /**
     * Half the emerald tier as absolute stats: hp 50, armor 10, toughness 0, and damage 1 (from
     * 1.5, truncated).
     */
    public static final RegistryObject<Item> UPGRADE_SHARPSHOOTER = createUpgrade(
            "upgrade_sharpshooter",
            (int)(ArmorTier.EMERALD_TIER.hp * 0.5F),
            (int)(ArmorTier.EMERALD_TIER.armor * 0.5F),
            (int)(ArmorTier.EMERALD_TIER.armorToughness * 0.5F),
            (int)(ArmorTier.EMERALD_TIER.damage * 0.5F),
            0, 0, 0, 0,
            Component.m_237113_(" All Weapons Takes Only 1 Slot").m_130940_(ChatFormatting.GOLD),
            Component.m_237113_(" +50% Gun Accuracy").m_130940_(ChatFormatting.GREEN),
            Component.m_237113_(" +10% Gun Damage").m_130940_(ChatFormatting.GREEN)
    );

    /**
     * A single line still fills the varargs array, so the text-only overload applies and the stats
     * are the iron base.
     */
    public static final RegistryObject<Item> UPGRADE_COMPACT = createUpgradeTierI(
            "upgrade_compact",
            Component.m_237113_("Scales Golem Down by 30%").m_130940_(ChatFormatting.DARK_PURPLE)
    );

    /**
     * Full iron stats passed as absolute values, which equals the iron base, plus a movementSpeed
     * of -100. That is the one non-zero value among the last four stats anywhere in this file.
     */
    public static final RegistryObject<Item> UPGRADE_SENTRY = createUpgrade(
            "upgrade_sentry",
            ArmorTier.IRON_TIER.hp,
            ArmorTier.IRON_TIER.armor,
            ArmorTier.IRON_TIER.armorToughness,
            ArmorTier.IRON_TIER.damage,
            0, 0, 0, -100,
            Component.m_237113_(" All Weapons Takes Only 1 Slot").m_130940_(ChatFormatting.GOLD)
    );

    /**
     * Three quarters of each diamond stat, truncated: 112.5, 18.75, 7.5 and 3.0 become hp 112,
     * armor 18, toughness 7 and damage 3.
     */
    public static final RegistryObject<Item> UPGRADE_SUPRESSOR = createUpgrade(
            "upgrade_supressor",
            (int)(ArmorTier.DIAMOND_TIER.hp * 0.75F),
            (int)(ArmorTier.DIAMOND_TIER.armor * 0.75F),
            (int)(ArmorTier.DIAMOND_TIER.armorToughness * 0.75F),
            (int)(ArmorTier.DIAMOND_TIER.damage * 0.75F),
            0, 0, 0, 0,
            Component.m_237113_(" All Weapons Takes Only 1 Slot").m_130940_(ChatFormatting.GOLD),
            Component.m_237113_(" +25% Gun Damage").m_130940_(ChatFormatting.GREEN),
            Component.m_237113_(" -25% Gun Accuracy").m_130940_(ChatFormatting.RED)
    );

    /**
     * Iron base stats with three text lines.
     */
    public static final RegistryObject<Item> UPGRADE_PROPAGANDA = createUpgradeTierI(
            "upgrade_propaganda",
            Component.m_237113_(" Ability Activates Every 40 Seconds").m_130940_(ChatFormatting.AQUA),
            Component.m_237113_(" Effects: Improves Online Players Reputation For Villagers").m_130940_(ChatFormatting.AQUA),
            Component.m_237113_(" Range: 16 Blocks").m_130940_(ChatFormatting.AQUA)
    );

    /**
     * Base stat sets for the tier helpers, one constant per tier, with hp, armor, toughness and
     * damage rising from iron to netherite. The tier helpers copy hp, armor, armorToughness and
     * damage from a constant and set the other four stats to 0.
     */
    public enum ArmorTier {
        IRON_TIER(50, 15, 0, 2, 5, 100, -240, -35),
        EMERALD_TIER(100, 20, 0, 3, 10, 100, -180, -30),
        DIAMOND_TIER(150, 25, 10, 4, 15, 100, -160, -25),
        NETHERITE_TIER(200, 30, 20, 5, 20, 100, -120, -20);

        public final int hp;
        public final int armor;
        public final int armorToughness;
        public final int damage;
        public final int damageResistance;
        public final int meleeDamage;
        public final int attackSpeed;
        public final int movementSpeed;

        /**
         * Arguments map onto the fields in declaration order, from hp first to movementSpeed last,
         * so the columns of the constants above follow that order.
         */
        ArmorTier(int hp, int armor, int armorToughness, int damage, int damageResistance, int meleeDamage, int attackSpeed, int movementSpeed) {
            this.hp = hp;
            this.armor = armor;
            this.armorToughness = armorToughness;
            this.damage = damage;
            this.damageResistance = damageResistance;
            this.meleeDamage = meleeDamage;
            this.attackSpeed = attackSpeed;
            this.movementSpeed = movementSpeed;
        }
    }

    /**
     * Text-only overloads: each one forwards zero offsets to the matching int overload, so the
     * upgrade gets its tier's base stats. Java picks these whenever no ints follow the key.
     */
    private static RegistryObject<Item> createUpgradeTierI(String key, Component... lines) {
        return createUpgradeTierI(key, 0, 0, 0, lines);
    }

    private static RegistryObject<Item> createUpgradeTierII(String key, Component... lines) {
        return createUpgradeTierII(key, 0, 0, 0, lines);
    }

    private static RegistryObject<Item> createUpgradeTierIII(String key, Component... lines) {
        return createUpgradeTierIII(key, 0, 0, 0, lines);
    }

    private static RegistryObject<Item> createUpgradeTierIV(String key, Component... lines) {
        return createUpgradeTierIV(key, 0, 0, 0, lines);
    }

    private static RegistryObject<Item> createEngineerUpgrade(String key, Component... lines) {
        return createEngineerUpgrade(key, 0, 0, 0, lines);
    }

    /**
     * Adds the hp, armor and damage offsets to the iron base and keeps the base toughness. The
     * three helpers below follow the same pattern with their own tier.
     */
    private static RegistryObject<Item> createUpgradeTierI(String key, int hp, int armor, int damage, Component... lines) {
        return createUpgrade(key, ArmorTier.IRON_TIER.hp + hp, ArmorTier.IRON_TIER.armor + armor,
                ArmorTier.IRON_TIER.armorToughness, ArmorTier.IRON_TIER.damage + damage, 0, 0, 0, 0, lines);
    }

    private static RegistryObject<Item> createUpgradeTierII(String key, int hp, int armor, int damage, Component... lines) {
        return createUpgrade(key, ArmorTier.EMERALD_TIER.hp + hp, ArmorTier.EMERALD_TIER.armor + armor,
                ArmorTier.EMERALD_TIER.armorToughness, ArmorTier.EMERALD_TIER.damage + damage, 0, 0, 0, 0, lines);
    }

    private static RegistryObject<Item> createUpgradeTierIII(String key, int hp, int armor, int damage, Component... lines) {
        return createUpgrade(key, ArmorTier.DIAMOND_TIER.hp + hp, ArmorTier.DIAMOND_TIER.armor + armor,
                ArmorTier.DIAMOND_TIER.armorToughness, ArmorTier.DIAMOND_TIER.damage + damage, 0, 0, 0, 0, lines);
    }

    private static RegistryObject<Item> createUpgradeTierIV(String key, int hp, int armor, int damage, Component... lines) {
        return createUpgrade(key, ArmorTier.NETHERITE_TIER.hp + hp, ArmorTier.NETHERITE_TIER.armor + armor,
                ArmorTier.NETHERITE_TIER.armorToughness, ArmorTier.NETHERITE_TIER.damage + damage, 0, 0, 0, 0, lines);
    }

    /**
     * Same arithmetic as the tier III helper on the diamond base, but it ends in
     * createEngineerUpgrade rather than createUpgrade.
     */
    private static RegistryObject<Item> createEngineerUpgrade(String key, int hp, int armor, int damage, Component... lines) {
        return createEngineerUpgrade(key, ArmorTier.DIAMOND_TIER.hp + hp, ArmorTier.DIAMOND_TIER.armor + armor,
                ArmorTier.DIAMOND_TIER.armorToughness, ArmorTier.DIAMOND_TIER.damage + damage, 0, 0, 0, 0, lines);
    }

    /**
     * Takes absolute stat values. Registration only stores a supplier; the Upgrade is constructed
     * later, when the register invokes it, using the values the lambda captured.
     */
    private static RegistryObject<Item> createUpgrade(String key, int hp, int armor, int armorToughness, int damage,
                                                      int damageResistance, int meleeDamage, int attackSpeed, int movementSpeed,
                                                      Component... lines) {
        // List.of copies the lines into an unmodifiable list and rejects null elements, so a null
        // line would throw when the supplier runs, not at field initialization.
        return ItemRegister.ITEMS.register(key, () -> new Upgrade(false, hp, armor, armorToughness, damage, damageResistance,
                meleeDamage, attackSpeed, movementSpeed, List.of(lines)));
    }

    private static RegistryObject<Item> createEngineerUpgrade(String key, int hp, int armor, int armorToughness, int damage,
                                                              int damageResistance, int meleeDamage, int attackSpeed, int movementSpeed,
                                                              Component... lines) {
        // Identical to createUpgrade except for the true first argument to Upgrade.
        return ItemRegister.ITEMS.register(key, () -> new Upgrade(true, hp, armor, armorToughness, damage, damageResistance,
                meleeDamage, attackSpeed, movementSpeed, List.of(lines)));
    }

    /**
     * Its body is empty, but calling it forces class initialization and with it every register
     * call above.
     */
    public static void init() {
    }
}
