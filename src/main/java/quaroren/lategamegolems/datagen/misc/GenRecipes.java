/*
 * Generates the mod's crafting and cooking recipe data. The overridden entry point runs each
 * recipe-family method in turn against one shared consumer. Each family method describes its
 * recipes through a set of static helpers. The helpers turn Key and ShapelessKey records into
 * ingredients, open a shaped or shapeless builder in the COMBAT category, attach one or two
 * criteria from items or tags, and hand the result to the consumer. Ids come from the result item
 * unless a helper appends a suffix, which is how a second recipe for the same item avoids
 * colliding with the first.
 */
package quaroren.lategamegolems.datagen.misc;

import java.util.function.Consumer;

import quaroren.lategamegolems.setup.LGGItemTags;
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
import net.minecraft.data.recipes.FinishedRecipe;
import net.minecraft.data.recipes.RecipeBuilder;
import net.minecraft.data.recipes.RecipeCategory;
import net.minecraft.data.recipes.RecipeProvider;
import net.minecraft.data.recipes.ShapedRecipeBuilder;
import net.minecraft.data.recipes.ShapelessRecipeBuilder;
import net.minecraft.data.recipes.SimpleCookingRecipeBuilder;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.common.Tags;
import net.minecraftforge.registries.RegistryObject;

import org.jetbrains.annotations.NotNull;

/**
 * Recipe provider that declares no fields of its own: everything it produces goes through the
 * consumer passed into the overridden method, which is why every helper below can be static and
 * called from any family method.
 */
public class GenRecipes extends RecipeProvider
{

    /**
     * Passes the pack output straight to RecipeProvider; no other setup happens here.
     */
    public GenRecipes(PackOutput output)
    {
        super(output);
    }

    /**
     * Entry point handed the sink for finished recipes. Every family method writes into this same
     * consumer, so ids must be unique across all of them; a repeated recipe id is rejected by the
     * provider, which is why alternate recipes below use suffixed ids.
     */
    @Override
    protected void m_245200_(@NotNull Consumer<FinishedRecipe> consumer)
    {
        // The call order only decides the order in which recipes reach the consumer; no family
        // method reads anything another one writes.
        shieldRecipes(consumer);
        aiChipRecipe(consumer);
        gemRecipes(consumer);
        gemIIRecipes(consumer);
        gemLegendaryRecipes(consumer);
        deathProcessRecipes(consumer);
        basicUpgradeRecipes(consumer);
        specialUpgradeRecipes(consumer);
        miscRecipes(consumer);
        swordRecipes(consumer);
        maceRecipes(consumer);
        hammerRecipes(consumer);
        axeRecipes(consumer);
        spearRecipes(consumer);
        shoulderSpecialWeaponRecipes(consumer);
        bodySpecialWeaponRecipes(consumer);
        armSpecialWeaponRecipes(consumer);
        smeltingRecipes(consumer);
    }

    /**
     * One shaped recipe for the titan gem in its own group. A group, the holder and two tags
     * select the overload that adds two tag criteria, each named "has_" plus text read from its
     * tag key.
     */
    private void gemLegendaryRecipes(@NotNull Consumer<FinishedRecipe> consumer)
    {
        String groupName = "lategamegolems:legendary_gem";
        // The blank third row keeps a three-row grid whose bottom row is empty, so the
        // nether-star-tag 'x' cells and the block-tag centre sit in the top two rows.
        shapedRecipe(consumer, groupName, Gems.GEM_TITAN, Tags.Items.NETHER_STARS, Tags.Items.ORES_NETHERITE_SCRAP, new String[]{" x ", "xox", "   "}, new Key('x', Tags.Items.NETHER_STARS), new Key('o', Tags.Items.STORAGE_BLOCKS_NETHERITE));
    }

    /**
     * Tier II gems. The shaped ones consume a gem made in gemRecipes as their centre ingredient
     * and use that same gem as the criterion. The shapeless ones merge two gems from gemRecipes
     * with one diamond-tag ingredient.
     */
    private void gemIIRecipes(@NotNull Consumer<FinishedRecipe> consumer)
    {
        String groupName = "lategamegolems:tier_II_gem";

        shapedRecipe(consumer, groupName, Gems.GEM_RAGE, Gems.GEM_STRENGTH, new String[]{"xex",
                "xox",
                "xex"},
                new Key('x', Tags.Items.STORAGE_BLOCKS_LAPIS),
                new Key('o', Gems.GEM_STRENGTH),
                new Key('e', Tags.Items.STORAGE_BLOCKS_EMERALD));

        // Passing a tag as the criterion resolves to the shapeless overload that names its
        // criterion from the tag and saves under the result's own id. None of these three set a
        // group, unlike the shaped tier II gems.
        shapelessRecipe(consumer, Gems.GEM_VITALITY, Tags.Items.GEMS_DIAMOND, new ShapelessKey(Gems.GEM_REGEN), new ShapelessKey(Gems.GEM_DURABILITY), new ShapelessKey(Tags.Items.GEMS_DIAMOND));
        shapelessRecipe(consumer, Gems.GEM_MOBILITY, Tags.Items.GEMS_DIAMOND, new ShapelessKey(Gems.GEM_SPEED), new ShapelessKey(Gems.GEM_SWIM_SPEED), new ShapelessKey(Tags.Items.GEMS_DIAMOND));
        shapelessRecipe(consumer, Gems.GEM_PROTECTION, Tags.Items.GEMS_DIAMOND, new ShapelessKey(Gems.GEM_FIRE_RESISTANCE), new ShapelessKey(Gems.GEM_PURITY), new ShapelessKey(Tags.Items.GEMS_DIAMOND));

        // Passing the accuracy gem's RegistryObject, not a resolved Item, selects the
        // group-and-holder overload, which calls get() on it inside the helper.
        shapedRecipe(consumer, groupName, Gems.GEM_IMPROVED_TARGETING_SYSTEMS, Gems.GEM_ACCURACY, new String[]{"xox",
                "oeo",
                "xox"},
                new Key('x', Items.f_42793_),
                new Key('o', Items.f_42264_),
                new Key('e', Gems.GEM_ACCURACY));
    }

    /**
     * Arm weapons: four shaped base recipes, then three pairs of shapeless recipes. In each pair
     * the first joins two of a weapon into its larger form and the second splits the larger form
     * back into two.
     */
    private static void armSpecialWeaponRecipes(@NotNull Consumer<FinishedRecipe> consumer)
    {
        shapedRecipe(consumer, SpecialWeapons.PLASMA_CANNON, Tags.Items.GEMS_DIAMOND, new String[]{" tx",
                "eeo",
                " kx"},
                new Key('x', Tags.Items.STORAGE_BLOCKS_IRON),
                new Key('o', Tags.Items.STORAGE_BLOCKS_DIAMOND),
                new Key('e', Tags.Items.OBSIDIAN),
                new Key('t', Tags.Items.GLASS),
                new Key('k', Tags.Items.INGOTS_IRON));
        // An item field, not a tag, is the criterion here, so this resolves to the no-group
        // overload taking a resolved Item. The same field also fills the top-right 'o' cell.
        shapedRecipe(consumer, SpecialWeapons.FLAMER, Items.f_42419_, new String[]{"tto",
                "ekx",
                "mmm"},
                new Key('x', Tags.Items.STORAGE_BLOCKS_IRON),
                new Key('o', Items.f_42419_),
                new Key('e', Items.f_42409_),
                new Key('t', Tags.Items.INGOTS_IRON),
                new Key('k', Items.f_41855_),
                new Key('m', Items.f_42613_));
        // Only two rows are given, so this recipe uses a two-row grid. The existing flamer sits in
        // the middle column of the second row, and the flamer holder is also the criterion.
        shapedRecipe(consumer, SpecialWeapons.FLAMER_MAGIC, SpecialWeapons.FLAMER, new String[]{" e ",
                "xo "},
                new Key('x', Items.f_42729_),
                new Key('o', SpecialWeapons.FLAMER),
                new Key('e', Tags.Items.INGOTS_NETHERITE));
        shapedRecipe(consumer, SpecialWeapons.AUTOCANNON_SINGLE, Tags.Items.ORES_NETHERITE_SCRAP, new String[]{"tte",
                "oxx",
                "tte"},
                new Key('x', Tags.Items.STORAGE_BLOCKS_IRON),
                new Key('o', Tags.Items.INGOTS_NETHERITE),
                new Key('e', Tags.Items.STORAGE_BLOCKS_DIAMOND),
                new Key('t', Tags.Items.INGOTS_IRON));

        // Join: two single autocannons in a shapeless grid give one double autocannon. It is saved
        // under the double's derived id with "_2" appended, and the single autocannon item is the
        // criterion.
        shapelessRecipe(consumer, SpecialWeapons.AUTOCANNON_DOUBLE, "_2", SpecialWeapons.AUTOCANNON_SINGLE.get(), new ShapelessKey(SpecialWeapons.AUTOCANNON_SINGLE, 2));
        // Split: the int overload opens the builder with an output count, so one double autocannon
        // yields two singles. The "_3" suffix keeps this id apart from the shaped
        // single-autocannon recipe above, which is saved under the single's unsuffixed id.
        shapelessRecipe(consumer, SpecialWeapons.AUTOCANNON_SINGLE, 2, "_3", SpecialWeapons.AUTOCANNON_DOUBLE.get(), new ShapelessKey(SpecialWeapons.AUTOCANNON_DOUBLE));

        // The flamer pair here and the magic-flamer pair below follow the autocannon pattern
        // exactly: two in, one heavy out with "_2"; one heavy in, two out with "_3".
        shapelessRecipe(consumer, SpecialWeapons.HEAVY_FLAMER, "_2", SpecialWeapons.FLAMER.get(), new ShapelessKey(SpecialWeapons.FLAMER, 2));
        shapelessRecipe(consumer, SpecialWeapons.FLAMER, 2, "_3", SpecialWeapons.HEAVY_FLAMER.get(), new ShapelessKey(SpecialWeapons.HEAVY_FLAMER));

        shapelessRecipe(consumer, SpecialWeapons.HEAVY_FLAMER_MAGIC, "_2", SpecialWeapons.FLAMER_MAGIC.get(), new ShapelessKey(SpecialWeapons.FLAMER_MAGIC, 2));
        shapelessRecipe(consumer, SpecialWeapons.FLAMER_MAGIC, 2, "_3", SpecialWeapons.HEAVY_FLAMER_MAGIC.get(), new ShapelessKey(SpecialWeapons.HEAVY_FLAMER_MAGIC));
    }

    /**
     * Two shaped body weapons. The multi rocket launcher's eight 'x' cells around its centre are
     * rocket launchers made by shoulderSpecialWeaponRecipes.
     */
    private static void bodySpecialWeaponRecipes(@NotNull Consumer<FinishedRecipe> consumer)
    {
        shapedRecipe(consumer, SpecialWeapons.MULTI_ROCKET_LAUNCHER, Tags.Items.GEMS_DIAMOND, new String[]{"xxx",
                "xox",
                "xxx"},
                new Key('x', SpecialWeapons.ROCKET_LAUNCHER),
                new Key('o', Items.f_42350_));
        // The left column holds only the middle-row 'o'. The four 'x' cells are iron-block-tag
        // ingredients at the top and bottom of the right two columns.
        shapedRecipe(consumer, SpecialWeapons.MINIGUN, Tags.Items.INGOTS_NETHERITE, new String[]{" xx",
                "ooe",
                " xx"},
                new Key('x', Tags.Items.STORAGE_BLOCKS_IRON),
                new Key('o', Tags.Items.INGOTS_NETHERITE),
                new Key('e', Tags.Items.STORAGE_BLOCKS_GOLD));
    }

