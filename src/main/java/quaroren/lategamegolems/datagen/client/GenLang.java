/*
 * Generates the mod's language file for one locale. Forge's LanguageProvider calls addTranslations
 * during data generation, which maps each registered item, entity, attribute and GUI key to its
 * display text. Most item names are not typed out. The private helpers derive them from each
 * registry object's m_135815_() string by splitting it on underscores and capitalizing each word,
 * and they can also reverse the word order, cut words off or append a suffix. Hand-written add
 * calls cover the remaining names. LanguageProvider rejects a key added twice, so each item must
 * go through exactly one call.
 */
package quaroren.lategamegolems.datagen.client;

import quaroren.lategamegolems.setup.registers.AttributeRegister;
import quaroren.lategamegolems.setup.registers.EntityRegister;
import quaroren.lategamegolems.setup.registers.ItemRegister;
import quaroren.lategamegolems.setup.registers.item.AIChips;
import quaroren.lategamegolems.setup.registers.item.DeathProcesses;
import quaroren.lategamegolems.setup.registers.item.Gems;
import quaroren.lategamegolems.setup.registers.item.MeleeWeapons;
import quaroren.lategamegolems.setup.registers.item.Shields;
import quaroren.lategamegolems.setup.registers.item.SpecialWeapons;
import quaroren.lategamegolems.setup.registers.item.Tools;
import quaroren.lategamegolems.setup.registers.item.Upgrades;

import net.minecraft.data.PackOutput;
import net.minecraft.world.item.Item;
import net.minecraftforge.common.data.LanguageProvider;
import net.minecraftforge.registries.RegistryObject;

public class GenLang extends LanguageProvider {

    /**
     * The mod id is fixed here while the caller chooses the locale, so each language file needs
     * its own instance.
     */
    public GenLang(PackOutput output, String locale) {
        super(output, "lategamegolems", locale);
    }

