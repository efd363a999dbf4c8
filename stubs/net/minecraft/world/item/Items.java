// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

/** The vanilla items the mod names (and the banners), registered under minecraft: ids. Block items find their block by id. */
public class Items {
    public static final Item f_41852_ = register("air", new Item(new Item.Properties())); // AIR
    public static final Item f_41855_ = register("magma_block", new BlockItem(new ResourceLocation("minecraft", "magma_block"), new Item.Properties())); // MAGMA_BLOCK
    public static final Item f_41869_ = register("piston", new BlockItem(new ResourceLocation("minecraft", "piston"), new Item.Properties())); // PISTON
    public static final Item f_41913_ = register("cobblestone", new BlockItem(new ResourceLocation("minecraft", "cobblestone"), new Item.Properties())); // COBBLESTONE
    public static final Item f_41959_ = register("diamond_block", new BlockItem(new ResourceLocation("minecraft", "diamond_block"), new Item.Properties())); // DIAMOND_BLOCK
    public static final Item f_41960_ = register("crafting_table", new BlockItem(new ResourceLocation("minecraft", "crafting_table"), new Item.Properties())); // CRAFTING_TABLE
    public static final Item f_41962_ = register("enchanting_table", new BlockItem(new ResourceLocation("minecraft", "enchanting_table"), new Item.Properties())); // ENCHANTING_TABLE
    public static final Item f_41996_ = register("tnt", new BlockItem(new ResourceLocation("minecraft", "tnt"), new Item.Properties())); // TNT
    /**
     * TORCH is a plain Item here, so it places no block; in Minecraft it is a block item placing
     * the standing or wall torch.
     */
    public static final Item f_42000_ = register("torch", new Item(new Item.Properties())); // TORCH
    public static final Item f_42046_ = register("anvil", new BlockItem(new ResourceLocation("minecraft", "anvil"), new Item.Properties())); // ANVIL
    public static final Item f_42110_ = register("emerald_block", new BlockItem(new ResourceLocation("minecraft", "emerald_block"), new Item.Properties())); // EMERALD_BLOCK
    public static final Item f_42264_ = register("observer", new BlockItem(new ResourceLocation("minecraft", "observer"), new Item.Properties())); // OBSERVER
    public static final Item f_42350_ = register("dispenser", new BlockItem(new ResourceLocation("minecraft", "dispenser"), new Item.Properties())); // DISPENSER
    public static final Item f_42384_ = register("iron_shovel", new Item(new Item.Properties().durability(250))); // IRON_SHOVEL
    /**
     * Both are plain Items with durability 250 here, while in Minecraft they are iron-tier shovel
     * and pickaxe items with mining behaviour.
     */
    public static final Item f_42385_ = register("iron_pickaxe", new Item(new Item.Properties().durability(250))); // IRON_PICKAXE
    public static final Item f_42403_ = register("gunpowder", new Item(new Item.Properties())); // GUNPOWDER
    /**
     * Food items such as this one get no food properties here, unlike in Minecraft.
     */
    public static final Item f_42406_ = register("bread", new Item(new Item.Properties())); // BREAD
    public static final Item f_42409_ = register("flint_and_steel", new Item(new Item.Properties().durability(64))); // FLINT_AND_STEEL
    public static final Item f_42411_ = register("bow", new Item(new Item.Properties().durability(384))); // BOW
    public static final Item f_42416_ = register("iron_ingot", new Item(new Item.Properties())); // IRON_INGOT
    public static final Item f_42417_ = register("gold_ingot", new Item(new Item.Properties())); // GOLD_INGOT
    public static final Item f_42419_ = register("netherite_scrap", new Item(new Item.Properties())); // NETHERITE_SCRAP
    public static final Item f_42436_ = register("golden_apple", new Item(new Item.Properties().m_41497_(Rarity.RARE))); // GOLDEN_APPLE
    public static final Item f_42437_ = register("enchanted_golden_apple", new Item(new Item.Properties().m_41497_(Rarity.EPIC))); // ENCHANTED_GOLDEN_APPLE
    public static final Item f_42446_ = register("bucket", new Item(new Item.Properties().stacksTo(16))); // BUCKET
    /**
     * These buckets have no crafting remainder here; in Minecraft each leaves an empty bucket
     * after crafting and is its own item class that places water or is drunk.
     */
    public static final Item f_42447_ = register("water_bucket", new Item(new Item.Properties().stacksTo(1))); // WATER_BUCKET
    public static final Item f_42455_ = register("milk_bucket", new Item(new Item.Properties().stacksTo(1))); // MILK_BUCKET
    public static final Item f_42492_ = register("cyan_dye", new Item(new Item.Properties())); // CYAN_DYE
    public static final Item f_42494_ = register("blue_dye", new Item(new Item.Properties())); // BLUE_DYE
    public static final Item f_42496_ = register("green_dye", new Item(new Item.Properties())); // GREEN_DYE
    public static final Item f_42497_ = register("red_dye", new Item(new Item.Properties())); // RED_DYE
    public static final Item f_42498_ = register("black_dye", new Item(new Item.Properties())); // BLACK_DYE
    public static final Item f_42501_ = register("sugar", new Item(new Item.Properties())); // SUGAR
    public static final Item f_42516_ = register("paper", new Item(new Item.Properties())); // PAPER
    public static final Item f_42522_ = register("compass", new Item(new Item.Properties())); // COMPASS
    public static final Item f_42529_ = register("pufferfish", new Item(new Item.Properties())); // PUFFERFISH
    public static final Item f_42535_ = register("white_dye", new Item(new Item.Properties())); // WHITE_DYE
    public static final Item f_42537_ = register("magenta_dye", new Item(new Item.Properties())); // MAGENTA_DYE
    public static final Item f_42539_ = register("yellow_dye", new Item(new Item.Properties())); // YELLOW_DYE
    public static final Item f_42542_ = register("magma_cream", new Item(new Item.Properties())); // MAGMA_CREAM
    public static final Item f_42546_ = register("glistering_melon_slice", new Item(new Item.Properties())); // GLISTERING_MELON_SLICE
    public static final Item f_42585_ = register("blaze_rod", new Item(new Item.Properties())); // BLAZE_ROD
    public static final Item f_42586_ = register("ghast_tear", new Item(new Item.Properties())); // GHAST_TEAR
    public static final Item f_42590_ = register("glass_bottle", new Item(new Item.Properties())); // GLASS_BOTTLE
    public static final Item f_42591_ = register("spider_eye", new Item(new Item.Properties())); // SPIDER_EYE
    public static final Item f_42593_ = register("blaze_powder", new Item(new Item.Properties())); // BLAZE_POWDER
    public static final Item f_42612_ = register("experience_bottle", new Item(new Item.Properties().m_41497_(Rarity.UNCOMMON))); // EXPERIENCE_BOTTLE
    public static final Item f_42613_ = register("fire_charge", new Item(new Item.Properties())); // FIRE_CHARGE
    public static final Item f_42616_ = register("emerald", new Item(new Item.Properties())); // EMERALD
    public static final Item f_42650_ = register("armor_stand", new Item(new Item.Properties().stacksTo(16))); // ARMOR_STAND
    public static final Item f_42656_ = register("name_tag", new NameTagItem(new Item.Properties())); // NAME_TAG
    public static final Item f_42676_ = register("end_crystal", new Item(new Item.Properties().m_41497_(Rarity.RARE))); // END_CRYSTAL
    public static final Item f_42695_ = register("prismarine_shard", new Item(new Item.Properties())); // PRISMARINE_SHARD
    public static final Item f_42717_ = register("crossbow", new Item(new Item.Properties().durability(465))); // CROSSBOW
    public static final Item f_42719_ = register("loom", new BlockItem(new ResourceLocation("minecraft", "loom"), new Item.Properties())); // LOOM
    /**
     * No crafting remainder here; Minecraft's dragon breath leaves a glass bottle behind after
     * crafting.
     */
    public static final Item f_42729_ = register("dragon_breath", new Item(new Item.Properties().m_41497_(Rarity.UNCOMMON))); // DRAGON_BREATH
    public static final Item f_42730_ = register("chorus_fruit", new Item(new Item.Properties())); // CHORUS_FRUIT
    public static final Item f_42737_ = register("spectral_arrow", new Item(new Item.Properties())); // SPECTRAL_ARROW
    public static final Item f_42747_ = register("totem_of_undying", new Item(new Item.Properties().stacksTo(1).m_41497_(Rarity.UNCOMMON))); // TOTEM_OF_UNDYING
    public static final Item f_42748_ = register("shulker_shell", new Item(new Item.Properties())); // SHULKER_SHELL
    public static final Item f_42778_ = register("lantern", new BlockItem(new ResourceLocation("minecraft", "lantern"), new Item.Properties())); // LANTERN
    public static final Item f_42779_ = register("soul_lantern", new BlockItem(new ResourceLocation("minecraft", "soul_lantern"), new Item.Properties())); // SOUL_LANTERN
    public static final Item f_42793_ = register("target", new BlockItem(new ResourceLocation("minecraft", "target"), new Item.Properties())); // TARGET
    public static final Item f_151041_ = register("sculk_sensor", new BlockItem(new ResourceLocation("minecraft", "sculk_sensor"), new Item.Properties())); // SCULK_SENSOR
    public static final Item ROTTEN_FLESH = register("rotten_flesh", new Item(new Item.Properties())); // for the zombie's loot table
    /**
     * Not in Minecraft's Items; indexed by DyeColor id so that each of the 16 colours has one
     * slot.
     */
    public static final BannerItem[] BANNERS = new BannerItem[16];

    static {
        for (DyeColor c : DyeColor.values())
            BANNERS[c.getId()] = register(c.getName() + "_banner", new BannerItem(c, new Item.Properties().stacksTo(16)));
    }

    private static <T extends Item> T register(String path, T item) {
        return BuiltInRegistries.f_257033_.register(new ResourceLocation("minecraft", path), item);
    }
}