    /**
     * Shoulder weapons. Later recipes consume earlier results: the bolter feeds the twin bolter
     * and the rail gun, and the laser feeds the rail gun and the twin lascannon. The rail gun and
     * twin lascannon use their consumed weapon as the criterion, and the twin bolter uses the
     * bolter item.
     */
    private static void shoulderSpecialWeaponRecipes(@NotNull Consumer<FinishedRecipe> consumer)
    {
        shapedRecipe(consumer, SpecialWeapons.LASER, Tags.Items.GEMS_DIAMOND, new String[]{"ooo",
                "ket",
                "oxo"},
                new Key('x', Tags.Items.STORAGE_BLOCKS_COPPER),
                new Key('o', Tags.Items.OBSIDIAN),
                new Key('e', Tags.Items.STORAGE_BLOCKS_DIAMOND),
                new Key('t', Tags.Items.GLASS),
                new Key('k', Tags.Items.STORAGE_BLOCKS_REDSTONE));
        // The criterion tag (iron ingots) also fills the 'x' cells in the top and bottom rows, so
        // the same tag serves as both criterion and ingredient.
        shapedRecipe(consumer, SpecialWeapons.ROCKET_LAUNCHER, Tags.Items.INGOTS_IRON, new String[]{"oxm",
                "etk",
                "oxm"},
                new Key('x', Tags.Items.INGOTS_IRON),
                new Key('o', Tags.Items.STORAGE_BLOCKS_COPPER),
                new Key('e', Tags.Items.STORAGE_BLOCKS_IRON),
                new Key('t', Tags.Items.GEMS_DIAMOND),
                new Key('k', Items.f_41855_),
                new Key('m', Tags.Items.OBSIDIAN));
        shapedRecipe(consumer, SpecialWeapons.BOLTER, Tags.Items.INGOTS_IRON, new String[]{"xxt",
                "oke",
                "ttx"},
                new Key('x', Tags.Items.OBSIDIAN),
                new Key('o', Tags.Items.STORAGE_BLOCKS_DIAMOND),
                new Key('e', Items.f_41855_),
                new Key('t', Tags.Items.INGOTS_IRON),
                new Key('k', Tags.Items.STORAGE_BLOCKS_COPPER));
        // Two bolters, shapeless, give one twin bolter. This overload takes a resolved Item
        // criterion and saves under the twin bolter's own id, with no suffix and no group.
        shapelessRecipe(consumer, SpecialWeapons.TWIN_BOLTER, SpecialWeapons.BOLTER.get(), new ShapelessKey(SpecialWeapons.BOLTER, 2));
        // Both a laser and a bolter go into the middle row between the redstone-block-tag 'o' and
        // the obsidian-tag rows. Only the bolter holder is passed as the criterion.
        shapedRecipe(consumer, SpecialWeapons.RAIL_GUN, SpecialWeapons.BOLTER, new String[]{"xxx",
                "oet",
                "xxx"},
                new Key('x', Tags.Items.OBSIDIAN),
                new Key('o', Tags.Items.STORAGE_BLOCKS_REDSTONE),
                new Key('e', SpecialWeapons.LASER),
                new Key('t', SpecialWeapons.BOLTER));
        // The middle row " xe" leaves its left cell empty. The two lasers sit at the top and
        // bottom of the left column.
        shapedRecipe(consumer, SpecialWeapons.TWIN_LASCANNON, SpecialWeapons.LASER, new String[]{"tox",
                " xe",
                "tox"},
                new Key('x', Tags.Items.INGOTS_IRON),
                new Key('o', Tags.Items.INGOTS_COPPER),
                new Key('e', Tags.Items.STORAGE_BLOCKS_COPPER),
                new Key('t', SpecialWeapons.LASER));
    }

    /**
     * Tools and utility items. Apart from the two teleporter recipes, which share the group
     * "teleporter", none of these set a group.
     */
    private static void miscRecipes(@NotNull Consumer<FinishedRecipe> consumer)
    {
        // The same item field is both the criterion and the top-middle 'm' cell above a
        // wooden-chest-tag centre.
        shapedRecipe(consumer, Tools.UPGRADE_PACKAGE, Items.f_42516_, new String[]{"xmx",
                "oeo",
                "ktk"},
                new Key('x', Tags.Items.STORAGE_BLOCKS_IRON),
                new Key('o', Tags.Items.STORAGE_BLOCKS_REDSTONE),
                new Key('e', Tags.Items.CHESTS_WOODEN),
                new Key('t', Tags.Items.STORAGE_BLOCKS_LAPIS),
                new Key('k', Tags.Items.GEMS_EMERALD),
                new Key('m', Items.f_42516_));
        // The tag used as the criterion is also the top-middle 'o' ingredient. A holder plus a
        // tag, with no group, resolves to the overload that builds its criterion name from the
        // tag.
        shapedRecipe(consumer, ItemRegister.LGG_UPGRADE_PAINTER_ITEM, ItemTags.f_13191_, new String[]{"xox",
                "xex",
                "xtx"},
                new Key('x', Items.f_42446_),
                new Key('o', ItemTags.f_13191_),
                new Key('e', Items.f_42719_),
                new Key('t', ItemTags.f_13168_));
        // Eight iron-ingot-tag cells ring one redstone-block-tag centre. The criterion is an item
        // field that does not appear in the grid.
        shapedRecipe(consumer, Tools.REPAIR_TOOLKIT, Items.f_42516_, new String[]{"xxx",
                "xox",
                "xxx"},
                new Key('x', Tags.Items.INGOTS_IRON),
                new Key('o', Tags.Items.STORAGE_BLOCKS_REDSTONE));
        // The leading string here is the group, not an id. It resolves to the group-plus-tag
        // overload, so the recipe is saved under the teleporter's unsuffixed id.
        shapedRecipe(consumer, "teleporter", Tools.TELEPORTER, Tags.Items.INGOTS_IRON,
                new String[]{"xox",
                        "oeo",
                        "xtx"},
                new Key('x', Tags.Items.DUSTS_REDSTONE),
                new Key('o', Tags.Items.ENDER_PEARLS),
                new Key('e', ItemTags.f_13171_),
                new Key('t', Tags.Items.INGOTS_COPPER));
        // Built inline rather than through a helper: one teleporter in gives one teleporter out,
        // in group "teleporter", with the teleporter itself as the criterion. It is saved under
        // the derived id plus "_2" so it does not clash with the shaped teleporter recipe just
        // above.
        ShapelessRecipeBuilder.m_245498_(RecipeCategory.COMBAT, Tools.TELEPORTER.get()).m_126209_(Tools.TELEPORTER.get()).m_126145_("teleporter").m_126132_(m_176602_(Tools.TELEPORTER.get()), m_125977_(Tools.TELEPORTER.get())).m_176500_(consumer, RecipeBuilder.m_176493_(Tools.TELEPORTER.get()) + "_2");
    }

    /**
     * Spears come in three shaped tiers that share one pattern and differ only in material tags,
     * then a shapeless netherite step that starts from the diamond spear.
     */
    private static void spearRecipes(@NotNull Consumer<FinishedRecipe> consumer)
    {
        String groupName = "lategamegolems:spear";
        // Five cells form the spear: 'e' on top, an 'o' on either side of the upper 'x', and a
        // second 'x' below it in the centre column. 'x' is the same item tag in every melee recipe
        // here.
        shapedRecipe(consumer, groupName, MeleeWeapons.SPEAR_IRON, Tags.Items.INGOTS_IRON, new String[]{" e ",
                "oxo",
                " x "},
                new Key('x', ItemTags.f_13182_),
                new Key('o', Tags.Items.INGOTS_IRON),
                new Key('e', Tags.Items.STORAGE_BLOCKS_IRON));
        shapedRecipe(consumer, groupName, MeleeWeapons.SPEAR_EMERALD, Tags.Items.GEMS_EMERALD, new String[]{" e ",
                "oxo",
                " x "},
                new Key('x', ItemTags.f_13182_),
                new Key('o', Tags.Items.GEMS_EMERALD),
                new Key('e', Tags.Items.STORAGE_BLOCKS_EMERALD));
        shapedRecipe(consumer, groupName, MeleeWeapons.SPEAR_DIAMOND, Tags.Items.GEMS_DIAMOND, new String[]{" e ",
                "oxo",
                " x "},
                new Key('x', ItemTags.f_13182_),
                new Key('o', Tags.Items.GEMS_DIAMOND),
                new Key('e', Tags.Items.STORAGE_BLOCKS_DIAMOND));
        // The spear's netherite step takes the diamond spear plus a single unit of the added item;
        // the axe, hammer, mace and sword steps below each take two.
        shapelessRecipe(consumer, groupName, MeleeWeapons.SPEAR_NETHERITE, Items.f_42419_, new ShapelessKey(MeleeWeapons.SPEAR_DIAMOND), new ShapelessKey(Items.f_42419_));
    }

    /**
     * Axes follow the same scheme: three shaped tiers with identical patterns, then a shapeless
     * upgrade from the diamond axe.
     */
    private static void axeRecipes(@NotNull Consumer<FinishedRecipe> consumer)
    {
        String groupName = "lategamegolems:axe";
        // The 'x' handle runs down the centre column. Block-tag 'o' cells fill the right column of
        // the top two rows, and a single material-tag 'e' sits in the top-left cell.
        shapedRecipe(consumer, groupName, MeleeWeapons.AXE_IRON, Tags.Items.INGOTS_IRON, new String[]{"exo",
                " xo",
                " x "},
                new Key('x', ItemTags.f_13182_),
                new Key('o', Tags.Items.STORAGE_BLOCKS_IRON),
                new Key('e', Tags.Items.INGOTS_IRON));
        shapedRecipe(consumer, groupName, MeleeWeapons.AXE_EMERALD, Tags.Items.GEMS_EMERALD, new String[]{"exo",
                " xo",
                " x "},
                new Key('x', ItemTags.f_13182_),
                new Key('o', Tags.Items.STORAGE_BLOCKS_EMERALD),
                new Key('e', Tags.Items.GEMS_EMERALD));
        shapedRecipe(consumer, groupName, MeleeWeapons.AXE_DIAMOND, Tags.Items.GEMS_DIAMOND, new String[]{"exo",
                " xo",
                " x "},
                new Key('x', ItemTags.f_13182_),
                new Key('o', Tags.Items.STORAGE_BLOCKS_DIAMOND),
                new Key('e', Tags.Items.GEMS_DIAMOND));
        // The quantity 2 makes the netherite axe need the diamond axe plus two of the added item,
        // three ingredients in total.
        shapelessRecipe(consumer, groupName, MeleeWeapons.AXE_NETHERITE, Items.f_42419_, new ShapelessKey(MeleeWeapons.AXE_DIAMOND), new ShapelessKey(Items.f_42419_, 2));
    }

