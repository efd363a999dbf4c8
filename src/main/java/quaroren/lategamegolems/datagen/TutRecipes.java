/*
 * Generates the mod's crafting and smelting recipes as data. The vanilla RecipeProvider run loop
 * calls buildRecipes once, and each builder chain in it ends in save, which passes one recipe and
 * its unlock advancement to the RecipeOutput. Many shaped recipes form tiers in which a crafted
 * mod item is the key ingredient of the next one. For example, the diamond sword plus netherite
 * ingots gives the netherite sword, and the upgrade core goes iron, emerald, diamond, netherite.
 * Recipes share no state. The one rule across them is that every saved recipe id must be unique,
 * so any result saved more than once is given an explicit id. The last block of smelting recipes
 * turns each tiered weapon back into one unit of its material.
 */
package quaroren.lategamegolems.datagen;

import java.util.concurrent.CompletableFuture;

import quaroren.lategamegolems.setup.Registration;

import net.minecraft.advancements.critereon.InventoryChangeTrigger;
import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.data.recipes.RecipeBuilder;
import net.minecraft.data.recipes.RecipeCategory;
import net.minecraft.data.recipes.RecipeOutput;
import net.minecraft.data.recipes.RecipeProvider;
import net.minecraft.data.recipes.ShapedRecipeBuilder;
import net.minecraft.data.recipes.ShapelessRecipeBuilder;
import net.minecraft.data.recipes.SimpleCookingRecipeBuilder;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;
import net.neoforged.neoforge.common.Tags;

import org.jetbrains.annotations.NotNull;

/**
 * Extends RecipeProvider, so the inherited run method drives it: it waits for the registry lookup,
 * calls buildRecipes, writes each saved recipe as JSON under the pack output, and fails the
 * generation on a duplicate recipe id.
 */
public class TutRecipes extends RecipeProvider {

    /**
     * Holds no fields of its own; both arguments only configure the inherited provider.
     */
    public TutRecipes(PackOutput output, CompletableFuture<HolderLookup.Provider> provider) {
        // The provider keeps the output target and the lookup future, and it resolves the lookup
        // before buildRecipes is called.
        super(output, provider);
    }



    /**
     * Every shaped chain follows one contract. Each non-space character in the pattern needs a
     * define, every defined key must appear in the pattern, the rows must be equal in width and at
     * most three by three, and at least one unlockedBy criterion must be added or save throws.
     * Results default to a count of one. The Registration get() calls resolve registered items, so
     * the items must already be registered when the generator runs.
     */
    @Override
    protected void buildRecipes(@NotNull RecipeOutput consumer) {
        // shield
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, Registration.LGG_SHIELD.get())
                .pattern("ooo")
                .pattern("oxo")
                .pattern("ooo")
                .define('o', Tags.Items.INGOTS_IRON)
                .define('x', ItemTags.LOGS)
                .group("late game golem shield")
                .unlockedBy("Late Game Golem Shield", InventoryChangeTrigger.TriggerInstance.hasItems(Items.IRON_INGOT))
                .save(consumer);
        // Uses the basic shield made by the recipe above as its centre 'g', so that shield has to
        // be crafted first. With 'x' on six cells and 'o' on two, it costs six iron ingots and two
        // iron blocks on top of the basic shield. has(...) is the provider's shorthand for the
        // same inventory-changed criterion that hasItems builds.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, Registration.LGG_HEAVY_SHIELD.get())
                .pattern("xxx")
                .pattern("ogo")
                .pattern("xxx")
                .define('x', Tags.Items.INGOTS_IRON)
                .define('o', Tags.Items.STORAGE_BLOCKS_IRON)
                .define('g', Registration.LGG_SHIELD.get())
                .group("late game golem shield")
                .unlockedBy("Late Game Golem Shield Heavy", has(Registration.LGG_SHIELD.get()))
                .save(consumer);
        // Also consumes a basic shield. Items.PRISMARINE_SHARD matches only that exact item, while
        // each Tags.Items or ItemTags key accepts any item in the tag. So 'x' takes only
        // prismarine shards (five of them), whereas 'y' takes any item tagged as a diamond gem.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, Registration.LGG_THORNS_SHIELD.get())
                .pattern("xyx")
                .pattern("ogo")
                .pattern("xxx")
                .define('y', Tags.Items.GEMS_DIAMOND)
                .define('o', Tags.Items.STORAGE_BLOCKS_IRON)
                .define('g', Registration.LGG_SHIELD.get())
                .define('x', Items.PRISMARINE_SHARD)
                .group("late game golem shield")
                .unlockedBy("Late Game Golem Shield Thorns", has(Registration.LGG_SHIELD.get()))
                .save(consumer);