    /**
     * Runs when data generation builds this provider's output; each add call below puts one key
     * and its text into the map that is written out as the lang file.
     */
    @Override
    protected void addTranslations() {
        // Plain-string keys are written exactly as given, while the Item and EntityType overloads
        // of add take the key from the object itself, so those calls need get() on the registry
        // object first.
        add("itemGroup.late_game_golems", "Late Game Golem");

        // Spawn Egg
        add(ItemRegister.LGG_ENTITY_EGG.get(), "Upgraded Golem Egg");
        // Golem type
        add(EntityRegister.UPGRADED_GOLEM.get(), "Upgraded Golem");
        // Gem
        registerName(Gems.GEM_REGEN);
        // Items
        registerName(ItemRegister.LGG_UPGRADE_PAINTER_ITEM);
        registerName(ItemRegister.MEMORY_DISK);
        // Gems
        registerName(Gems.GEM_FIRE_RESISTANCE);
        registerName(Gems.GEM_SPEED);
        registerName(Gems.GEM_TITAN);
        registerName(Gems.GEM_PURITY);
        registerName(Gems.GEM_RAGE);
        registerName(Gems.GEM_IMPROVED_TARGETING_SYSTEMS);
        registerName(Gems.GEM_PROTECTION);
        registerName(Gems.GEM_VITALITY);
        registerName(Gems.GEM_MOBILITY);
        registerName(Gems.GEM_DURABILITY);
        registerName(Gems.GEM_ACCURACY);
        registerName(Gems.GEM_STRENGTH);
        registerName(Gems.GEM_SWIM_SPEED);
        // Death Processes
        registerDeathModuleName(DeathProcesses.DEATH_PROCESS_EXPLODE);
        // Each death module name is the capitalized words of its id in their original order, with
        // " Death Module" appended.
        registerDeathModuleName(DeathProcesses.DEATH_PROCESS_DEACTIVATE_TELEPORT);
        registerDeathModuleName(DeathProcesses.DEATH_PROCESS_DEACTIVATE);
        registerDeathModuleName(DeathProcesses.DEATH_PROCESS_SELF_REPAIR);
        registerDeathModuleName(DeathProcesses.DEATH_PROCESS_SELF_REPAIR_TELEPORT);
        // Spelled out by hand rather than derived, so renaming this item's id leaves its text
        // unchanged.
        add(DeathProcesses.DEATH_MEMORY_DISK.get(), "Memory Disk Death Module");
        registerDeathModuleName(DeathProcesses.DEATH_PROCESS_REBOOT);
        registerDeathModuleName(DeathProcesses.DEATH_PROCESS_REINFORCEMENT);
        registerDeathModuleName(DeathProcesses.DEATH_PROCESS_DOWNGRADE);
        // Tools
        registerName(Tools.UPGRADE_PACKAGE);
        registerName(Tools.REPAIR_TOOLKIT);
        // Upgrades
        addTieredName(Upgrades.UPGRADE_IRON, "", 1);
        // addTieredName ignores the id and builds the text from the number, so tier 2 with an
        // empty condition gives "Tier II Upgrade".
        addTieredName(Upgrades.UPGRADE_EMERALD, "", 2);
        addTieredName(Upgrades.UPGRADE_DIAMOND, "", 3);
        addTieredName(Upgrades.UPGRADE_NETHERITE, "", 4);
        // The condition carries its own trailing space because addTieredName joins it directly
        // onto "Upgrade"; tier 2 here gives "Tier II Hellfire Upgrade".
        addTieredName(Upgrades.UPGRADE_HELLFIRE_I, "Hellfire ", 1);
        addTieredName(Upgrades.UPGRADE_HELLFIRE_II, "Hellfire ", 2);
        addTieredName(Upgrades.UPGRADE_HELLFIRE_III, "Hellfire ", 3);
        // Reversed order puts the last word of the id first, so an id such as upgrade_displacer
        // would read "Displacer Upgrade".
        addUpgradedNameReused(Upgrades.UPGRADE_DISPLACER);
        addUpgradedNameReused(Upgrades.UPGRADE_DETECTOR);
        addUpgradedNameReused(Upgrades.UPGRADE_BULLDOZER);
        addUpgradedNameReused(Upgrades.UPGRADE_DISPENSER);
        addUpgradedNameReused(Upgrades.UPGRADE_SHARPSHOOTER);
        // Here and at the gold, emerald and treasure hunter entries the text is written by hand
        // instead of using the reversed derived words.
        add(Upgrades.UPGRADE_GLASS_CANNON.get(), "Glass Cannon Upgrade");
        addUpgradedNameReused(Upgrades.UPGRADE_COMPACT);
        addUpgradedNameReused(Upgrades.UPGRADE_SENTRY);
        addUpgradedNameReused(Upgrades.UPGRADE_SUPRESSOR);
        addUpgradedNameReused(Upgrades.UPGRADE_PROPAGANDA);
        addUpgradedNameReused(Upgrades.UPGRADE_MEDIC);
        addUpgradedNameReused(Upgrades.UPGRADE_XP);
        addUpgradedNameReused(Upgrades.UPGRADE_ENGINEER);
        add(Upgrades.UPGRADE_RES_GOLD.get(), "Golden Upgrade");
        add(Upgrades.UPGRADE_RES_EMERALD.get(), "Emerald Upgrade");
        add(Upgrades.UPGRADE_SUNK_TREASURE_HUNTER.get(), "Atlantis Upgrade");
        addUpgradedNameReused(Upgrades.UPGRADE_NETHERFIGHTER);
        // AI chips
        registerAIChipName(AIChips.AI_CHIP_FOLLOWER);
        // registerAIChipName drops the first 8 characters of the derived text and appends " AI
        // Chip", so a path like ai_chip_guard gives "Ai Chip Guard", which then becomes "Guard AI
        // Chip".
        registerAIChipName(AIChips.AI_CHIP_GUARD);
        registerAIChipName(AIChips.AI_CHIP_HOMEWARD);
        // Shields
        registerName(Shields.SHIELD);
        registerName(Shields.ENDER_SHIELD);
        registerName(Shields.HEAVY_SHIELD);
        registerName(Shields.THORNS_SHIELD);
        // Swords
        addWeaponNameReused(MeleeWeapons.SWORD_IRON);
        // Reversing puts the material before the weapon kind, so a path such as sword_emerald
        // becomes "Emerald Sword".
        addWeaponNameReused(MeleeWeapons.SWORD_EMERALD);
        addWeaponNameReused(MeleeWeapons.SWORD_DIAMOND);
        addWeaponNameReused(MeleeWeapons.SWORD_NETHERITE);
        // Axes
        addWeaponNameReused(MeleeWeapons.AXE_IRON);
        addWeaponNameReused(MeleeWeapons.AXE_EMERALD);
        addWeaponNameReused(MeleeWeapons.AXE_DIAMOND);
        addWeaponNameReused(MeleeWeapons.AXE_NETHERITE);
        // Spears
        addWeaponNameReused(MeleeWeapons.SPEAR_IRON);
        addWeaponNameReused(MeleeWeapons.SPEAR_EMERALD);
        addWeaponNameReused(MeleeWeapons.SPEAR_DIAMOND);
        addWeaponNameReused(MeleeWeapons.SPEAR_NETHERITE);
        // Special Melee
        registerName(MeleeWeapons.GREAT_SWORD);
        registerName(MeleeWeapons.MAGMA_HAMMER);
        registerName(MeleeWeapons.WORLDBREAKER);
        registerName(MeleeWeapons.TIDE_ANCHOR);
        registerName(MeleeWeapons.VIKING_SHIELD);
        registerName(MeleeWeapons.LIGHTNING_SPEAR);
        registerName(MeleeWeapons.SICKLE);

        addWeaponNameReused(MeleeWeapons.MACE_IRON);
        addWeaponNameReused(MeleeWeapons.MACE_EMERALD);
        addWeaponNameReused(MeleeWeapons.MACE_DIAMOND);
        addWeaponNameReused(MeleeWeapons.MACE_NETHERITE);

        addWeaponNameReused(MeleeWeapons.HAMMER_IRON);
        addWeaponNameReused(MeleeWeapons.HAMMER_EMERALD);
        addWeaponNameReused(MeleeWeapons.HAMMER_DIAMOND);
        addWeaponNameReused(MeleeWeapons.HAMMER_NETHERITE);

        registerName(MeleeWeapons.WOODEN_LOG);

        // Special Weapons
        registerName(SpecialWeapons.LASER);
        registerName(SpecialWeapons.TWIN_LASCANNON);
        registerName(SpecialWeapons.FLAMER);
        // This one is reversed like the material weapons, so its words appear in the opposite
        // order to its id, unlike the plain FLAMER entry above.
        addWeaponNameReused(SpecialWeapons.FLAMER_MAGIC);
        registerName(SpecialWeapons.HEAVY_FLAMER);
        add(SpecialWeapons.HEAVY_FLAMER_MAGIC.get(), "Heavy Magic Flamer");
        add(SpecialWeapons.HEAVY_FLAMER_MIXED.get(), "Heavy Mixed Flamer");
        registerName(Tools.TELEPORTER);
        registerName(SpecialWeapons.MINIGUN);
        registerName(SpecialWeapons.PLASMA_CANNON);
        registerName(SpecialWeapons.BOLTER);
        registerName(SpecialWeapons.TWIN_BOLTER);
        registerName(SpecialWeapons.RAIL_GUN);
        registerName(SpecialWeapons.MULTI_ROCKET_LAUNCHER);
        registerName(SpecialWeapons.ROCKET_LAUNCHER);
        // registerBaseName keeps only the text before the first underscore, so a path like
        // autocannon_single becomes just "Autocannon".
        registerBaseName(SpecialWeapons.AUTOCANNON_SINGLE);
        // Reversed, a path like autocannon_double reads "Double Autocannon".
        addWeaponNameReused(SpecialWeapons.AUTOCANNON_DOUBLE);

        // Attributes
        add(AttributeRegister.ATTACK_DAMAGE.get().m_22087_(), "Melee Damage");
        // Attribute keys come from each attribute's m_22087_() string and go through the
        // plain-string add, so they are written exactly as that string gives them.
        add(AttributeRegister.ATTACK_DAMAGE_2.get().m_22087_(), "Second Melee Damage");
        add(AttributeRegister.ATTACK_KNOCKBACK.get().m_22087_(), "Knockback");
        add(AttributeRegister.ATTACK_KNOCKBACK_2.get().m_22087_(), "Second Knockback");
        add(AttributeRegister.ATTACK_RANGE.get().m_22087_(), "Melee Range");
        add(AttributeRegister.ATTACK_RANGE_2.get().m_22087_(), "Second Melee Range");
        add(AttributeRegister.ATTACK_SPEED.get().m_22087_(), "Melee Speed");
        add(AttributeRegister.ATTACK_SPEED_2.get().m_22087_(), "Second Melee Speed");
        add(AttributeRegister.MAX_HEALTH.get().m_22087_(), "Max Health");
        add(AttributeRegister.SCALE.get().m_22087_(), "Scale");
        add(AttributeRegister.GUN_ACCURACY.get().m_22087_(), "Gun Accuracy");
        add(AttributeRegister.GUN_DAMAGE.get().m_22087_(), "Gun Damage");
        add(AttributeRegister.REGEN_BONUS.get().m_22087_(), "Health Regeniration");

        // GUI and Interface
        add("menu.lategamegolems.label.upgrade_painter", "Upgrade Painter Workshop");
        add("button.lategamegolems.apply", "Apply");
        add("upgrade.painter.description", "Allows To Custumize Upgrade Armor Apperance For Upgraded Golem");
        add("button.lategamegolems.pattern", "Pattern");
        add("label.lategamegolems.preview", "Preview");
        add("button.lategamegolems.colorclear", "clear color");
        add("gui.lategamegolems.color", "Main Color");
        add("gui.lategamegolems.color2", "Secondary Color");
        add("gui.lategamegolems.trim", "Trim");
        add("gui.lategamegolems.detail", "Detail");
        add("gui.lategamegolems.accessory", "Accessory");

        add("gui.lategamegolems.applyRightBanner", "Toggle Banner For Right Pauldron");
        add("gui.lategamegolems.applyLeftBanner", "Toggle Banner For Left Pauldron");
        add("gui.lategamegolems.applyBackBanner", "Toggle Banner For Back");

        add("gui.lategamegolems.tab.main", "Modify Colors");
        add("gui.lategamegolems.tab.bodypart", "Modify Armor");
        add("gui.lategamegolems.tab.erase", "Reset Colors");
        add("advancements.lategamegolems.description", "Upgrade Tree Of Upgraded Golem.");
        add("gui.lategamegolems.tab.preview", "Preview Golem");

        add("gui.lategamegolems.apply", "Click To Apply Changes");
        add("gui.lategamegolems.applyClear", "Toggle Clear Button First!");
        add("gui.lategamegolems.doTheClear", "Click To Clear Paint");
        add("gui.lategamegolems.applyArmorOnly", "Missing Dyes! Only Armor Will Be Updated!");
        add("gui.lategamegolems.colorRect", "Fill All Dye Slots To Unlock Colors Change");
        add("gui.lategamegolems.button.clear", "Toggle Reset Colors To Default");

        add("gui.lategamegolems.switch_accessory", "Change Armor");
        // Two keys may carry the same text; only the keys themselves must be unique.
        add("gui.lategamegolems.change_armor", "Change Armor");
        add("gui.lategamegolems.change_accessory", "Change Accessory");
        // head
        add("gui.lategamegolems.change_accessory.head", "Change Helmet Accessory");
        add("gui.lategamegolems.change_armor.head", "Change Helmet Armor");
        // chest
        add("gui.lategamegolems.change_armor.chest", "Change Chest Armor");
        add("gui.lategamegolems.change_accessory.chest", "Change Chest Accessory");
        add("gui.lategamegolems.change_accessory_back.chest", "Change Upper Back Accessory");
        // torso
        add("gui.lategamegolems.change_armor.torso", "Change Torso Armor");
        add("gui.lategamegolems.change_accessory.torso", "Change Torso Accessory");
        add("gui.lategamegolems.change_accessory_back.torso", "Change Lower Back Accessory");
        // foot
        add("gui.lategamegolems.change_accessory.right_leg", "Change Right Leg Accessory");
        add("gui.lategamegolems.change_armor.right_foot", "Change Right Foot Armor");
        add("gui.lategamegolems.change_accessory.right_foot", "Change Right Foot Accessory");
        add("gui.lategamegolems.change_armor.left_foot", "Change Left Foot Armor");
        add("gui.lategamegolems.change_accessory.left_foot", "Change Left Foot Accessory");
        // leg
        add("gui.lategamegolems.change_armor.right_leg", "Change Right Leg Armor");
        add("gui.lategamegolems.change_accessory.left_leg", "Change Left Leg Accessory");
        add("gui.lategamegolems.change_armor.left_leg", "Change Left Leg Armor");
        // shoulders
        add("gui.lategamegolems.change_accessory.right_shoulder", "Change Right Pauldron Accessory");
        add("gui.lategamegolems.change_armor.right_shoulder", "Change Right Pauldron Armor");
        add("gui.lategamegolems.change_accessory.left_shoulder", "Change Left Pauldron Accessory");
        add("gui.lategamegolems.change_armor.left_shoulder", "Change Left Pauldron Armor");

        add("gui.lategamegolems.fill_banner", "Fill Banner Slot To Unlock Banners Toggle");
        add("gui.lategamegolems.not_cooldown", "Not on Cooldown");
        // player stats on abillity
        add("gui.lategamegolems.damage_knockback", "DAMAGE/KNOCKBACK");
        add("gui.lategamegolems.flat_dmg_resist", "FLAT DAMAGE RESISTANCE");
        add("gui.lategamegolems.armor_value", "ARMOR/ARMOR TOUGHNESS");
        add("gui.lategamegolems.hp", "HP/MAX HP");

        //Advancements
        add("advancements.lategamegolems.upgrade.engineer.description", "Now, you can convert Golems en masse");
        add("advancements.lategamegolems.rare_special_weapons.description", "You Produce a High-End Gun!");
        add("advancements.lategamegolems.lgg_gem_fire_resistance.description", "Now you can invade Nether with Golems!");
        add("advancements.lategamegolems.special_weapons.description", "You got yourself your first Golem Gun!");
        add("advancements.lategamegolems.death_module.repair.description", "Even in death I still serve.");
        add("advancements.lategamegolems.titan.description", "You can now mimic a fraction of Titan's Power!");

        // Abillities/Effects
        add("special_melee.viking_shield", "Provides 10% Damage Resistance.");
        add("special_melee.viking_shield2", "Golem Can Melee Attack With This Shield");
        add("special_melee.anchor", "+50% Swimming Speed");
        add("special_melee.anchor2", "On Hit: Sets Weakness Effect On Target");
        add("special_melee.great_sword", "Scales Golem Up By 10%");
        add("special_melee.magma_hammer", "On Hit: Sets Target On Fire");
        add("special_melee.worldbreaker",  "Does Additional 50% Of Damage as True Damage");
        add("special_melee.lightning_spear", "On Hit: Chain Lighting");
        // Only text is written here; the numbers in these lines are not linked to any value in
        // this file and must be kept in step by hand.
        add("special_melee.lightning_spear.2", "Max: 6 Targets");
        add("special_melee.lightning_spear.3", "Range: 6 Blocks");
        add("special_melee.lightning_spear.4", "Cooldown: 6 Seconds");
        add("special_melee.sickle", "On Melee Kill: Target Loot Is Rolled 2 Extra Times");
        add("special_melee.sickle.2", "Does Not Affect Certain Drops");

        // Other GUI Translations
        add("gui.lategamegolems.main", "Color Body");
        add("gui.lategamegolems.head", "Color Head");
        add("gui.lategamegolems.shoulders", "Color Shoulders");

        add("gui.lategamegolems.warning", "Missing Dyes!, new color will not Apply!");
    }