    /**
     * Hammers put a full row of three material blocks on top of a two-cell handle, then use the
     * same two-unit netherite upgrade as the axe.
     */
    private static void hammerRecipes(@NotNull Consumer<FinishedRecipe> consumer)
    {
        String groupName = "lategamegolems:hammer";
        // With only two keys, the bottom two rows leave their outer cells empty, so the head is
        // the whole top row and the handle is the centre column below it.
        shapedRecipe(consumer, groupName, MeleeWeapons.HAMMER_IRON, Tags.Items.INGOTS_IRON, new String[]{"ooo",
                " x ",
                " x "},
                new Key('x', ItemTags.f_13182_),
                new Key('o', Tags.Items.STORAGE_BLOCKS_IRON));
        shapedRecipe(consumer, groupName, MeleeWeapons.HAMMER_EMERALD, Tags.Items.GEMS_EMERALD, new String[]{"ooo",
                " x ",
                " x "},
                new Key('x', ItemTags.f_13182_),
                new Key('o', Tags.Items.STORAGE_BLOCKS_EMERALD));
        shapedRecipe(consumer, groupName, MeleeWeapons.HAMMER_DIAMOND, Tags.Items.GEMS_DIAMOND, new String[]{"ooo",
                " x ",
                " x "},
                new Key('x', ItemTags.f_13182_),
                new Key('o', Tags.Items.STORAGE_BLOCKS_DIAMOND));
        shapelessRecipe(consumer, groupName, MeleeWeapons.HAMMER_NETHERITE, Items.f_42419_, new ShapelessKey(MeleeWeapons.HAMMER_DIAMOND), new ShapelessKey(Items.f_42419_, 2));
    }

    /**
     * Maces, plus the wooden log. The log is the same diagonal of three 'x' cells with no
     * material, and it shares the mace group.
     */
    private static void maceRecipes(@NotNull Consumer<FinishedRecipe> consumer)
    {
        String groupName = "lategamegolems:mace";
        // Three 'x' cells run from the top-right to the bottom-left corner. The criterion reuses
        // the tag that fills those cells.
        shapedRecipe(consumer, groupName, MeleeWeapons.WOODEN_LOG, ItemTags.f_13182_, new String[]{"  x",
                " x ",
                "x  "},
                new Key('x', ItemTags.f_13182_));
        // The iron, emerald and diamond maces keep the log's diagonal and add two block-tag 'o'
        // cells beside its upper end.
        shapedRecipe(consumer, groupName, MeleeWeapons.MACE_IRON, Tags.Items.INGOTS_IRON, new String[]{" ox",
                " xo",
                "x  "},
                new Key('x', ItemTags.f_13182_),
                new Key('o', Tags.Items.STORAGE_BLOCKS_IRON));
        shapedRecipe(consumer, groupName, MeleeWeapons.MACE_EMERALD, Tags.Items.GEMS_EMERALD, new String[]{" ox",
                " xo",
                "x  "},
                new Key('x', ItemTags.f_13182_),
                new Key('o', Tags.Items.STORAGE_BLOCKS_EMERALD));
        shapedRecipe(consumer, groupName, MeleeWeapons.MACE_DIAMOND, Tags.Items.GEMS_DIAMOND, new String[]{" ox",
                " xo",
                "x  "},
                new Key('x', ItemTags.f_13182_),
                new Key('o', Tags.Items.STORAGE_BLOCKS_DIAMOND));
        // As with the axe and hammer, the diamond mace plus two of the added item gives the
        // netherite mace, saved under its own id within the mace group.
        shapelessRecipe(consumer, groupName, MeleeWeapons.MACE_NETHERITE, Items.f_42419_, new ShapelessKey(MeleeWeapons.MACE_DIAMOND), new ShapelessKey(Items.f_42419_, 2));
    }

    /**
     * Special upgrades. Each recipe consumes one upgrade item, either from the basic ladder or a
     * hellfire tier, and none of them set a group. The overload is chosen by what follows the
     * result: a holder alone, a holder plus a tag, or a second holder.
     */
    private static void specialUpgradeRecipes(@NotNull Consumer<FinishedRecipe> consumer)
    {
        // An upgrade holder plus a tag selects the overload that adds two criteria, the tag
        // criterion first and the item criterion second.
        shapedRecipe(consumer, Upgrades.UPGRADE_MEDIC, Upgrades.UPGRADE_IRON, Tags.Items.INGOTS_IRON, new String[]{"xox",
                "aea",
                "xox"},
                new Key('x', Tags.Items.GEMS_EMERALD),
                new Key('e', Upgrades.UPGRADE_IRON),
                new Key('o', Items.f_42436_),
                new Key('a', Tags.Items.DYES_RED));
        // The consumed diamond upgrade sits in the centre, surrounded by four item-field 'o' cells
        // and four copper-block-tag corners.
        shapedRecipe(consumer, Upgrades.UPGRADE_SUNK_TREASURE_HUNTER, Upgrades.UPGRADE_DIAMOND, Tags.Items.INGOTS_COPPER, new String[]{"xox",
                "oeo",
                "xox"},
                new Key('x', Tags.Items.STORAGE_BLOCKS_COPPER),
                new Key('o', Items.f_42446_),
                new Key('e', Upgrades.UPGRADE_DIAMOND));
        shapedRecipe(consumer, Upgrades.UPGRADE_NETHERFIGHTER, Upgrades.UPGRADE_NETHERITE, Tags.Items.OBSIDIAN, new String[]{"xox",
                "oeo",
                "xox"},
                new Key('x', Tags.Items.OBSIDIAN),
                new Key('o', Items.f_42447_),
                new Key('e', Upgrades.UPGRADE_NETHERITE));
        // The centre 'y' is the iron upgrade, which is also the criterion. The 'n' item occupies
        // only the top-middle and bottom-middle cells.
        shapedRecipe(consumer, Upgrades.UPGRADE_XP, Upgrades.UPGRADE_IRON, Tags.Items.GEMS_EMERALD, new String[]{"xnx",
                "oyo",
                "xnx"},
                new Key('y', Upgrades.UPGRADE_IRON),
                new Key('o', Items.f_42590_),
                new Key('n', Items.f_41962_),
                new Key('x', Tags.Items.GEMS_EMERALD));
        shapedRecipe(consumer, Upgrades.UPGRADE_ENGINEER, Upgrades.UPGRADE_DIAMOND, Tags.Items.DUSTS_REDSTONE, new String[]{"xlx",
                "oyo",
                "axa"},
                new Key('x', Tags.Items.STORAGE_BLOCKS_IRON),
                new Key('o', Tags.Items.STORAGE_BLOCKS_REDSTONE),
                new Key('l', Items.f_41960_),
                new Key('a', Tags.Items.STORAGE_BLOCKS_COPPER),
                new Key('y', Upgrades.UPGRADE_DIAMOND));
        shapedRecipe(consumer, Upgrades.UPGRADE_RES_GOLD, Upgrades.UPGRADE_EMERALD, Tags.Items.INGOTS_GOLD, new String[]{"xxx",
                "oyo",
                "xxx"},
                new Key('x', Tags.Items.INGOTS_GOLD),
                new Key('o', Tags.Items.STORAGE_BLOCKS_GOLD),
                new Key('y', Upgrades.UPGRADE_EMERALD));
        shapedRecipe(consumer, Upgrades.UPGRADE_RES_EMERALD, Upgrades.UPGRADE_EMERALD, Tags.Items.GEMS_EMERALD, new String[]{"xxx",
                "oyo",
                "xxx"},
                new Key('x', Tags.Items.GEMS_EMERALD),
                new Key('o', Tags.Items.STORAGE_BLOCKS_EMERALD),
                new Key('y', Upgrades.UPGRADE_EMERALD));
        // No tag is passed, so this resolves to the single-criterion holder overload, and only the
        // netherite upgrade forms the criterion.
        shapedRecipe(consumer, Upgrades.UPGRADE_DISPLACER, Upgrades.UPGRADE_NETHERITE, new String[]{"oto",
                "xex",
                "oto"},
                new Key('x', Items.f_42748_),
                new Key('o', Items.f_42730_),
                new Key('t', Tags.Items.STORAGE_BLOCKS_DIAMOND),
                new Key('e', Upgrades.UPGRADE_NETHERITE));
        // The bottom row is "oxo", not "oto", so 'x' fills three cells and 't' appears only in the
        // top row.
        shapedRecipe(consumer, Upgrades.UPGRADE_DETECTOR, Upgrades.UPGRADE_IRON, new String[]{"oto",
                "xex",
                "oxo"},
                new Key('x', Items.f_42591_),
                new Key('o', Items.f_42737_),
                new Key('t', Items.f_151041_),
                new Key('e', Upgrades.UPGRADE_IRON));
        // Six keys fill all nine cells. The redstone-block tag 's' in the bottom middle is also
        // the criterion tag.
        shapedRecipe(consumer, Upgrades.UPGRADE_BULLDOZER, Upgrades.UPGRADE_DIAMOND, Tags.Items.STORAGE_BLOCKS_REDSTONE, new String[]{"ooo",
                "tev",
                "csc"},
                new Key('o', Items.f_41869_),
                new Key('t', Items.f_42385_),
                new Key('v', Items.f_42384_),
                new Key('c', Items.f_41913_),
                new Key('s', Tags.Items.STORAGE_BLOCKS_REDSTONE),
                new Key('e', Upgrades.UPGRADE_DIAMOND));
        // Eight keys fill all nine cells. Only 'c' repeats, on both sides of the centre upgrade.
        shapedRecipe(consumer, Upgrades.UPGRADE_DISPENSER, Upgrades.UPGRADE_DIAMOND, new String[]{"asd",
                "cxc",
                "qwe"},
                new Key('a', Items.f_42501_),
                new Key('s', Items.f_42406_),
                new Key('d', Items.f_42447_),
                new Key('c', ItemTags.f_13161_),
                new Key('q', Items.f_42593_),
                new Key('w', Items.f_41855_),
                new Key('e', Items.f_42546_),
                new Key('x', Upgrades.UPGRADE_DIAMOND));
        shapedRecipe(consumer, Upgrades.UPGRADE_HELLFIRE_I, Upgrades.UPGRADE_IRON, new String[]{"ovo",
                "xex",
                "oto"},
                new Key('x', Items.f_42411_),
                new Key('o', Tags.Items.INGOTS_COPPER),
                new Key('t', Tags.Items.STORAGE_BLOCKS_REDSTONE),
                new Key('v', Items.f_41855_),
                new Key('e', Upgrades.UPGRADE_IRON));

        shapedRecipe(consumer, Upgrades.UPGRADE_HELLFIRE_II, Upgrades.UPGRADE_HELLFIRE_I, Tags.Items.STORAGE_BLOCKS_EMERALD, new String[]{"ooo",
                "xex",
                "ooo"},
                new Key('x', Items.f_42110_),
                new Key('o', Tags.Items.GEMS_EMERALD),
                new Key('e', Upgrades.UPGRADE_HELLFIRE_I));
        shapedRecipe(consumer, Upgrades.UPGRADE_SHARPSHOOTER, Upgrades.UPGRADE_IRON, Tags.Items.STORAGE_BLOCKS_GOLD, new String[]{"oxo",
                "xex",
                "oxo"},
                new Key('x', Items.f_42793_),
                new Key('o', Tags.Items.STORAGE_BLOCKS_GOLD),
                new Key('e', Upgrades.UPGRADE_HELLFIRE_I));
        // With no tag, this uses the single holder criterion. Diamond-tag corners and
        // diamond-block-tag top and bottom cells surround the hellfire II centre.
        shapedRecipe(consumer, Upgrades.UPGRADE_HELLFIRE_III, Upgrades.UPGRADE_HELLFIRE_II, new String[]{"oto",
                "xex",
                "oto"},
                new Key('x', Items.f_41855_),
                new Key('o', Tags.Items.GEMS_DIAMOND),
                new Key('t', Tags.Items.STORAGE_BLOCKS_DIAMOND),
                new Key('e', Upgrades.UPGRADE_HELLFIRE_II));
        // The glass cannon also starts from hellfire II, so the chain branches into both hellfire
        // III and the glass cannon.
        shapedRecipe(consumer, Upgrades.UPGRADE_GLASS_CANNON, Upgrades.UPGRADE_HELLFIRE_II, new String[]{"ovo",
                "xex",
                "oco"},
                new Key('x', Items.f_42717_),
                new Key('o', Tags.Items.GLASS),
                new Key('v', Items.f_42650_),
                new Key('c', Items.f_42793_),
                new Key('e', Upgrades.UPGRADE_HELLFIRE_II));
    }