        // Plasma Cannon, not a shield but placed in the shield group
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, Registration.LGG_PLASMA_CANNON.get())
                .pattern(" xx")
                .pattern("ooy")
                .pattern(" xx")
                .define('x', Tags.Items.STORAGE_BLOCKS_IRON)
                .define('y', Tags.Items.STORAGE_BLOCKS_DIAMOND)
                .define('o', Tags.Items.OBSIDIANS)
                .group("late game golem shield")
                .unlockedBy("Late Game Golem Shield Thorns", has(Items.IRON_INGOT))
                .save(consumer);


        // weapons

        // iron -> emerald -> diamond -> netherite

        // sword
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, Registration.LGG_SWORD_IRON.get())
                .pattern(" o ")
                .pattern(" o ")
                .pattern(" x ")
                .define('o', Tags.Items.STORAGE_BLOCKS_IRON)
                .define('x', ItemTags.LOGS)
                .group("late game golem sword")
                .unlockedBy("Late Game Golem Iron Sword", InventoryChangeTrigger.TriggerInstance.hasItems(Items.IRON_INGOT))
                .save(consumer);
        // Uses the same shape as the iron sword, with only the block tag changed. The blank outer
        // columns of " o " are trimmed when the pattern is built, so the one-wide recipe matches
        // in any of the three grid columns.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, Registration.LGG_SWORD_EMERALD.get())
                .pattern(" o ")
                .pattern(" o ")
                .pattern(" x ")
                .define('o', Tags.Items.STORAGE_BLOCKS_EMERALD)
                .define('x', ItemTags.LOGS)
                .group("late game golem sword")
                .unlockedBy("Late Game Golem Emerald Sword", InventoryChangeTrigger.TriggerInstance.hasItems(Items.EMERALD))
                .save(consumer);
        // The diamond sword made here is the 'x' ingredient of the netherite sword recipe below,
        // so changing this result changes what that tier needs.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, Registration.LGG_SWORD_DIAMOND.get())
                .pattern(" o ")
                .pattern(" o ")
                .pattern(" x ")
                .define('o', Tags.Items.STORAGE_BLOCKS_DIAMOND)
                .define('x', ItemTags.LOGS)
                .group("late game golem sword")
                .unlockedBy("Late Game Golem Diamond Sword", InventoryChangeTrigger.TriggerInstance.hasItems(Items.DIAMOND))
                .save(consumer);
        // Puts two netherite ingots above a diamond sword. Traced through both recipes, one
        // netherite sword costs two diamond blocks, one log and two netherite ingots in total.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, Registration.LGG_SWORD_NETHERITE.get())
                .pattern(" o ")
                .pattern(" o ")
                .pattern(" x ")
                .define('o', Tags.Items.INGOTS_NETHERITE)
                .define('x', Registration.LGG_SWORD_DIAMOND.get())
                .group("late game golem sword")
                .unlockedBy("Late Game Golem Netherite Sword", InventoryChangeTrigger.TriggerInstance.hasItems(Items.NETHERITE_INGOT))
                .save(consumer);

        // laser
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, Registration.LGG_LASER.get())
                .pattern("xxx")
                .pattern("veo")
                .pattern("xax")
                .define('a', Tags.Items.STORAGE_BLOCKS_COPPER)
                .define('x', Tags.Items.OBSIDIANS)
                .define('e', Tags.Items.STORAGE_BLOCKS_DIAMOND)
                .define('o', Tags.Items.GLASS_BLOCKS)
                .define('v', Tags.Items.STORAGE_BLOCKS_REDSTONE)
                .group("late game golem laser")
                .unlockedBy("Late Game Golem Laser", InventoryChangeTrigger.TriggerInstance.hasItems(Items.DIAMOND))
                .save(consumer);

        // Minigun
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, Registration.LGG_MINIGUN.get())
                .pattern(" oo")
                .pattern("xxy")
                .pattern(" oo")
                .define('o', Tags.Items.STORAGE_BLOCKS_IRON)
                .define('x', Tags.Items.INGOTS_NETHERITE)
                .define('y', Tags.Items.STORAGE_BLOCKS_GOLD)
                .group("late game golem laser")
                .unlockedBy("Late Game Golem Laser", InventoryChangeTrigger.TriggerInstance.hasItems(Items.IRON_INGOT))
                .save(consumer);

        // Flamer
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, Registration.LGG_FLAMER.get())
                .pattern("eeo")
                .pattern("yax")
                .pattern("ggg")
                .define('x', Tags.Items.STORAGE_BLOCKS_IRON)
                .define('o', Items.NETHERITE_SCRAP)
                .define('y', Items.FLINT_AND_STEEL)
                .define('e', Tags.Items.INGOTS_IRON)
                .define('a', Items.DISPENSER)
                .define('g', Items.FIRE_CHARGE)
                .group("late game golem Flamer")
                .unlockedBy("Late Game Golem Flamer", InventoryChangeTrigger.TriggerInstance.hasItems(Items.FLINT_AND_STEEL))
                .save(consumer);
        // Flamer Magic
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, Registration.LGG_FLAMER_MAGIC.get())
                .pattern(" u ")
                .pattern("ae ")
                .define('a', Items.END_CRYSTAL)
                .define('e', Registration.LGG_FLAMER.get())
                .define('u', Tags.Items.INGOTS_NETHERITE)
                .group("late game golem Flamer Magic")
                .unlockedBy("Late Game Golem Flamer Magic", InventoryChangeTrigger.TriggerInstance.hasItems(Registration.LGG_FLAMER.get()))
                .save(consumer);

        // ai
        // follower
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, Registration.LGG_AI_CHIP_FOLLOWER.get())
                .pattern("xox")
                .pattern("tet")
                .pattern("xox")
                .define('x', Tags.Items.INGOTS_IRON)
                .define('t', Tags.Items.INGOTS_GOLD)
                .define('e', Tags.Items.BONES)
                .define('o', Tags.Items.DUSTS_REDSTONE)
                .group("late game golem ai")
                .unlockedBy("Late Game Golem AI Follower", InventoryChangeTrigger.TriggerInstance.hasItems(Items.REDSTONE))
                .save(consumer);

        // guard
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, Registration.LGG_AI_CHIP_GUARD.get())
                .pattern("xox")
                .pattern("tet")
                .pattern("xox")
                .define('x', Tags.Items.INGOTS_IRON)
                .define('t', Tags.Items.GEMS_LAPIS)
                .define('e', Tags.Items.GEMS_PRISMARINE)
                .define('o', Tags.Items.DUSTS_REDSTONE)
                .group("late game golem ai")
                .unlockedBy("Late Game Golem AI Guard", InventoryChangeTrigger.TriggerInstance.hasItems(Items.REDSTONE))
                .save(consumer);


        // gems
        // gem of regeneration
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, Registration.LGG_GEM_REGEN.get())
                .pattern(" x ")
                .pattern("xox")
                .pattern(" x ")
                .define('x', Tags.Items.DUSTS_REDSTONE)
                .define('o', Items.GHAST_TEAR)
                .group("late game golem fire gem")
                .unlockedBy("Late Game Golem Gem of Regeneration", InventoryChangeTrigger.TriggerInstance.hasItems(Items.GHAST_TEAR))
                .save(consumer);

        // gem of speed
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, Registration.LGG_GEM_SPEED.get())
                .pattern(" x ")
                .pattern("xox")
                .pattern(" x ")
                .define('x', Tags.Items.GEMS_LAPIS)
                .define('o', Items.SUGAR)
                .group("late game golem speed gem")
                .unlockedBy("Late Game Golem Gem of Speed", InventoryChangeTrigger.TriggerInstance.hasItems(Items.LAPIS_LAZULI))
                .save(consumer);

        // Shares the plus shape of the other gems: four 'x' cells around one 'o', with the corners
        // empty. That gives four items from the pink dye tag around a single pufferfish.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, Registration.LGG_GEM_SWIM_SPEED.get())
                .pattern(" x ")
                .pattern("xox")
                .pattern(" x ")
                .define('x', Tags.Items.DYES_PINK)
                .define('o', Items.PUFFERFISH)
                .group("late game golem swim speed gem")
                .unlockedBy("Late Game Golem Gem of Swim Speed", InventoryChangeTrigger.TriggerInstance.hasItems(Items.PUFFERFISH))
                .save(consumer);



        // gem of strength
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, Registration.LGG_GEM_STRENGTH.get())
                .pattern(" x ")
                .pattern("xox")
                .pattern(" x ")
                .define('x', Tags.Items.GEMS_AMETHYST)
                .define('o', Tags.Items.RODS_BLAZE)
                .group("late game golem strength gem")
                .unlockedBy("Late Game Golem Gem of Strength", InventoryChangeTrigger.TriggerInstance.hasItems(Items.BLAZE_ROD))
                .save(consumer);

        // gem of fire-resistance
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, Registration.LGG_GEM_FIRE_RESISTANCE.get())
                .pattern(" x ")
                .pattern("xox")
                .pattern(" x ")
                .define('x', Tags.Items.DUSTS_GLOWSTONE)
                .define('o', Items.MAGMA_CREAM)
                .group("late game golem fire resistance gem")
                .unlockedBy("Late Game Golem Gem of Fire Resistance", InventoryChangeTrigger.TriggerInstance.hasItems(Items.GLOWSTONE))
                .save(consumer);

        //death process

        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, Registration.LGG_DEATH_PROCESS_EXPLODE.get())
                .pattern("xex")
                .pattern("ooo")
                .pattern("xtx")
                .define('x', Tags.Items.INGOTS_IRON)
                .define('o', Items.TNT)
                .define('e', Tags.Items.STORAGE_BLOCKS_REDSTONE)
                .define('t', Items.FLINT_AND_STEEL)

                .group("late game golem process deactivate")
                .unlockedBy("Late Game Golem Death Process Deactivate", InventoryChangeTrigger.TriggerInstance.hasItems(Items.REDSTONE))
                .save(consumer);

        // Counting the pattern gives four iron ingots in the corners, one redstone block at the
        // top, three emeralds ('o' twice in the middle row and once at the bottom) and a totem in
        // the centre. The item made here is an ingredient of both the deactivate-teleport and the
        // self-repair recipes.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, Registration.LGG_DEATH_PROCESS_DEACTIVATE.get())
                .pattern("xex")
                .pattern("oto")
                .pattern("xox")
                .define('x', Tags.Items.INGOTS_IRON)
                .define('o', Items.EMERALD)
                .define('e', Tags.Items.STORAGE_BLOCKS_REDSTONE)
                .define('t', Items.TOTEM_OF_UNDYING)

                .group("late game golem process explode")
                .unlockedBy("Late Game Golem Death Process Explode", InventoryChangeTrigger.TriggerInstance.hasItems(Items.TNT))
                .save(consumer);

        // Surrounds the deactivate item with six ender pearls ('x' twice in each row), a map on
        // top and a compass below. Its result is in turn the centre of the second
        // self-repair-teleport recipe.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, Registration.LGG_DEATH_PROCESS_DEACTIVATE_TELEPORT.get())
                .pattern("xex")
                .pattern("xox")
                .pattern("xtx")
                .define('x', Tags.Items.ENDER_PEARLS)
                .define('o', Registration.LGG_DEATH_PROCESS_DEACTIVATE.get())
                .define('e', Items.MAP)
                .define('t', Items.COMPASS)

                .group("late game golem process deactivate teleport")
                .unlockedBy("Late Game Golem Death Process Deactivate and Teleport", InventoryChangeTrigger.TriggerInstance.hasItems(Registration.LGG_DEATH_PROCESS_DEACTIVATE.get()))
                .save(consumer);

        // Puts the deactivate item in the centre, two enchanted golden apples beside it, two
        // totems above and below, and four redstone dusts in the corners.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, Registration.LGG_DEATH_PROCESS_SELF_REPAIR.get())
                .pattern("vov")
                .pattern("xex")
                .pattern("vov")
                .define('x', Items.ENCHANTED_GOLDEN_APPLE)
                .define('o', Items.TOTEM_OF_UNDYING)
                .define('v', Tags.Items.DUSTS_REDSTONE)
                .define('e', Registration.LGG_DEATH_PROCESS_DEACTIVATE.get())

                .group("late game golem process self repair")
                .unlockedBy("Late Game Golem Death Process Self Repair", InventoryChangeTrigger.TriggerInstance.hasItems(Registration.LGG_DEATH_PROCESS_DEACTIVATE.get()))
                .save(consumer);

        // Makes the self-repair-teleport item from the self-repair item with the same pearl, map
        // and compass frame as the deactivate-teleport recipe. Saved with the default id, which is
        // derived from the result item.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, Registration.LGG_DEATH_PROCESS_SELF_REPAIR_TELEPORT.get())
                .pattern("xex")
                .pattern("xox")
                .pattern("xtx")
                .define('x', Tags.Items.ENDER_PEARLS)
                .define('o', Registration.LGG_DEATH_PROCESS_SELF_REPAIR.get())
                .define('e', Items.MAP)
                .define('t', Items.COMPASS)

                .group("late game golem process self repair teleport")
                .unlockedBy("Late Game Golem Death Process Self Repair and Teleport", InventoryChangeTrigger.TriggerInstance.hasItems(Registration.LGG_DEATH_PROCESS_DEACTIVATE.get()))
                .save(consumer);

        // Gives a second route to the same result, this time from the deactivate-teleport item
        // with the apple, totem and redstone frame. The default id is already taken by the recipe
        // above, and the provider rejects duplicates. So the id is the result's namespaced id with
        // "2" appended, a string that save parses back into a resource location. Passing an id
        // equal to the default would also make save throw. Sharing the group shows both routes
        // under one recipe-book entry.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, Registration.LGG_DEATH_PROCESS_SELF_REPAIR_TELEPORT.get())
                .pattern("vov")
                .pattern("xex")
                .pattern("vov")
                .define('x', Items.ENCHANTED_GOLDEN_APPLE)
                .define('o', Items.TOTEM_OF_UNDYING)
                .define('v', Tags.Items.DUSTS_REDSTONE)
                .define('e', Registration.LGG_DEATH_PROCESS_DEACTIVATE_TELEPORT.get())

                .group("late game golem process self repair teleport")
                .unlockedBy("Late Game Golem Death Process Self Repair and Teleport 2", InventoryChangeTrigger.TriggerInstance.hasItems(Registration.LGG_DEATH_PROCESS_DEACTIVATE.get()))
                .save(consumer, RecipeBuilder.getDefaultRecipeId(Registration.LGG_DEATH_PROCESS_SELF_REPAIR_TELEPORT.get()) +"2");

        // upgrades

        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, Registration.LGG_UPGRADE_NETHERITE.get())
                .pattern("oxo")
                .pattern("oyo")
                .pattern("oxo")
                .define('o', Items.OBSIDIAN)
                .define('x', Tags.Items.INGOTS_NETHERITE)
                .define('y', Registration.LGG_UPGRADE_DIAMOND.get())

                .group("late game golem upgrade")
                .unlockedBy("Late Game Golem Upgrade IV", InventoryChangeTrigger.TriggerInstance.hasItems(Registration.LGG_UPGRADE_DIAMOND.get()))
                .save(consumer);

        // Consumes an emerald upgrade and adds six diamonds and two diamond blocks. The recipes
        // here are independent entries, so the netherite recipe above can name this result even
        // though this recipe is written later in the method.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, Registration.LGG_UPGRADE_DIAMOND.get())
                .pattern("xxx")
                .pattern("eoe")
                .pattern("xxx")
                .define('x', Tags.Items.GEMS_DIAMOND)
                .define('e', Tags.Items.STORAGE_BLOCKS_DIAMOND)
                .define('o', Registration.LGG_UPGRADE_EMERALD.get())

                .group("late game golem upgrade")
                .unlockedBy("Late Game Golem Upgrade III", InventoryChangeTrigger.TriggerInstance.hasItems(Registration.LGG_UPGRADE_IRON.get()))
                .save(consumer);

        // Consumes an iron upgrade, with six emeralds ('x' rows) and two emerald blocks ('e')
        // around it.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, Registration.LGG_UPGRADE_EMERALD.get())
                .pattern("xxx")
                .pattern("eoe")
                .pattern("xxx")
                .define('x', Tags.Items.GEMS_EMERALD)
                .define('e', Tags.Items.STORAGE_BLOCKS_EMERALD)
                .define('o', Registration.LGG_UPGRADE_IRON.get())

                .group("late game golem upgrade")
                .unlockedBy("Late Game Golem Upgrade II", InventoryChangeTrigger.TriggerInstance.hasItems(Registration.LGG_UPGRADE_IRON.get()))
                .save(consumer);

        // The base of the upgrade chain, made only from vanilla materials: six iron ingots, two
        // copper blocks and one iron block. Items.IRON_BLOCK matches only that exact block, unlike
        // the storage-block tags used in other recipes.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, Registration.LGG_UPGRADE_IRON.get())
                .pattern("xxx")
                .pattern("eoe")
                .pattern("xxx")
                .define('x', Tags.Items.INGOTS_IRON)
                .define('e', Tags.Items.STORAGE_BLOCKS_COPPER)
                .define('o', Items.IRON_BLOCK)

                .group("late game golem upgrade")
                .unlockedBy("Late Game Golem Upgrade I", InventoryChangeTrigger.TriggerInstance.hasItems(Items.IRON_INGOT))
                .save(consumer);

        // All nine cells are filled. It costs two iron blocks, one paper, two redstone blocks, any
        // item in the wooden chest tag, two emeralds and one lapis block.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, Registration.LGG_UPGRADE_PACKAGE.get())
                .pattern("xox")
                .pattern("aea")
                .pattern("tvt")
                .define('x', Tags.Items.STORAGE_BLOCKS_IRON)
                .define('a', Tags.Items.STORAGE_BLOCKS_REDSTONE)
                .define('e', Tags.Items.CHESTS_WOODEN)
                .define('v', Tags.Items.STORAGE_BLOCKS_LAPIS)
                .define('t', Tags.Items.GEMS_EMERALD)
                .define('o', Items.PAPER)
                .group("late game golem upgrade package")
                .unlockedBy("Late Game Golem Upgrade Package", InventoryChangeTrigger.TriggerInstance.hasItems(Items.PAPER))
                .save(consumer);

        // Consumes an iron upgrade in the centre, with four emeralds in the corners, golden apples
        // above and below, and red dye (any item in the tag) on both sides.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, Registration.LGG_UPGRADE_MEDIC.get())
                .pattern("xox")
                .pattern("aea")
                .pattern("xox")
                .define('x', Tags.Items.GEMS_EMERALD)
                .define('e', Registration.LGG_UPGRADE_IRON.get())
                .define('o', Items.GOLDEN_APPLE)
                .define('a', Tags.Items.DYES_RED)
                .group("late game golem upgrade")
                .unlockedBy("Late Game Golem Upgrade Medic", has(Items.IRON_INGOT))
                .save(consumer);

        // Consumes a diamond upgrade. Four empty buckets sit on the edges and four copper blocks
        // in the corners.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, Registration.LGG_UPGRADE_WATERFIGHTER.get())
                .pattern("xox")
                .pattern("oeo")
                .pattern("xox")
                .define('x', Tags.Items.STORAGE_BLOCKS_COPPER)
                .define('o', Items.BUCKET)
                .define('e', Registration.LGG_UPGRADE_DIAMOND.get())
                .group("late game golem upgrade")
                .unlockedBy("Late Game Golem Upgrade WaterFighter", has(Registration.LGG_UPGRADE_DIAMOND.get()))
                .save(consumer);

        // Consumes a netherite upgrade. Water buckets carry a crafting remainder in vanilla, so
        // the four 'o' cells hand back four empty buckets after crafting.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, Registration.LGG_UPGRADE_FIREFIGHTER.get())
                .pattern("xox")
                .pattern("oeo")
                .pattern("xox")
                .define('x', Tags.Items.OBSIDIANS)
                .define('o', Items.WATER_BUCKET)
                .define('e', Registration.LGG_UPGRADE_NETHERITE.get())
                .group("late game golem upgrade")
                .unlockedBy("Late Game Golem Upgrade FireFighter", has(Registration.LGG_UPGRADE_NETHERITE.get()))
                .save(consumer);

        // Consumes an iron upgrade, with furnaces above and below, glass bottles on both sides and
        // emeralds in the four corners.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, Registration.LGG_UPGRADE_XP.get())
                .pattern("xnx")
                .pattern("oyo")
                .pattern("xnx")
                .define('y', Registration.LGG_UPGRADE_IRON.get())
                .define('o', Items.GLASS_BOTTLE)
                .define('n', Items.FURNACE)
                .define('x', Tags.Items.GEMS_EMERALD)
                .group("late game golem upgrade")
                .unlockedBy("Late Game Golem Upgrade XP", has(Registration.LGG_UPGRADE_IRON.get()))
                .save(consumer);

        // Consumes a diamond upgrade. A crafting table sits on top, two iron blocks in the upper
        // corners, two redstone blocks on the sides and copper blocks in the lower corners.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, Registration.LGG_UPGRADE_ENGINEER.get())
                .pattern("xlx")
                .pattern("oyo")
                .pattern("axa")
                .define('x', Tags.Items.STORAGE_BLOCKS_IRON)
                .define('o', Tags.Items.STORAGE_BLOCKS_REDSTONE)
                .define('l', Items.CRAFTING_TABLE)
                .define('a', Tags.Items.STORAGE_BLOCKS_COPPER)
                .define('y', Registration.LGG_UPGRADE_DIAMOND.get())
                .group("late game golem upgrade")
                .unlockedBy("Late Game Golem Upgrade Engineer", has(Registration.LGG_UPGRADE_DIAMOND.get()))
                .save(consumer);

        // Consumes an emerald upgrade, with six gold ingots and two gold blocks around it.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, Registration.LGG_UPGRADE_RES_GOLD.get())
                .pattern("xxx")
                .pattern("oyo")
                .pattern("xxx")
                .define('x', Tags.Items.INGOTS_GOLD)
                .define('o', Tags.Items.STORAGE_BLOCKS_GOLD)
                .define('y', Registration.LGG_UPGRADE_EMERALD.get())
                .group("late game golem upgrade")
                .unlockedBy("Late Game Golem Upgrade Res Gold", has(Registration.LGG_UPGRADE_EMERALD.get()))
                .save(consumer);

        // Same layout as the recipe above and also consumes an emerald upgrade. Only the
        // surrounding materials differ: six emeralds and two emerald blocks.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, Registration.LGG_UPGRADE_RES_EMERALD.get())
                .pattern("xxx")
                .pattern("oyo")
                .pattern("xxx")
                .define('x', Tags.Items.GEMS_EMERALD)
                .define('o', Tags.Items.STORAGE_BLOCKS_EMERALD)
                .define('y', Registration.LGG_UPGRADE_EMERALD.get())
                .group("late game golem upgrade")
                .unlockedBy("Late Game Golem Upgrade Res Emerald", has(Registration.LGG_UPGRADE_EMERALD.get()))
                .save(consumer);

        // Starts the heavy tier. It consumes an iron upgrade, with four iron blocks in the corners
        // and four copper blocks on the edges.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, Registration.LGG_UPGRADE_HEAVY_IRON.get())
                .pattern("xox")
                .pattern("oeo")
                .pattern("xox")
                .define('x', Tags.Items.STORAGE_BLOCKS_IRON)
                .define('o', Tags.Items.STORAGE_BLOCKS_COPPER)
                .define('e', Registration.LGG_UPGRADE_IRON.get())
                .group("late game golem upgrade")
                .unlockedBy("Late Game Golem Upgrade Heavy Iron", has(Registration.LGG_UPGRADE_IRON.get()))
                .save(consumer);

        // Consumes the heavy iron upgrade rather than a plain one, so each heavy tier needs the
        // one before it.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, Registration.LGG_UPGRADE_HEAVY_EMERALD.get())
                .pattern("xox")
                .pattern("oeo")
                .pattern("xox")
                .define('x', Tags.Items.STORAGE_BLOCKS_LAPIS)
                .define('o', Tags.Items.STORAGE_BLOCKS_EMERALD)
                .define('e', Registration.LGG_UPGRADE_HEAVY_IRON.get())
                .group("late game golem upgrade")
                .unlockedBy("Late Game Golem Upgrade Heavy Emerald", has(Registration.LGG_UPGRADE_IRON.get()))
                .save(consumer);

        // Consumes the heavy emerald upgrade, with gold blocks in the corners and diamond blocks
        // on the edges.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, Registration.LGG_UPGRADE_HEAVY_DIAMOND.get())
                .pattern("xox")
                .pattern("oeo")
                .pattern("xox")
                .define('x', Tags.Items.STORAGE_BLOCKS_GOLD)
                .define('o', Tags.Items.STORAGE_BLOCKS_DIAMOND)
                .define('e', Registration.LGG_UPGRADE_HEAVY_EMERALD.get())
                .group("late game golem upgrade")
                .unlockedBy("Late Game Golem Upgrade Heavy Diamond", has(Registration.LGG_UPGRADE_IRON.get()))
                .save(consumer);

        // The last heavy tier. It consumes the heavy diamond upgrade plus four netherite ingots
        // and four redstone blocks. Traced back, it takes one iron upgrade, then the heavy iron,
        // heavy emerald and heavy diamond crafts in that order.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, Registration.LGG_UPGRADE_HEAVY_NETHERITE.get())
                .pattern("xox")
                .pattern("oeo")
                .pattern("xox")
                .define('x', Tags.Items.STORAGE_BLOCKS_REDSTONE)
                .define('o', Tags.Items.INGOTS_NETHERITE)
                .define('e', Registration.LGG_UPGRADE_HEAVY_DIAMOND.get())
                .group("late game golem upgrade")
                .unlockedBy("Late Game Golem Upgrade Heavy Netherite", has(Registration.LGG_UPGRADE_IRON.get()))
                .save(consumer);

        // A ring of eight iron ingots around one redstone block, with no mod item needed.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, Registration.LGG_REPAIR_TOOLKIT.get())
                .pattern("xxx")
                .pattern("xox")
                .pattern("xxx")

                .define('x', Tags.Items.INGOTS_IRON)
                .define('o', Tags.Items.STORAGE_BLOCKS_REDSTONE)

                .group("late game golem upgrade package")
                .unlockedBy("Late Game Golem Upgrade Package", InventoryChangeTrigger.TriggerInstance.hasItems(Items.PAPER))
                .save(consumer);


        // mace
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, Registration.LGG_MACE_IRON.get())
                .pattern(" ox")
                .pattern(" xo")
                .pattern("x  ")
                .define('o', Tags.Items.STORAGE_BLOCKS_IRON)
                .define('x', Tags.Items.INGOTS_IRON)
                .group("late game golem mace")
                .unlockedBy("Late Game Golem Iron Mace", InventoryChangeTrigger.TriggerInstance.hasItems(Items.IRON_INGOT))
                .save(consumer);
        // The diagonal mace shape takes three iron ingots and two material blocks. Shaped recipes
        // also match the horizontally mirrored layout, so the shape can be laid out in either
        // direction.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, Registration.LGG_MACE_EMERALD.get())
                .pattern(" ox")
                .pattern(" xo")
                .pattern("x  ")
                .define('o', Tags.Items.STORAGE_BLOCKS_EMERALD)
                .define('x', Tags.Items.INGOTS_IRON)
                .group("late game golem mace")
                .unlockedBy("Late Game Golem Emerald Mace", InventoryChangeTrigger.TriggerInstance.hasItems(Items.EMERALD))
                .save(consumer);
        // Same diagonal shape as the iron and emerald maces, with diamond blocks as the material.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, Registration.LGG_MACE_DIAMOND.get())
                .pattern(" ox")
                .pattern(" xo")
                .pattern("x  ")
                .define('o', Tags.Items.STORAGE_BLOCKS_DIAMOND)
                .define('x', Tags.Items.INGOTS_IRON)
                .group("late game golem mace")
                .unlockedBy("Late Game Golem Diamond Mace", InventoryChangeTrigger.TriggerInstance.hasItems(Items.DIAMOND))
                .save(consumer);
        // Unlike the lower tiers, it uses the straight one-column shape, with two netherite ingots
        // above a diamond mace. It therefore matches in any grid column.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, Registration.LGG_MACE_NETHERITE.get())
                .pattern(" o ")
                .pattern(" o ")
                .pattern(" x ")
                .define('o', Tags.Items.INGOTS_NETHERITE)
                .define('x', Registration.LGG_MACE_DIAMOND.get())
                .group("late game golem mace")
                .unlockedBy("Late Game Golem Netherite Mace", InventoryChangeTrigger.TriggerInstance.hasItems(Items.NETHERITE_INGOT))
                .save(consumer);

        // axe
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, Registration.LGG_AXE_IRON.get())
                .pattern("yxo")
                .pattern(" xo")
                .pattern(" x ")
                .define('o', Tags.Items.STORAGE_BLOCKS_IRON)
                .define('y', Tags.Items.INGOTS_IRON)
                .define('x', ItemTags.LOGS)
                .group("late game golem axe")
                .unlockedBy("Late Game Golem Iron Axe", InventoryChangeTrigger.TriggerInstance.hasItems(Items.IRON_INGOT))
                .save(consumer);
        // Uses the axe shape: one emerald at the top left, three logs down the middle column and
        // two emerald blocks down the right.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, Registration.LGG_AXE_EMERALD.get())
                .pattern("yxo")
                .pattern(" xo")
                .pattern(" x ")
                .define('o', Tags.Items.STORAGE_BLOCKS_EMERALD)
                .define('y', Tags.Items.GEMS_EMERALD)
                .define('x', ItemTags.LOGS)
                .group("late game golem axe")
                .unlockedBy("Late Game Golem Emerald Axe", InventoryChangeTrigger.TriggerInstance.hasItems(Items.EMERALD))
                .save(consumer);
        // Same axe shape as the iron and emerald tiers, with a diamond gem and diamond blocks.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, Registration.LGG_AXE_DIAMOND.get())
                .pattern("yxo")
                .pattern(" xo")
                .pattern(" x ")
                .define('o', Tags.Items.STORAGE_BLOCKS_DIAMOND)
                .define('y', Tags.Items.GEMS_DIAMOND)
                .define('x', ItemTags.LOGS)
                .group("late game golem axe")
                .unlockedBy("Late Game Golem Diamond Axe", InventoryChangeTrigger.TriggerInstance.hasItems(Items.DIAMOND))
                .save(consumer);
        // Two netherite ingots above a diamond axe, in a one-column shape that is trimmed and
        // matches in any column.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, Registration.LGG_AXE_NETHERITE.get())
                .pattern(" y ")
                .pattern(" y ")
                .pattern(" x ")
                .define('y', Tags.Items.INGOTS_NETHERITE)
                .define('x', Registration.LGG_AXE_DIAMOND.get())
                .group("late game golem axe")
                .unlockedBy("Late Game Golem Netherite Axe", InventoryChangeTrigger.TriggerInstance.hasItems(Items.NETHERITE_INGOT))
                .save(consumer);


        // spear
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, Registration.LGG_SPEAR_IRON.get())
                .pattern(" y ")
                .pattern("oxo")
                .pattern(" x ")
                .define('y', Tags.Items.STORAGE_BLOCKS_IRON)
                .define('o', Tags.Items.INGOTS_IRON)
                .define('x', ItemTags.LOGS)
                .group("late game golem spear")
                .unlockedBy("Late Game Golem Iron Spear", InventoryChangeTrigger.TriggerInstance.hasItems(Items.IRON_INGOT))
                .save(consumer);
        // One emerald block at the tip, two emeralds beside the upper log and two logs in total
        // down the middle.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, Registration.LGG_SPEAR_EMERALD.get())
                .pattern(" y ")
                .pattern("oxo")
                .pattern(" x ")
                .define('y', Tags.Items.STORAGE_BLOCKS_EMERALD)
                .define('o', Tags.Items.GEMS_EMERALD)
                .define('x', ItemTags.LOGS)
                .group("late game golem spear")
                .unlockedBy("Late Game Golem Emerald Spear", InventoryChangeTrigger.TriggerInstance.hasItems(Items.EMERALD))
                .save(consumer);
        // Same spear shape with a diamond block tip and two diamonds.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, Registration.LGG_SPEAR_DIAMOND.get())
                .pattern(" y ")
                .pattern("oxo")
                .pattern(" x ")
                .define('y', Tags.Items.STORAGE_BLOCKS_DIAMOND)
                .define('o', Tags.Items.GEMS_DIAMOND)
                .define('x', ItemTags.LOGS)
                .group("late game golem spear")
                .unlockedBy("Late Game Golem Diamond Spear", InventoryChangeTrigger.TriggerInstance.hasItems(Items.DIAMOND))
                .save(consumer);
        // The blank top row and the blank side columns are trimmed, leaving a one-by-two recipe: a
        // netherite ingot above a diamond spear. It fits in three columns at two heights, six
        // positions in all.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, Registration.LGG_SPEAR_NETHERITE.get())
                .pattern("   ")
                .pattern(" o ")
                .pattern(" x ")
                .define('o', Tags.Items.INGOTS_NETHERITE)
                .define('x', Registration.LGG_SPEAR_DIAMOND.get())
                .group("late game golem spear")
                .unlockedBy("Late Game Golem Netherite Spear", InventoryChangeTrigger.TriggerInstance.hasItems(Items.NETHERITE_INGOT))
                .save(consumer);


        // helping stuff

        // teleporter
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, Registration.LGG_TELEPORTER.get())
                .pattern("xox")
                .pattern("oyo")
                .pattern("xex")
                .define('x', Tags.Items.DUSTS_REDSTONE)
                .define('o', Tags.Items.ENDER_PEARLS)
                .define('y', Items.OAK_BUTTON)
                .define('e', Tags.Items.INGOTS_COPPER)
                .group("late game golem teleporter")
                .unlockedBy("Late Game Golem Teleporter", InventoryChangeTrigger.TriggerInstance.hasItems(Items.REDSTONE))
                .save(consumer);

        // teleporter crafted from a teleporter
        ShapelessRecipeBuilder.shapeless(RecipeCategory.MISC, Registration.LGG_TELEPORTER.get())
                .requires(Registration.LGG_TELEPORTER.get())
                .group("late game golem teleporter")
                .unlockedBy("has_lgg_teleporter", has(Registration.LGG_TELEPORTER.get()))
                .save(consumer, RecipeBuilder.getDefaultRecipeId(Registration.LGG_TELEPORTER.get()) +"2");




        // smelting weapons back into their material
        SimpleCookingRecipeBuilder.smelting(Ingredient.of(Registration.LGG_SPEAR_IRON.get()), RecipeCategory.MISC, Items.IRON_BLOCK , 0.0F, 200).unlockedBy( "iron_lgg_weapon_spear", has(Registration.LGG_WEAPON_TAG)).save(consumer, "lgg_iron_smelt_spear");
        // Each smelting recipe gives one unit of material, 0.0F experience and a cook time of 200
        // ticks, which is 10 seconds at 20 ticks per second. Four recipes here return an iron
        // block, so default ids derived from the result would collide. Each recipe therefore gets
        // an explicit id. The iron sword cost two iron blocks and a log, and smelting returns one
        // block.
        SimpleCookingRecipeBuilder.smelting(Ingredient.of(Registration.LGG_SWORD_IRON.get()), RecipeCategory.MISC, Items.IRON_BLOCK , 0.0F, 200).unlockedBy( "iron_lgg_weapon_sword", has(Registration.LGG_WEAPON_TAG)).save(consumer, "lgg_iron_smelt_sword");
        // The iron axe cost two iron blocks, one iron ingot and three logs; smelting returns one
        // iron block.
        SimpleCookingRecipeBuilder.smelting(Ingredient.of(Registration.LGG_AXE_IRON.get()), RecipeCategory.MISC, Items.IRON_BLOCK , 0.0F, 200).unlockedBy( "iron_lgg_weapon_axe", has(Registration.LGG_WEAPON_TAG)).save(consumer, "lgg_iron_smelt_axe");
        // The iron mace cost two iron blocks and three iron ingots; smelting returns one iron
        // block.
        SimpleCookingRecipeBuilder.smelting(Ingredient.of(Registration.LGG_MACE_IRON.get()), RecipeCategory.MISC, Items.IRON_BLOCK , 0.0F, 200).unlockedBy( "iron_lgg_weapon_mace", has(Registration.LGG_WEAPON_TAG)).save(consumer, "lgg_iron_smelt_mace");

        // has on a tag key unlocks when the player holds any item in that weapon tag, so one
        // criterion covers every smelting recipe.
        SimpleCookingRecipeBuilder.smelting(Ingredient.of(Registration.LGG_SPEAR_EMERALD.get()), RecipeCategory.MISC, Items.EMERALD_BLOCK , 0.0F, 200).unlockedBy( "emerald_lgg_weapon_spear", has(Registration.LGG_WEAPON_TAG)).save(consumer, "lgg_emerald_smelt_spear");
        // The emerald sword cost two emerald blocks and a log; smelting returns one emerald block.
        SimpleCookingRecipeBuilder.smelting(Ingredient.of(Registration.LGG_SWORD_EMERALD.get()), RecipeCategory.MISC, Items.EMERALD_BLOCK , 0.0F, 200).unlockedBy( "emerald_lgg_weapon_sword", has(Registration.LGG_WEAPON_TAG)).save(consumer, "lgg_emerald_smelt_sword");
        // The emerald axe cost two emerald blocks, one emerald and three logs; smelting returns
        // one emerald block.
        SimpleCookingRecipeBuilder.smelting(Ingredient.of(Registration.LGG_AXE_EMERALD.get()), RecipeCategory.MISC, Items.EMERALD_BLOCK , 0.0F, 200).unlockedBy( "emerald_lgg_weapon_axe", has(Registration.LGG_WEAPON_TAG)).save(consumer, "lgg_emerald_smelt_axe");
        // The emerald mace cost two emerald blocks and three iron ingots; smelting returns one
        // emerald block.
        SimpleCookingRecipeBuilder.smelting(Ingredient.of(Registration.LGG_MACE_EMERALD.get()), RecipeCategory.MISC, Items.EMERALD_BLOCK , 0.0F, 200).unlockedBy( "emerald_lgg_weapon_mace", has(Registration.LGG_WEAPON_TAG)).save(consumer, "lgg_emerald_smelt_mace");

        // Like the other diamond recipes, this one returns a single diamond block.
        SimpleCookingRecipeBuilder.smelting(Ingredient.of(Registration.LGG_SPEAR_DIAMOND.get()), RecipeCategory.MISC, Items.DIAMOND_BLOCK , 0.0F, 200).unlockedBy( "diamond_lgg_weapon_spear", has(Registration.LGG_WEAPON_TAG)).save(consumer, "lgg_diamond_smelt_spear");
        // The criterion name only keys the criterion inside this recipe's own advancement, so it
        // need not match the names used by other recipes.
        SimpleCookingRecipeBuilder.smelting(Ingredient.of(Registration.LGG_SWORD_DIAMOND.get()), RecipeCategory.MISC, Items.DIAMOND_BLOCK , 0.0F, 200).unlockedBy( "diamond__lgg_weapon_sword", has(Registration.LGG_WEAPON_TAG)).save(consumer, "lgg_diamond_smelt_sword");
        // The diamond axe cost two diamond blocks, one diamond and three logs; smelting returns
        // one diamond block.
        SimpleCookingRecipeBuilder.smelting(Ingredient.of(Registration.LGG_AXE_DIAMOND.get()), RecipeCategory.MISC, Items.DIAMOND_BLOCK , 0.0F, 200).unlockedBy( "diamond__lgg_weapon_axe", has(Registration.LGG_WEAPON_TAG)).save(consumer, "lgg_diamond_smelt_axe");
        // The diamond mace cost two diamond blocks and three iron ingots; smelting returns one
        // diamond block.
        SimpleCookingRecipeBuilder.smelting(Ingredient.of(Registration.LGG_MACE_DIAMOND.get()), RecipeCategory.MISC, Items.DIAMOND_BLOCK , 0.0F, 200).unlockedBy( "diamond__lgg_weapon_mace", has(Registration.LGG_WEAPON_TAG)).save(consumer, "lgg_diamond_smelt_mace");

        // The netherite spear cost one ingot plus a diamond spear. Smelting returns one netherite
        // ingot and nothing of the diamond spear.
        SimpleCookingRecipeBuilder.smelting(Ingredient.of(Registration.LGG_SPEAR_NETHERITE.get()), RecipeCategory.MISC, Items.NETHERITE_INGOT , 0.0F, 200).unlockedBy( "netherite_lgg_weapon_spear", has(Registration.LGG_WEAPON_TAG)).save(consumer, "lgg_netherite_smelt_spear");
        // The netherite sword cost two ingots plus a diamond sword; smelting returns one netherite
        // ingot.
        SimpleCookingRecipeBuilder.smelting(Ingredient.of(Registration.LGG_SWORD_NETHERITE.get()), RecipeCategory.MISC, Items.NETHERITE_INGOT , 0.0F, 200).unlockedBy( "netherite_lgg_weapon_sword", has(Registration.LGG_WEAPON_TAG)).save(consumer, "lgg_netherite_smelt_sword");
        // The netherite axe cost two ingots plus a diamond axe; smelting returns one netherite
        // ingot.
        SimpleCookingRecipeBuilder.smelting(Ingredient.of(Registration.LGG_AXE_NETHERITE.get()), RecipeCategory.MISC, Items.NETHERITE_INGOT , 0.0F, 200).unlockedBy( "netherite_lgg_weapon_axe", has(Registration.LGG_WEAPON_TAG)).save(consumer, "lgg_netherite_smelt_axe");
        // The netherite mace cost two ingots plus a diamond mace; smelting returns one netherite
        // ingot.
        SimpleCookingRecipeBuilder.smelting(Ingredient.of(Registration.LGG_MACE_NETHERITE.get()), RecipeCategory.MISC, Items.NETHERITE_INGOT , 0.0F, 200).unlockedBy( "netherite_lgg_weapon_mace", has(Registration.LGG_WEAPON_TAG)).save(consumer, "lgg_netherite_smelt_mace");


    }
}