    /**
     * Returns the part of id before its (skip + 1)-th underscore, or the whole id when it has
     * fewer underscores; each pass searches from just after the previous hit. For "a_b_c", skip 0
     * gives "a", skip 1 gives "a_b", and skip 2 returns "a_b_c".
     */
    private static String baseName(String id, int skip) {
        int idx = -1;
        for (int i = 0; i <= skip; i++) {
            idx = id.indexOf('_', idx + 1);
            if (idx == -1) return id;
        }
        return id.substring(0, idx);
    }
    private void registerBaseName(RegistryObject<Item> item) {
        add(item.get(), toDisplayName(baseName(item.getId().m_135815_(), 0), false));
    }
    /**
     * Keeps the id's word order, so repair_toolkit becomes "Repair Toolkit".
     */
    private void registerName(RegistryObject<Item> item) {
        add(item.get(), toDisplayName(item.getId().m_135815_(), false));
    }
    private void registerDeathModuleName(RegistryObject<Item> item) {
        add(item.get(), toDisplayName(item.getId().m_135815_(), false) + " Death Module");
    }
    /**
     * The derived text must be at least 8 characters long, or substring(8) throws
     * StringIndexOutOfBoundsException and stops generation.
     */
    private void registerAIChipName(RegistryObject<Item> item) {
        add(item.get(), toDisplayName(item.getId().m_135815_(), false).substring(8) + " AI Chip");
    }
    /**
     * This method and addUpgradedNameReused both derive text in reversed word order; they differ
     * only in which groups call them.
     */
    private void addWeaponNameReused(RegistryObject<Item> item) {
        add(item.get(), toDisplayName(item.getId().m_135815_(), true));
    }
    private void addUpgradedNameReused(RegistryObject<Item> item) {
        add(item.get(), toDisplayName(item.getId().m_135815_(), true));
    }
    /**
     * num picks a Roman tier from 1 to 5, and condition sits between the tier and "Upgrade"; any
     * other num leaves the tier text empty.
     */
    private void addTieredName(RegistryObject<Item> item, String condition, int num) {
        String result = "";
        switch (num){
            case 1:
                result = "Tier I";
                break;
            case 2:
                result = "Tier II";
                break;
            case 3:
                result = "Tier III";
                break;
            case 4:
                result = "Tier IV";
                break;
            case 5:
                result = "Tier V";
                break;
        }
        add(item.get(), result + " " + condition + "Upgrade");
    }
    /**
     * Splits the path on underscores, capitalizes the first letter of each word and joins the
     * words with single spaces; when reversed it walks the parts from last to first. For example,
     * "sword_iron" gives "Sword Iron", and reversed it gives "Iron Sword".
     */
    private static String toDisplayName(String itemPath, boolean reversed) {
        // Null and empty paths are returned as they are, without splitting.
        if (itemPath == null || itemPath.isEmpty()) return itemPath;
        final String[] parts = itemPath.split("_");
        // end is one step past the last index visited (-1 when walking backward), so the != test
        // in the loop stops correctly in both directions.
        final int start = reversed ? parts.length - 1 : 0;
        final int end   = reversed ? -1 : parts.length;
        final int step  = reversed ? -1 : 1;
        // Capacity covers every character plus one space per part, which is at least the length of
        // the result.
        StringBuilder sb = new StringBuilder(itemPath.length() + parts.length);
        for (int i = start; i != end; i += step) {
            String p = parts[i];
            // Doubled or leading underscores produce empty parts, which are skipped so no extra
            // spaces appear.
            if (p.isEmpty()) continue;
            sb.append(Character.toUpperCase(p.charAt(0))).append(p.substring(1)).append(' ');
        }
        // Removes the space left after the last word; this needs at least one word to have been
        // appended.
        sb.setLength(sb.length() - 1);
        return sb.toString();
    }
    private static String aiChipDisplayName(String path) {
        String PREFIX = "ai_chip_";
        if (!path.startsWith(PREFIX)) {
            throw new IllegalArgumentException("Invalid ai chip id: " + path);
        }
        String rest = path.substring(PREFIX.length());
        return "AI Chip: " + toTitleWords(rest);
    }

    private static String toTitleWords(String s) {
        String[] parts = s.split("_");
        StringBuilder sb = new StringBuilder(s.length());
        for (String p : parts) {
            if (p.isEmpty()) continue;
            char c = Character.toUpperCase(p.charAt(0));
            sb.append(c).append(p.substring(1)).append(' ');
        }
        if (sb.length() > 0) sb.setLength(sb.length() - 1);
        return sb.toString();
    }
}