    /**
     * Basic upgrade ladder, all in one group. The iron upgrade is made from raw materials, then
     * emerald consumes iron, diamond consumes emerald and netherite consumes diamond. Each later
     * step uses the upgrade it consumes as its criterion.
     */
    private static void basicUpgradeRecipes(@NotNull Consumer<FinishedRecipe> consumer)
    {
        // The group string is shared by all four upgrades in the ladder and is not used by the
        // special upgrades.
        String groupName = "lategamegolems:upgrade";
        // Basic upgrades
        shapedRecipe(consumer, groupName, Upgrades.UPGRADE_IRON, Tags.Items.INGOTS_IRON, new String[]{"xxx",
                "eoe",
                "xxx"},
                new Key('x', Tags.Items.INGOTS_IRON),
                new Key('e', Tags.Items.STORAGE_BLOCKS_COPPER),
                new Key('o', Items.f_41913_));
        // The centre 'o' is the previous upgrade, so each tier spends one item of the tier below.
        shapedRecipe(consumer, groupName, Upgrades.UPGRADE_EMERALD, Upgrades.UPGRADE_IRON, new String[]{"xxx",
                "eoe",
                "xxx"},
                new Key('x', Tags.Items.GEMS_EMERALD),
                new Key('e', Tags.Items.STORAGE_BLOCKS_EMERALD),
                new Key('o', Upgrades.UPGRADE_IRON));
        shapedRecipe(consumer, groupName, Upgrades.UPGRADE_DIAMOND, Upgrades.UPGRADE_EMERALD, new String[]{"xxx",
                "eoe",
                "xxx"},
                new Key('x', Tags.Items.GEMS_DIAMOND),
                new Key('e', Tags.Items.STORAGE_BLOCKS_DIAMOND),
                new Key('o', Upgrades.UPGRADE_EMERALD));
        // The netherite step changes the layout: obsidian-tag columns on both sides, with
        // netherite-ingot-tag cells above and below the consumed diamond upgrade.
        shapedRecipe(consumer, groupName, Upgrades.UPGRADE_NETHERITE, Upgrades.UPGRADE_DIAMOND, new String[]{"xex",
                "xox",
                "xex"},
                new Key('x', Tags.Items.OBSIDIAN),
                new Key('e', Tags.Items.INGOTS_NETHERITE),
                new Key('o', Upgrades.UPGRADE_DIAMOND));
    }

    /**
     * Death-process items. Plain shapedRecipe calls save under each result's own id, while every
     * shapedRecipeExtra call saves under the result id plus "_2". That suffix is what lets the
     * self-repair teleport item have two recipes here.
     */
    private static void deathProcessRecipes(@NotNull Consumer<FinishedRecipe> consumer)
    {
        // Regular deaths
        shapedRecipe(consumer, DeathProcesses.DEATH_PROCESS_EXPLODE, Items.f_42403_, Tags.Items.DUSTS_REDSTONE, new String[]{"xex",
                "ooo",
                "xtx"},
                new Key('x', Tags.Items.INGOTS_IRON),
                new Key('o', Items.f_41996_),
                new Key('e', Tags.Items.STORAGE_BLOCKS_REDSTONE),
                new Key('t', Items.f_42409_));

        // The item-field criterion is also the centre 't' ingredient, surrounded by iron-tag
        // corners and three 'o' cells.
        shapedRecipe(consumer, DeathProcesses.DEATH_PROCESS_DEACTIVATE, Items.f_42747_, Tags.Items.DUSTS_REDSTONE, new String[]{"xex",
                "oto",
                "xox"},
                new Key('x', Tags.Items.INGOTS_IRON),
                new Key('o', Items.f_42616_),
                new Key('e', Tags.Items.STORAGE_BLOCKS_REDSTONE),
                new Key('t', Items.f_42747_));

        // The teleport variants wrap a finished process: the process sits in the centre cell, with
        // six ender-pearl-tag cells filling both side columns.
        shapedRecipe(consumer, DeathProcesses.DEATH_PROCESS_DEACTIVATE_TELEPORT, DeathProcesses.DEATH_PROCESS_DEACTIVATE, new String[]{"xex",
                "xox",
                "xtx"},
                new Key('x', Tags.Items.ENDER_PEARLS),
                new Key('o', DeathProcesses.DEATH_PROCESS_DEACTIVATE),
                new Key('e', Items.f_42676_),
                new Key('t', Items.f_42522_));

        // Self-repair consumes the deactivate process in the centre, with redstone-dust-tag
        // corners and different item fields at the top, sides and bottom.
        shapedRecipe(consumer, DeathProcesses.DEATH_PROCESS_SELF_REPAIR, DeathProcesses.DEATH_PROCESS_DEACTIVATE, new String[]{"eke",
                "xtx",
                "eoe"},
                new Key('x', Items.f_42437_),
                new Key('o', Items.f_42747_),
                new Key('e', Tags.Items.DUSTS_REDSTONE),
                new Key('t', DeathProcesses.DEATH_PROCESS_DEACTIVATE),
                new Key('k', Items.f_42546_));

        // This uses the same wrapper layout as the deactivate-teleport recipe. Its result's
        // unsuffixed id is taken here, which the next recipe has to avoid.
        shapedRecipe(consumer, DeathProcesses.DEATH_PROCESS_SELF_REPAIR_TELEPORT, DeathProcesses.DEATH_PROCESS_SELF_REPAIR, new String[]{"xex",
                "xox",
                "xtx"},
                new Key('x', Tags.Items.ENDER_PEARLS),
                new Key('o', DeathProcesses.DEATH_PROCESS_SELF_REPAIR),
                new Key('e', Items.f_42676_),
                new Key('t', Items.f_42522_));

        // Second route to the self-repair teleport item: the self-repair layout applied to the
        // deactivate-teleport process. The Extra form saves it with "_2" because the recipe just
        // above already holds the unsuffixed id.
        shapedRecipeExtra(consumer, DeathProcesses.DEATH_PROCESS_SELF_REPAIR_TELEPORT, DeathProcesses.DEATH_PROCESS_DEACTIVATE_TELEPORT, new String[]{"eke",
                "xtx",
                "eoe"},
                new Key('x', Items.f_42437_),
                new Key('o', Items.f_42747_),
                new Key('e', Tags.Items.DUSTS_REDSTONE),
                new Key('t', DeathProcesses.DEATH_PROCESS_DEACTIVATE_TELEPORT),
                new Key('k', Items.f_42546_));

        // Like every shapedRecipeExtra call, this saves under the downgrade holder's id plus "_2",
        // with the gold-ingot tag as the only criterion.
        shapedRecipeExtra(consumer, DeathProcesses.DEATH_PROCESS_DOWNGRADE, Tags.Items.INGOTS_GOLD, new String[]{"xox",
                "oeo",
                "xox"},
                new Key('x', Tags.Items.INGOTS_GOLD),
                new Key('o', Tags.Items.STORAGE_BLOCKS_REDSTONE),
                new Key('e', Items.f_42046_));
        // Two holder criteria, the downgrade process and the upgrade package from miscRecipes, and
        // both are also ingredients in this grid.
        shapedRecipeExtra(consumer, DeathProcesses.DEATH_PROCESS_REBOOT, DeathProcesses.DEATH_PROCESS_DOWNGRADE, Tools.UPGRADE_PACKAGE, new String[]{"xtx",
                "oeo",
                "xox"},
                new Key('x', Tags.Items.STORAGE_BLOCKS_GOLD),
                new Key('o', Tags.Items.INGOTS_IRON),
                new Key('e', Tools.UPGRADE_PACKAGE),
                new Key('t', DeathProcesses.DEATH_PROCESS_DOWNGRADE));
        // Reinforcement consumes a downgrade process in the centre, between four iron-block-tag
        // edges and four item-field corners.
        shapedRecipeExtra(consumer, DeathProcesses.DEATH_PROCESS_REINFORCEMENT, DeathProcesses.DEATH_PROCESS_DOWNGRADE, new String[]{"xox",
                "oeo",
                "xox"},
                new Key('x', Items.f_42046_),
                new Key('o', Tags.Items.STORAGE_BLOCKS_IRON),
                new Key('e', DeathProcesses.DEATH_PROCESS_DOWNGRADE));

        // Special deaths
        shapedRecipeExtra(consumer, DeathProcesses.DEATH_MEMORY_DISK, Tags.Items.GEMS_LAPIS, Tags.Items.DUSTS_REDSTONE, new String[]{"xtx",
                "oeo",
                "xtx"},
                new Key('x', Items.f_42612_),
                new Key('o', Tags.Items.STORAGE_BLOCKS_LAPIS),
                new Key('e', ItemTags.f_13158_),
                new Key('t', Tags.Items.STORAGE_BLOCKS_REDSTONE));
    }

