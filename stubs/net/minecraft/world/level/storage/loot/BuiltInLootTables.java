// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.world.level.storage.loot;

import net.minecraft.resources.ResourceLocation;

/** Ids of the vanilla chest loot tables the mod extends. */
public final class BuiltInLootTables {
    public static final ResourceLocation f_78741_ = chest("end_city_treasure"); // END_CITY_TREASURE
    public static final ResourceLocation f_78742_ = chest("simple_dungeon"); // SIMPLE_DUNGEON
    public static final ResourceLocation f_78743_ = chest("village/village_weaponsmith"); // VILLAGE_WEAPONSMITH
    public static final ResourceLocation f_78744_ = chest("village/village_toolsmith"); // VILLAGE_TOOLSMITH
    public static final ResourceLocation f_78745_ = chest("village/village_armorer"); // VILLAGE_ARMORER
    public static final ResourceLocation f_78753_ = chest("village/village_temple"); // VILLAGE_TEMPLE
    public static final ResourceLocation f_78759_ = chest("abandoned_mineshaft"); // ABANDONED_MINESHAFT
    public static final ResourceLocation f_78760_ = chest("nether_bridge"); // NETHER_BRIDGE
    public static final ResourceLocation f_78761_ = chest("stronghold_library"); // STRONGHOLD_LIBRARY
    public static final ResourceLocation f_78762_ = chest("stronghold_crossing"); // STRONGHOLD_CROSSING
    public static final ResourceLocation f_78763_ = chest("stronghold_corridor"); // STRONGHOLD_CORRIDOR
    public static final ResourceLocation f_78764_ = chest("desert_pyramid"); // DESERT_PYRAMID
    public static final ResourceLocation f_78686_ = chest("jungle_temple"); // JUNGLE_TEMPLE
    public static final ResourceLocation f_78688_ = chest("igloo_chest"); // IGLOO_CHEST
    public static final ResourceLocation f_78689_ = chest("woodland_mansion"); // WOODLAND_MANSION
    public static final ResourceLocation f_78692_ = chest("buried_treasure"); // BURIED_TREASURE
    public static final ResourceLocation f_78693_ = chest("shipwreck_map"); // SHIPWRECK_MAP
    public static final ResourceLocation f_78694_ = chest("shipwreck_supply"); // SHIPWRECK_SUPPLY
    public static final ResourceLocation f_78695_ = chest("shipwreck_treasure"); // SHIPWRECK_TREASURE
    public static final ResourceLocation f_78696_ = chest("pillager_outpost"); // PILLAGER_OUTPOST
    public static final ResourceLocation f_78697_ = chest("bastion_treasure"); // BASTION_TREASURE
    public static final ResourceLocation f_78698_ = chest("bastion_other"); // BASTION_OTHER
    public static final ResourceLocation f_78699_ = chest("bastion_bridge"); // BASTION_BRIDGE
    public static final ResourceLocation f_78700_ = chest("bastion_hoglin_stable"); // BASTION_HOGLIN_STABLE
    public static final ResourceLocation f_78701_ = chest("ruined_portal"); // RUINED_PORTAL
    public static final ResourceLocation f_230876_ = chest("ancient_city"); // ANCIENT_CITY
    public static final ResourceLocation f_230877_ = chest("ancient_city_ice_box"); // ANCIENT_CITY_ICE_BOX

    private BuiltInLootTables() {}

    /**
     * Only builds the id under chests/. The real class also registers each id in a set of every
     * built-in table and throws on a duplicate; this stub neither records the ids nor checks for
     * duplicates.
     */
    private static ResourceLocation chest(String path) { return new ResourceLocation("minecraft", "chests/" + path); }
}