    /**
     * Base gems share one group and a plus-shaped layout of four 'x' cells around a centre 'o'.
     * The later ones use shapedRecipeExtra, so they are saved with "_2" whether or not another
     * recipe for the same gem exists here.
     */
    private static void gemRecipes(@NotNull Consumer<FinishedRecipe> consumer)
    {
        // The other gem families, and the death processes, consume gems produced under this group.
        String groupName = "lategamegolems:base_gem";

        // The criterion item is the same item field used as the centre 'o' ingredient.
        shapedRecipe(consumer, groupName, Gems.GEM_REGEN, Items.f_42586_, new String[]{" x ",
                "xox",
                " x "},
                new Key('x', Tags.Items.DUSTS_REDSTONE),
                new Key('o', Items.f_42586_));

        // Here the criterion is the lapis tag, which is also the ingredient in the four 'x' cells.
        shapedRecipe(consumer, groupName, Gems.GEM_SPEED, Tags.Items.GEMS_LAPIS, new String[]{" x ",
                "xox",
                " x "},
                new Key('x', Tags.Items.GEMS_LAPIS),
                new Key('o', Items.f_42501_));

        shapedRecipe(consumer, groupName, Gems.GEM_SWIM_SPEED, Items.f_42529_, new String[]{" x ",
                "xox",
                " x "},
                new Key('x', Tags.Items.DYES_PINK),
                new Key('o', Items.f_42529_));

        // Amethyst-tag cells surround the centre item field, and that same field is the criterion.
        shapedRecipe(consumer, groupName, Gems.GEM_STRENGTH, Items.f_42585_, new String[]{" x ",
                "xox",
                " x "},
                new Key('x', Tags.Items.GEMS_AMETHYST),
                new Key('o', Items.f_42585_));

        shapedRecipe(consumer, groupName, Gems.GEM_FIRE_RESISTANCE, Items.f_42542_, new String[]{" x ",
                "xox",
                " x "},
                new Key('x', Tags.Items.DUSTS_GLOWSTONE),
                new Key('o', Items.f_42542_));

        // A second fire-resistance recipe with different ingredients; the "_2" suffix keeps its id
        // apart from the recipe directly above.
        shapedRecipeExtra(consumer, groupName, Gems.GEM_FIRE_RESISTANCE, Tags.Items.INGOTS_GOLD, new String[]{" x ",
                "xox",
                " x "},
                new Key('x', Tags.Items.STORAGE_BLOCKS_GOLD),
                new Key('o', Tags.Items.GEMS_DIAMOND));

        shapedRecipeExtra(consumer, groupName, Gems.GEM_PURITY, Tags.Items.GEMS_DIAMOND, new String[]{" x ",
                "xox",
                " x "},
                new Key('x', Tags.Items.GEMS_DIAMOND),
                new Key('o', Items.f_42455_));

        // An item field rather than a tag as criterion resolves to the group-plus-Item Extra
        // overload, and that field also fills the four 'x' cells.
        shapedRecipeExtra(consumer, groupName, Gems.GEM_ACCURACY, Items.f_42403_, new String[]{" x ",
                "xox",
                " x "},
                new Key('x', Items.f_42403_),
                new Key('o', Tags.Items.GEMS_EMERALD));

        shapedRecipeExtra(consumer, groupName, Gems.GEM_DURABILITY, Tags.Items.INGOTS_IRON, new String[]{" x ",
                "xox",
                " x "},
                new Key('x', Tags.Items.INGOTS_IRON),
                new Key('o', Tags.Items.STORAGE_BLOCKS_COPPER));
    }

    /**
     * AI chips share one layout: iron-tag corners, redstone-tag cells at top and bottom middle, a
     * side ingredient 't' left and right, and a centre 'e' that differs per chip.
     */
    private static void aiChipRecipe(@NotNull Consumer<FinishedRecipe> consumer)
    {
        String groupName = "lategamegolems:ai";

        // Follower uses gold-ingot-tag sides and a bones-tag centre; the redstone-dust tag is both
        // the criterion and the 'o' ingredient.
        shapedRecipe(consumer, groupName, AIChips.AI_CHIP_FOLLOWER, Tags.Items.DUSTS_REDSTONE, new String[]{"xox",
                "tet",
                "xox"},
                new Key('x', Tags.Items.INGOTS_IRON),
                new Key('t', Tags.Items.INGOTS_GOLD),
                new Key('e', Tags.Items.BONES),
                new Key('o', Tags.Items.DUSTS_REDSTONE));
        shapedRecipe(consumer, groupName, AIChips.AI_CHIP_GUARD, Tags.Items.DUSTS_REDSTONE, new String[]{"xox",
                "tet",
                "xox"},
                new Key('x', Tags.Items.INGOTS_IRON),
                new Key('t', Tags.Items.GEMS_LAPIS),
                new Key('e', Tags.Items.GEMS_PRISMARINE),
                new Key('o', Tags.Items.DUSTS_REDSTONE));
        // Alternate guard-chip recipe that changes only the centre ingredient. It is saved with
        // "_2" so it coexists with the guard recipe above.
        shapedRecipeExtra(consumer, groupName, AIChips.AI_CHIP_GUARD, Tags.Items.DUSTS_REDSTONE, new String[]{"xox",
                "tet",
                "xox"},
                new Key('x', Tags.Items.INGOTS_IRON),
                new Key('t', Tags.Items.GEMS_LAPIS),
                new Key('e', Tags.Items.GEMS_DIAMOND),
                new Key('o', Tags.Items.DUSTS_REDSTONE));
        // The homeward chip has only this recipe here and is still saved under its id plus "_2",
        // with copper sides and an item-tag centre.
        shapedRecipeExtra(consumer, groupName, AIChips.AI_CHIP_HOMEWARD, Tags.Items.DUSTS_REDSTONE, new String[]{"xox",
                "tet",
                "xox"},
                new Key('x', Tags.Items.INGOTS_IRON),
                new Key('t', Tags.Items.INGOTS_COPPER),
                new Key('e', ItemTags.f_215866_),
                new Key('o', Tags.Items.DUSTS_REDSTONE));
    }

    /**
     * Swords stack two material blocks over a handle in the centre column. A shapeless netherite
     * step then needs the diamond sword and two of the added item.
     */
    private static void swordRecipes(@NotNull Consumer<FinishedRecipe> consumer)
    {
        String groupName = "lategamegolems:sword";

        // The left and right columns are all spaces, so only three cells of the grid are used.
        shapedRecipe(consumer, groupName, MeleeWeapons.SWORD_IRON, Tags.Items.INGOTS_IRON,
                new String[]{" o ",
                        " o ",
                        " x "},
                new Key('o', Tags.Items.STORAGE_BLOCKS_IRON),
                new Key('x', ItemTags.f_13182_));

        shapedRecipe(consumer, groupName, MeleeWeapons.SWORD_EMERALD, Tags.Items.GEMS_EMERALD,
                new String[]{" o ",
                        " o ",
                        " x "},
                new Key('o', Tags.Items.STORAGE_BLOCKS_EMERALD),
                new Key('x', ItemTags.f_13182_));

        shapedRecipe(consumer, groupName, MeleeWeapons.SWORD_DIAMOND, Tags.Items.GEMS_DIAMOND,
                new String[]{" o ",
                        " o ",
                        " x "},
                new Key('o', Tags.Items.STORAGE_BLOCKS_DIAMOND),
                new Key('x', ItemTags.f_13182_));

        shapelessRecipe(consumer, groupName, MeleeWeapons.SWORD_NETHERITE, Items.f_42419_, new ShapelessKey(MeleeWeapons.SWORD_DIAMOND), new ShapelessKey(Items.f_42419_, 2));
    }

    /**
     * The basic shield rings one handle-tag cell with eight iron-ingot-tag cells. The heavy and
     * thorns shields each consume a basic shield in the centre, with the shield as the criterion.
     */
    private static void shieldRecipes(@NotNull Consumer<FinishedRecipe> consumer)
    {
        String groupName = "lategamegolems:shield";
        shapedRecipe(consumer, groupName, Shields.SHIELD, Tags.Items.INGOTS_IRON,
                new String[]{"ooo",
                        "oxo",
                        "ooo"},
                new Key('o', Tags.Items.INGOTS_IRON),
                new Key('x', ItemTags.f_13182_));
        // Two holders after the group resolve to the group-and-holder overload, so the consumed
        // basic shield is the only criterion.
        shapedRecipe(consumer, groupName, Shields.HEAVY_SHIELD, Shields.SHIELD,
                new String[]{"xxx",
                        "ogo",
                        "xxx"},
                new Key('x', Tags.Items.INGOTS_IRON),
                new Key('o', Tags.Items.STORAGE_BLOCKS_IRON),
                new Key('g', Shields.SHIELD));
        // 'y' takes only the top-middle cell. The other five 'x' cells use an item field rather
        // than the iron tag.
        shapedRecipe(consumer, groupName, Shields.THORNS_SHIELD, Shields.SHIELD,
                new String[]{"xyx",
                        "ogo",
                        "xxx"},
                new Key('y', Tags.Items.GEMS_DIAMOND),
                new Key('o', Tags.Items.STORAGE_BLOCKS_IRON),
                new Key('g', Shields.SHIELD),
                new Key('x', Items.f_42695_));
    }

    /**
     * Cooking recipes that return a material for each melee weapon: four weapons across four tiers
     * gives sixteen recipes. Each is saved under an explicit string because the four recipes of a
     * tier share one result item, so ids derived from the result would collide.
     */
    private static void smeltingRecipes(@NotNull Consumer<FinishedRecipe> consumer)
    {
        // After the category come the result item, 0f experience and a cooking time of 200. Every
        // criterion here checks the mod's melee-weapon tag, not the specific weapon being cooked.
        SimpleCookingRecipeBuilder.m_246179_(Ingredient.m_43929_(MeleeWeapons.SPEAR_IRON.get()), RecipeCategory.COMBAT, Items.f_41913_, 0f, 200)
                .m_126132_("iron_lgg_weapon_spear", m_206406_(LGGItemTags.MELEE_WEAPON))
                .m_176500_(consumer, "lgg_iron_smelt_spear");
        SimpleCookingRecipeBuilder.m_246179_(Ingredient.m_43929_(MeleeWeapons.SWORD_IRON.get()), RecipeCategory.COMBAT, Items.f_41913_, 0f, 200)
                .m_126132_("iron_lgg_weapon_sword", m_206406_(LGGItemTags.MELEE_WEAPON))
                .m_176500_(consumer, "lgg_iron_smelt_sword");
        SimpleCookingRecipeBuilder.m_246179_(Ingredient.m_43929_(MeleeWeapons.AXE_IRON.get()), RecipeCategory.COMBAT, Items.f_41913_, 0f, 200)
                .m_126132_("iron_lgg_weapon_axe", m_206406_(LGGItemTags.MELEE_WEAPON))
                .m_176500_(consumer, "lgg_iron_smelt_axe");
        SimpleCookingRecipeBuilder.m_246179_(Ingredient.m_43929_(MeleeWeapons.MACE_IRON.get()), RecipeCategory.COMBAT, Items.f_41913_, 0f, 200)
                .m_126132_("iron_lgg_weapon_mace", m_206406_(LGGItemTags.MELEE_WEAPON))
                .m_176500_(consumer, "lgg_iron_smelt_mace");

        // Emerald tier: same calls, with a different result item shared by all four emerald
        // weapons.
        SimpleCookingRecipeBuilder.m_246179_(Ingredient.m_43929_(MeleeWeapons.SPEAR_EMERALD.get()), RecipeCategory.COMBAT, Items.f_42110_, 0f, 200)
                .m_126132_("emerald_lgg_weapon_spear", m_206406_(LGGItemTags.MELEE_WEAPON))
                .m_176500_(consumer, "lgg_emerald_smelt_spear");
        SimpleCookingRecipeBuilder.m_246179_(Ingredient.m_43929_(MeleeWeapons.SWORD_EMERALD.get()), RecipeCategory.COMBAT, Items.f_42110_, 0f, 200)
                .m_126132_("emerald_lgg_weapon_sword", m_206406_(LGGItemTags.MELEE_WEAPON))
                .m_176500_(consumer, "lgg_emerald_smelt_sword");
        SimpleCookingRecipeBuilder.m_246179_(Ingredient.m_43929_(MeleeWeapons.AXE_EMERALD.get()), RecipeCategory.COMBAT, Items.f_42110_, 0f, 200)
                .m_126132_("emerald_lgg_weapon_axe", m_206406_(LGGItemTags.MELEE_WEAPON))
                .m_176500_(consumer, "lgg_emerald_smelt_axe");
        SimpleCookingRecipeBuilder.m_246179_(Ingredient.m_43929_(MeleeWeapons.MACE_EMERALD.get()), RecipeCategory.COMBAT, Items.f_42110_, 0f, 200)
                .m_126132_("emerald_lgg_weapon_mace", m_206406_(LGGItemTags.MELEE_WEAPON))
                .m_176500_(consumer, "lgg_emerald_smelt_mace");

        // Diamond tier; its criterion names use a double underscore, but the saved recipe names
        // follow the same lgg_diamond_smelt_ prefix.
        SimpleCookingRecipeBuilder.m_246179_(Ingredient.m_43929_(MeleeWeapons.SPEAR_DIAMOND.get()), RecipeCategory.COMBAT, Items.f_41959_, 0f, 200)
                .m_126132_("diamond_lgg_weapon_spear", m_206406_(LGGItemTags.MELEE_WEAPON))
                .m_176500_(consumer, "lgg_diamond_smelt_spear");
        SimpleCookingRecipeBuilder.m_246179_(Ingredient.m_43929_(MeleeWeapons.SWORD_DIAMOND.get()), RecipeCategory.COMBAT, Items.f_41959_, 0f, 200)
                .m_126132_("diamond__lgg_weapon_sword", m_206406_(LGGItemTags.MELEE_WEAPON))
                .m_176500_(consumer, "lgg_diamond_smelt_sword");
        SimpleCookingRecipeBuilder.m_246179_(Ingredient.m_43929_(MeleeWeapons.AXE_DIAMOND.get()), RecipeCategory.COMBAT, Items.f_41959_, 0f, 200)
                .m_126132_("diamond__lgg_weapon_axe", m_206406_(LGGItemTags.MELEE_WEAPON))
                .m_176500_(consumer, "lgg_diamond_smelt_axe");
        SimpleCookingRecipeBuilder.m_246179_(Ingredient.m_43929_(MeleeWeapons.MACE_DIAMOND.get()), RecipeCategory.COMBAT, Items.f_41959_, 0f, 200)
                .m_126132_("diamond__lgg_weapon_mace", m_206406_(LGGItemTags.MELEE_WEAPON))
                .m_176500_(consumer, "lgg_diamond_smelt_mace");

        // The netherite weapons cook into the same item field, Items.f_42419_, that the melee
        // netherite steps add as an ingredient.
        SimpleCookingRecipeBuilder.m_246179_(Ingredient.m_43929_(MeleeWeapons.SPEAR_NETHERITE.get()), RecipeCategory.COMBAT, Items.f_42419_, 0f, 200)
                .m_126132_("netherite_lgg_weapon_spear", m_206406_(LGGItemTags.MELEE_WEAPON))
                .m_176500_(consumer, "lgg_netherite_smelt_spear");
        SimpleCookingRecipeBuilder.m_246179_(Ingredient.m_43929_(MeleeWeapons.SWORD_NETHERITE.get()), RecipeCategory.COMBAT, Items.f_42419_, 0f, 200)
                .m_126132_("netherite_lgg_weapon_sword", m_206406_(LGGItemTags.MELEE_WEAPON))
                .m_176500_(consumer, "lgg_netherite_smelt_sword");
        SimpleCookingRecipeBuilder.m_246179_(Ingredient.m_43929_(MeleeWeapons.AXE_NETHERITE.get()), RecipeCategory.COMBAT, Items.f_42419_, 0f, 200)
                .m_126132_("netherite_lgg_weapon_axe", m_206406_(LGGItemTags.MELEE_WEAPON))
                .m_176500_(consumer, "lgg_netherite_smelt_axe");
        SimpleCookingRecipeBuilder.m_246179_(Ingredient.m_43929_(MeleeWeapons.MACE_NETHERITE.get()), RecipeCategory.COMBAT, Items.f_42419_, 0f, 200)
                .m_126132_("netherite_lgg_weapon_mace", m_206406_(LGGItemTags.MELEE_WEAPON))
                .m_176500_(consumer, "lgg_netherite_smelt_mace");
    }

    /**
     * Binds one pattern character to an ingredient. The three extra constructors accept a single
     * item, an item tag or a registry holder, and each one delegates to the canonical (char,
     * Ingredient) form.
     */
    public record Key(char c, Ingredient ingredient)
    {
        public Key(char c, ItemLike item)
        {
            // The single item is wrapped in a one-element array, so the ingredient matches only
            // that item.
            this(c, Ingredient.m_43929_(new ItemLike[]{item}));
        }

        public Key(char c, TagKey<Item> tag)
        {
            // A tag ingredient matches any item in the tag, which lets one Key such as the
            // iron-ingot tag accept several items.
            this(c, Ingredient.m_204132_(tag));
        }

        public Key(char c, RegistryObject<Item> item)
        {
            // The holder is resolved with get() when the Key is constructed, which happens while a
            // family method runs, not later when the recipe is saved.
            this(c, Ingredient.m_43929_(new ItemLike[]{item.get()}));
        }
    }

    /**
     * An ingredient plus how many times it goes into a shapeless recipe. Each helper passes both
     * fields together to the builder.
     */
    public record ShapelessKey(Ingredient ingredient, int quantity)
    {
        public ShapelessKey(ItemLike item, int quantity)
        {
            this(Ingredient.m_43929_(new ItemLike[]{item}), quantity);
        }

        public ShapelessKey(TagKey<Item> tag, int quantity)
        {
            this(Ingredient.m_204132_(tag), quantity);
        }

        /**
         * For example, ShapelessKey(SpecialWeapons.BOLTER, 2) reaches the builder as one
         * ingredient with quantity 2, so the twin bolter needs two bolters.
         */
        public ShapelessKey(RegistryObject<Item> item, int quantity)
        {
            this(Ingredient.m_43929_(new ItemLike[]{item.get()}), quantity);
        }

        /**
         * The quantity-free forms fix the quantity at 1 and are used for most shapeless inputs,
         * such as the diamond-tag ingredient in the tier II gems.
         */
        public ShapelessKey(ItemLike item)
        {
            this(Ingredient.m_43929_(new ItemLike[]{item}), 1);
        }

        public ShapelessKey(TagKey<Item> tag)
        {
            this(Ingredient.m_204132_(tag), 1);
        }

        public ShapelessKey(RegistryObject<Item> item)
        {
            this(Ingredient.m_43929_(new ItemLike[]{item.get()}), 1);
        }
    }

    /**
     * Core shaped helper. It resolves both holders, opens a COMBAT builder for one result, adds
     * each row, binds each key, sets the group and adds one item criterion. It then saves without
     * an explicit id, so the builder names the recipe from the result. The other shaped helpers
     * repeat these steps, varying only the group, the criteria and the id.
     */
    public static void shapedRecipe(Consumer<FinishedRecipe> consumer, String group, RegistryObject<Item> holder, RegistryObject<Item> unlockHolder, String[] patterns, GenRecipes.Key... keys)
    {
        // Both holders are resolved up front, before the builder is opened.
        Item result = holder.get();
        Item unlockItem = unlockHolder.get();
        ShapedRecipeBuilder builder = ShapedRecipeBuilder.m_245327_(RecipeCategory.COMBAT, result);
        // Rows are added top to bottom in array order. In a shaped grid a space is an empty cell
        // and every other character is looked up among the keys, so each row string is one grid
        // row.
        for (String p : patterns)
            builder.m_126130_(p);
        // Each Key contributes its character and ingredient in argument order; the pattern rows
        // are all added before any key.
        for (Key k : keys)
            builder.m_126124_(k.c(), k.ingredient());
        builder.m_126145_(group);
        // The criterion's name and trigger both come from the unlock item, the same pair every
        // item-based overload uses.
        builder.m_126132_(m_176602_(unlockItem), m_125977_(unlockItem));
        // Saving is the last step so the recipe written includes every row, key, group and
        // criterion added before it. Because no id is given, a second recipe for the same result
        // must go through a suffixed helper instead.
        builder.m_176498_(consumer);
    }

    /**
     * Same steps as the holder version, but the criterion comes from an already-resolved Item,
     * used when the criterion is a plain item field.
     */
    public static void shapedRecipe(Consumer<FinishedRecipe> consumer, String group, RegistryObject<Item> holder, Item unlockItem, String[] patterns, GenRecipes.Key... keys)
    {
        Item result = holder.get();
        ShapedRecipeBuilder builder = ShapedRecipeBuilder.m_245327_(RecipeCategory.COMBAT, result);
        for (String p : patterns)
            builder.m_126130_(p);
        for (Key k : keys)
            builder.m_126124_(k.c(), k.ingredient());
        builder.m_126145_(group);
        builder.m_126132_(m_176602_(unlockItem), m_125977_(unlockItem));
        builder.m_176498_(consumer);
    }

    /**
     * Shapeless helper with a group. Each ShapelessKey adds its ingredient with its quantity, then
     * the group and an item criterion are set and the recipe is saved under the builder's own id.
     * The melee netherite steps use it.
     */
    public static void shapelessRecipe(Consumer<FinishedRecipe> consumer, String group, RegistryObject<Item> holder, Item unlockItem, ShapelessKey... keys)
    {
        Item result = holder.get();
        ShapelessRecipeBuilder builder = ShapelessRecipeBuilder.m_245498_(RecipeCategory.COMBAT, result);
        for (ShapelessKey k : keys)
            builder.m_126186_(k.ingredient(), k.quantity());
        builder.m_126145_(group);
        builder.m_126132_(m_176602_(unlockItem), m_125977_(unlockItem));
        builder.m_176498_(consumer);
    }

    /**
     * Shapeless helper with no group that saves under the result's derived id plus the given
     * suffix. The join recipes in armSpecialWeaponRecipes pass "_2".
     */
    public static void shapelessRecipe(Consumer<FinishedRecipe> consumer, RegistryObject<Item> holder, String id, Item unlockItem, ShapelessKey... keys)
    {
        Item result = holder.get();
        ShapelessRecipeBuilder builder = ShapelessRecipeBuilder.m_245498_(RecipeCategory.COMBAT, result);
        for (ShapelessKey k : keys)
            builder.m_126186_(k.ingredient(), k.quantity());
        builder.m_126132_(m_176602_(unlockItem), m_125977_(unlockItem));
        // The suffix is concatenated as text onto the value RecipeBuilder.m_176493_ returns for
        // the result, so different suffixes for the same result give different ids.
        builder.m_176500_(consumer, RecipeBuilder.m_176493_(result) + id);
    }

    /**
     * Shapeless helper with a tag criterion. The criterion is named "has_" plus text read from the
     * tag key, and the recipe is saved with the result's derived value, no suffix and no group.
     */
    public static void shapelessRecipe(Consumer<FinishedRecipe> consumer, RegistryObject<Item> holder, TagKey<Item> unlockTag, ShapelessKey... keys)
    {
        Item result = holder.get();
        ShapelessRecipeBuilder builder = ShapelessRecipeBuilder.m_245498_(RecipeCategory.COMBAT, result);
        for (ShapelessKey k : keys)
            builder.m_126186_(k.ingredient(), k.quantity());
        String criterionName = "has_" + unlockTag.f_203868_().m_135815_();
        builder.m_126132_(criterionName, m_206406_(unlockTag));
        builder.m_126140_(consumer, RecipeBuilder.m_176493_(result));
    }

    /**
     * Shapeless helper with an item criterion and no group or suffix; the twin bolter recipe uses
     * it.
     */
    public static void shapelessRecipe(Consumer<FinishedRecipe> consumer, RegistryObject<Item> holder, Item unlockItem, ShapelessKey... keys)
    {
        Item result = holder.get();
        ShapelessRecipeBuilder builder = ShapelessRecipeBuilder.m_245498_(RecipeCategory.COMBAT, result);
        for (ShapelessKey k : keys)
            builder.m_126186_(k.ingredient(), k.quantity());
        builder.m_126132_(m_176602_(unlockItem), m_125977_(unlockItem));
        builder.m_126140_(consumer, RecipeBuilder.m_176493_(result));
    }

    /**
     * Like the suffix helper, but the builder is opened with an output count, so the recipe yields
     * number items. Every call in this class passes 2 for the split recipes.
     */
    public static void shapelessRecipe(Consumer<FinishedRecipe> consumer, RegistryObject<Item> holder, int number, String id, Item unlockItem, ShapelessKey... keys)
    {
        Item result = holder.get();
        ShapelessRecipeBuilder builder = ShapelessRecipeBuilder.m_246517_(RecipeCategory.COMBAT, result, number);
        for (ShapelessKey k : keys)
            builder.m_126186_(k.ingredient(), k.quantity());
        builder.m_126132_(m_176602_(unlockItem), m_125977_(unlockItem));
        builder.m_176500_(consumer, RecipeBuilder.m_176493_(result) + id);
    }

    /**
     * Shaped helper with a group and a tag criterion. The melee tiers, swords, shields and several
     * gems use it.
     */
    public static void shapedRecipe(Consumer<FinishedRecipe> consumer, String group, RegistryObject<Item> holder, TagKey<Item> unlockTag, String[] patterns, GenRecipes.Key... keys)
    {
        Item result = holder.get();
        ShapedRecipeBuilder builder = ShapedRecipeBuilder.m_245327_(RecipeCategory.COMBAT, result);
        for (String p : patterns)
            builder.m_126130_(p);
        for (Key k : keys)
            builder.m_126124_(k.c(), k.ingredient());
        builder.m_126145_(group);
        // For a tag criterion the name is built by hand as "has_" plus the tag key's text, since
        // the name helper used by the item overloads is called with an item.
        String criterionName = "has_" + unlockTag.f_203868_().m_135815_();
        builder.m_126132_(criterionName, m_206406_(unlockTag));
        builder.m_176498_(consumer);
    }

    /**
     * Shaped helper without a group, taking a holder criterion. The recipes that consume an
     * earlier result, such as the rail gun or the death-process wrappers, resolve here.
     */
    public static void shapedRecipe(Consumer<FinishedRecipe> consumer, RegistryObject<Item> holder, RegistryObject<Item> unlockHolder, String[] patterns, Key... keys)
    {
        Item result = holder.get();
        Item unlockItem = unlockHolder.get();
        ShapedRecipeBuilder builder = ShapedRecipeBuilder.m_245327_(RecipeCategory.COMBAT, result);
        for (String p : patterns)
            builder.m_126130_(p);
        for (Key k : keys)
            builder.m_126124_(k.c(), k.ingredient());
        builder.m_126132_(m_176602_(unlockItem), m_125977_(unlockItem));
        builder.m_176498_(consumer);
    }

    /**
     * Shaped helper without a group, taking a resolved Item as the criterion.
     */
    public static void shapedRecipe(Consumer<FinishedRecipe> consumer, RegistryObject<Item> holder, Item unlockItem, String[] patterns, Key... keys)
    {
        Item result = holder.get();
        ShapedRecipeBuilder builder = ShapedRecipeBuilder.m_245327_(RecipeCategory.COMBAT, result);
        for (String p : patterns)
            builder.m_126130_(p);
        for (Key k : keys)
            builder.m_126124_(k.c(), k.ingredient());
        builder.m_126132_(m_176602_(unlockItem), m_125977_(unlockItem));
        builder.m_176498_(consumer);
    }

    /**
     * Shaped helper without a group, taking a tag criterion. Most of the special weapons resolve
     * here.
     */
    public static void shapedRecipe(Consumer<FinishedRecipe> consumer, RegistryObject<Item> holder, TagKey<Item> unlockTag, String[] patterns, Key... keys)
    {
        Item result = holder.get();
        ShapedRecipeBuilder builder = ShapedRecipeBuilder.m_245327_(RecipeCategory.COMBAT, result);
        for (String p : patterns)
            builder.m_126130_(p);
        for (Key k : keys)
            builder.m_126124_(k.c(), k.ingredient());
        String criterionName = "has_" + unlockTag.f_203868_().m_135815_();
        builder.m_126132_(criterionName, m_206406_(unlockTag));
        builder.m_176498_(consumer);
    }

    /**
     * Grouped shaped helper with two holder criteria, added first holder then second, and saved
     * under the result's derived id.
     */
    public static void shapedRecipe(Consumer<FinishedRecipe> consumer, String group, RegistryObject<Item> holder, RegistryObject<Item> unlockHolder, RegistryObject<Item> unlockHolder2, String[] patterns, Key... keys)
    {
        Item result = holder.get();
        Item unlockItem = unlockHolder.get();
        Item unlockItem2 = unlockHolder2.get();
        ShapedRecipeBuilder builder = ShapedRecipeBuilder.m_245327_(RecipeCategory.COMBAT, result);
        for (String p : patterns)
            builder.m_126130_(p);
        for (Key k : keys)
            builder.m_126124_(k.c(), k.ingredient());
        builder.m_126145_(group);
        builder.m_126132_(m_176602_(unlockItem), m_125977_(unlockItem));
        builder.m_126132_(m_176602_(unlockItem2), m_125977_(unlockItem2));
        builder.m_176498_(consumer);
    }


    /**
     * Grouped shaped helper with two tag criteria, named from each tag in turn. The titan gem
     * recipe resolves here.
     */
    public static void shapedRecipe(Consumer<FinishedRecipe> consumer, String group, RegistryObject<Item> holder, TagKey<Item> unlockTag, TagKey<Item> unlockTag2, String[] patterns, Key... keys)
    {
        Item result = holder.get();
        ShapedRecipeBuilder builder = ShapedRecipeBuilder.m_245327_(RecipeCategory.COMBAT, result);
        for (String p : patterns)
            builder.m_126130_(p);
        for (Key k : keys)
            builder.m_126124_(k.c(), k.ingredient());
        builder.m_126145_(group);
        String criterionName = "has_" + unlockTag.f_203868_().m_135815_();
        String criterionName2 = "has_" + unlockTag2.f_203868_().m_135815_();
        builder.m_126132_(criterionName, m_206406_(unlockTag));
        builder.m_126132_(criterionName2, m_206406_(unlockTag2));
        builder.m_176498_(consumer);
    }

    /**
     * Grouped shaped helper with one holder and one tag criterion. The tag criterion is added
     * before the item criterion, even though the holder comes first in the parameter list.
     */
    public static void shapedRecipe(Consumer<FinishedRecipe> consumer, String group, RegistryObject<Item> holder, RegistryObject<Item> unlockHolder, TagKey<Item> unlockTag, String[] patterns, Key... keys)
    {
        Item result = holder.get();
        Item unlockItem = unlockHolder.get();
        ShapedRecipeBuilder builder = ShapedRecipeBuilder.m_245327_(RecipeCategory.COMBAT, result);
        for (String p : patterns)
            builder.m_126130_(p);
        for (Key k : keys)
            builder.m_126124_(k.c(), k.ingredient());
        builder.m_126145_(group);
        String criterionName = "has_" + unlockTag.f_203868_().m_135815_();
        builder.m_126132_(criterionName, m_206406_(unlockTag));
        builder.m_126132_(m_176602_(unlockItem), m_125977_(unlockItem));
        builder.m_176498_(consumer);
    }

    /**
     * No-group form of the two-holder helper; both criteria are added in argument order.
     */
    public static void shapedRecipe(Consumer<FinishedRecipe> consumer, RegistryObject<Item> holder, RegistryObject<Item> unlockHolder, RegistryObject<Item> unlockHolder2, String[] patterns, Key... keys)
    {
        Item result = holder.get();
        Item unlockItem = unlockHolder.get();
        Item unlockItem2 = unlockHolder2.get();
        ShapedRecipeBuilder builder = ShapedRecipeBuilder.m_245327_(RecipeCategory.COMBAT, result);
        for (String p : patterns)
            builder.m_126130_(p);
        for (Key k : keys)
            builder.m_126124_(k.c(), k.ingredient());
        builder.m_126132_(m_176602_(unlockItem), m_125977_(unlockItem));
        builder.m_126132_(m_176602_(unlockItem2), m_125977_(unlockItem2));
        builder.m_176498_(consumer);
    }


    /**
     * No-group form of the two-tag helper. If the text read from the two tags matched, the two
     * criterion names would be identical.
     */
    public static void shapedRecipe(Consumer<FinishedRecipe> consumer, RegistryObject<Item> holder, TagKey<Item> unlockTag, TagKey<Item> unlockTag2, String[] patterns, Key... keys)
    {
        Item result = holder.get();
        ShapedRecipeBuilder builder = ShapedRecipeBuilder.m_245327_(RecipeCategory.COMBAT, result);
        for (String p : patterns)
            builder.m_126130_(p);
        for (Key k : keys)
            builder.m_126124_(k.c(), k.ingredient());
        String criterionName = "has_" + unlockTag.f_203868_().m_135815_();
        String criterionName2 = "has_" + unlockTag2.f_203868_().m_135815_();
        builder.m_126132_(criterionName, m_206406_(unlockTag));
        builder.m_126132_(criterionName2, m_206406_(unlockTag2));
        builder.m_176498_(consumer);
    }

    /**
     * No-group helper with a holder and a tag criterion. The special upgrades that pass a tag
     * resolve here, again with the tag criterion first.
     */
    public static void shapedRecipe(Consumer<FinishedRecipe> consumer, RegistryObject<Item> holder, RegistryObject<Item> unlockHolder, TagKey<Item> unlockTag, String[] patterns, Key... keys)
    {
        Item result = holder.get();
        Item unlockItem = unlockHolder.get();
        ShapedRecipeBuilder builder = ShapedRecipeBuilder.m_245327_(RecipeCategory.COMBAT, result);
        for (String p : patterns)
            builder.m_126130_(p);
        for (Key k : keys)
            builder.m_126124_(k.c(), k.ingredient());
        String criterionName = "has_" + unlockTag.f_203868_().m_135815_();
        builder.m_126132_(criterionName, m_206406_(unlockTag));
        builder.m_126132_(m_176602_(unlockItem), m_125977_(unlockItem));
        builder.m_176498_(consumer);
    }

    /**
     * Same as the holder-plus-tag helper but with a resolved Item. The explode and deactivate
     * death processes use it.
     */
    public static void shapedRecipe(Consumer<FinishedRecipe> consumer, RegistryObject<Item> holder, Item unlockItem, TagKey<Item> unlockTag, String[] patterns, Key... keys)
    {
        Item result = holder.get();
        ShapedRecipeBuilder builder = ShapedRecipeBuilder.m_245327_(RecipeCategory.COMBAT, result);
        for (String p : patterns)
            builder.m_126130_(p);
        for (Key k : keys)
            builder.m_126124_(k.c(), k.ingredient());
        String criterionName = "has_" + unlockTag.f_203868_().m_135815_();
        builder.m_126132_(criterionName, m_206406_(unlockTag));
        builder.m_126132_(m_176602_(unlockItem), m_125977_(unlockItem));
        builder.m_176498_(consumer);
    }

    /**
     * Each shapedRecipeExtra mirrors the shapedRecipe overload with the same parameters, but saves
     * under holder.getId() plus "_2". This lets a second recipe for an item coexist with one saved
     * under its unsuffixed id.
     */
    public static void shapedRecipeExtra(Consumer<FinishedRecipe> consumer, String group, RegistryObject<Item> holder, RegistryObject<Item> unlockHolder, String[] patterns, Key... keys)
    {
        Item result = holder.get();
        Item unlockItem = unlockHolder.get();
        ShapedRecipeBuilder builder = ShapedRecipeBuilder.m_245327_(RecipeCategory.COMBAT, result);
        for (String p : patterns)
            builder.m_126130_(p);
        for (Key k : keys)
            builder.m_126124_(k.c(), k.ingredient());
        builder.m_126145_(group);
        builder.m_126132_(m_176602_(unlockItem), m_125977_(unlockItem));
        // The id comes from the holder's registry id, not from the builder, concatenated as text
        // with "_2". For example, an id written a:b becomes a:b_2.
        builder.m_176500_(consumer, holder.getId() + "_2");
    }

    /**
     * Grouped Extra helper with a resolved Item criterion. The accuracy gem uses it.
     */
    public static void shapedRecipeExtra(Consumer<FinishedRecipe> consumer, String group, RegistryObject<Item> holder, Item unlockItem, String[] patterns, Key... keys)
    {
        Item result = holder.get();
        ShapedRecipeBuilder builder = ShapedRecipeBuilder.m_245327_(RecipeCategory.COMBAT, result);
        for (String p : patterns)
            builder.m_126130_(p);
        for (Key k : keys)
            builder.m_126124_(k.c(), k.ingredient());
        builder.m_126145_(group);
        builder.m_126132_(m_176602_(unlockItem), m_125977_(unlockItem));
        builder.m_176500_(consumer, holder.getId() + "_2");
    }

    /**
     * Grouped Extra helper with a tag criterion. The second fire-resistance gem, the purity and
     * durability gems and the alternate AI chips use it.
     */
    public static void shapedRecipeExtra(Consumer<FinishedRecipe> consumer, String group, RegistryObject<Item> holder, TagKey<Item> unlockTag, String[] patterns, Key... keys)
    {
        Item result = holder.get();
        ShapedRecipeBuilder builder = ShapedRecipeBuilder.m_245327_(RecipeCategory.COMBAT, result);
        for (String p : patterns)
            builder.m_126130_(p);
        for (Key k : keys)
            builder.m_126124_(k.c(), k.ingredient());
        builder.m_126145_(group);
        String criterionName = "has_" + unlockTag.f_203868_().m_135815_();
        builder.m_126132_(criterionName, m_206406_(unlockTag));
        builder.m_176500_(consumer, holder.getId() + "_2");
    }

    /**
     * Extra helper without a group, taking one holder criterion. The second self-repair teleport
     * route and the reinforcement process resolve here.
     */
    public static void shapedRecipeExtra(Consumer<FinishedRecipe> consumer, RegistryObject<Item> holder, RegistryObject<Item> unlockHolder, String[] patterns, Key... keys)
    {
        Item result = holder.get();
        Item unlockItem = unlockHolder.get();
        ShapedRecipeBuilder builder = ShapedRecipeBuilder.m_245327_(RecipeCategory.COMBAT, result);
        for (String p : patterns)
            builder.m_126130_(p);
        for (Key k : keys)
            builder.m_126124_(k.c(), k.ingredient());
        builder.m_126132_(m_176602_(unlockItem), m_125977_(unlockItem));
        builder.m_176500_(consumer, holder.getId() + "_2");
    }

    /**
     * Extra helper without a group, taking a tag criterion. The downgrade process resolves here.
     */
    public static void shapedRecipeExtra(Consumer<FinishedRecipe> consumer, RegistryObject<Item> holder, TagKey<Item> unlockTag, String[] patterns, Key... keys)
    {
        Item result = holder.get();
        ShapedRecipeBuilder builder = ShapedRecipeBuilder.m_245327_(RecipeCategory.COMBAT, result);
        for (String p : patterns)
            builder.m_126130_(p);
        for (Key k : keys)
            builder.m_126124_(k.c(), k.ingredient());
        String criterionName = "has_" + unlockTag.f_203868_().m_135815_();
        builder.m_126132_(criterionName, m_206406_(unlockTag));
        builder.m_176500_(consumer, holder.getId() + "_2");
    }

    /**
     * Grouped Extra helper with two holder criteria, added in argument order.
     */
    public static void shapedRecipeExtra(Consumer<FinishedRecipe> consumer, String group, RegistryObject<Item> holder, RegistryObject<Item> unlockHolder, RegistryObject<Item> unlockHolder2, String[] patterns, Key... keys)
    {
        Item result = holder.get();
        Item unlockItem = unlockHolder.get();
        Item unlockItem2 = unlockHolder2.get();
        ShapedRecipeBuilder builder = ShapedRecipeBuilder.m_245327_(RecipeCategory.COMBAT, result);
        for (String p : patterns)
            builder.m_126130_(p);
        for (Key k : keys)
            builder.m_126124_(k.c(), k.ingredient());
        builder.m_126145_(group);
        builder.m_126132_(m_176602_(unlockItem), m_125977_(unlockItem));
        builder.m_126132_(m_176602_(unlockItem2), m_125977_(unlockItem2));
        builder.m_176500_(consumer, holder.getId() + "_2");
    }

    /**
     * Grouped Extra helper with two tag criteria, each named "has_" plus the text from its tag.
     */
    public static void shapedRecipeExtra(Consumer<FinishedRecipe> consumer, String group, RegistryObject<Item> holder, TagKey<Item> unlockTag, TagKey<Item> unlockTag2, String[] patterns, Key... keys)
    {
        Item result = holder.get();
        ShapedRecipeBuilder builder = ShapedRecipeBuilder.m_245327_(RecipeCategory.COMBAT, result);
        for (String p : patterns)
            builder.m_126130_(p);
        for (Key k : keys)
            builder.m_126124_(k.c(), k.ingredient());
        builder.m_126145_(group);
        String criterionName = "has_" + unlockTag.f_203868_().m_135815_();
        String criterionName2 = "has_" + unlockTag2.f_203868_().m_135815_();
        builder.m_126132_(criterionName, m_206406_(unlockTag));
        builder.m_126132_(criterionName2, m_206406_(unlockTag2));
        builder.m_176500_(consumer, holder.getId() + "_2");
    }

    /**
     * Grouped Extra helper with a holder and a tag criterion; the tag criterion is added first.
     */
    public static void shapedRecipeExtra(Consumer<FinishedRecipe> consumer, String group, RegistryObject<Item> holder, RegistryObject<Item> unlockHolder, TagKey<Item> unlockTag, String[] patterns, Key... keys)
    {
        Item result = holder.get();
        Item unlockItem = unlockHolder.get();
        ShapedRecipeBuilder builder = ShapedRecipeBuilder.m_245327_(RecipeCategory.COMBAT, result);
        for (String p : patterns)
            builder.m_126130_(p);
        for (Key k : keys)
            builder.m_126124_(k.c(), k.ingredient());
        builder.m_126145_(group);
        String criterionName = "has_" + unlockTag.f_203868_().m_135815_();
        builder.m_126132_(criterionName, m_206406_(unlockTag));
        builder.m_126132_(m_176602_(unlockItem), m_125977_(unlockItem));
        builder.m_176500_(consumer, holder.getId() + "_2");
    }

    /**
     * Extra helper without a group, taking two holder criteria. The reboot process uses it, with
     * the downgrade process and the upgrade package.
     */
    public static void shapedRecipeExtra(Consumer<FinishedRecipe> consumer, RegistryObject<Item> holder, RegistryObject<Item> unlockHolder, RegistryObject<Item> unlockHolder2, String[] patterns, Key... keys)
    {
        Item result = holder.get();
        Item unlockItem = unlockHolder.get();
        Item unlockItem2 = unlockHolder2.get();
        ShapedRecipeBuilder builder = ShapedRecipeBuilder.m_245327_(RecipeCategory.COMBAT, result);
        for (String p : patterns)
            builder.m_126130_(p);
        for (Key k : keys)
            builder.m_126124_(k.c(), k.ingredient());
        builder.m_126132_(m_176602_(unlockItem), m_125977_(unlockItem));
        builder.m_126132_(m_176602_(unlockItem2), m_125977_(unlockItem2));
        builder.m_176500_(consumer, holder.getId() + "_2");
    }

    /**
     * Extra helper without a group, taking two tag criteria. The memory disk uses it, with the
     * lapis and redstone-dust tags.
     */
    public static void shapedRecipeExtra(Consumer<FinishedRecipe> consumer, RegistryObject<Item> holder, TagKey<Item> unlockTag, TagKey<Item> unlockTag2, String[] patterns, Key... keys)
    {
        Item result = holder.get();
        ShapedRecipeBuilder builder = ShapedRecipeBuilder.m_245327_(RecipeCategory.COMBAT, result);
        for (String p : patterns)
            builder.m_126130_(p);
        for (Key k : keys)
            builder.m_126124_(k.c(), k.ingredient());
        String criterionName = "has_" + unlockTag.f_203868_().m_135815_();
        String criterionName2 = "has_" + unlockTag2.f_203868_().m_135815_();
        builder.m_126132_(criterionName, m_206406_(unlockTag));
        builder.m_126132_(criterionName2, m_206406_(unlockTag2));
        builder.m_176500_(consumer, holder.getId() + "_2");
    }

    /**
     * Extra helper without a group, taking a holder and a tag. As in the other mixed overloads,
     * the tag criterion is added before the item criterion and the id ends in "_2".
     */
    public static void shapedRecipeExtra(Consumer<FinishedRecipe> consumer, RegistryObject<Item> holder, RegistryObject<Item> unlockHolder, TagKey<Item> unlockTag, String[] patterns, Key... keys)
    {

        Item result = holder.get();
        Item unlockItem = unlockHolder.get();
        ShapedRecipeBuilder builder = ShapedRecipeBuilder.m_245327_(RecipeCategory.COMBAT, result);
        for (String p : patterns)
            builder.m_126130_(p);
        for (Key k : keys)
            builder.m_126124_(k.c(), k.ingredient());
        String criterionName = "has_" + unlockTag.f_203868_().m_135815_();
        builder.m_126132_(criterionName, m_206406_(unlockTag));
        builder.m_126132_(m_176602_(unlockItem), m_125977_(unlockItem));
        builder.m_176500_(consumer, holder.getId() + "_2");
    }

}
