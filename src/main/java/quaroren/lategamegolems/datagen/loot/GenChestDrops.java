/*
 * Emits the vanilla chest loot tables, with extra pools for this mod's items added to chosen ones.
 * The vanilla chest provider runs with a callback that gets each table's key and builder. The key
 * is checked against four tier sets, and each matching tier appends single-item pools through the
 * addChance helpers. The builder then goes to the given output. Tables in no tier pass through as
 * they came, and a key in several tiers gets the pools of each.
 */
package quaroren.lategamegolems.datagen.loot;

import java.util.Set;
import java.util.function.BiConsumer;

import quaroren.lategamegolems.setup.registers.item.MeleeWeapons;
import quaroren.lategamegolems.setup.registers.item.Shields;
import quaroren.lategamegolems.setup.registers.item.Tools;
import quaroren.lategamegolems.setup.registers.item.Upgrades;

import net.minecraft.data.loot.LootTableSubProvider;
import net.minecraft.data.loot.packs.VanillaChestLoot;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.storage.loot.BuiltInLootTables;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.predicates.LootItemRandomChanceCondition;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.minecraftforge.registries.RegistryObject;

public class GenChestDrops implements LootTableSubProvider {
    //TARGETED LOOT TABLES
    private static final Set<ResourceLocation> TIER1 = Set.of
            (BuiltInLootTables.f_78701_, BuiltInLootTables.f_78743_, BuiltInLootTables.f_78745_, BuiltInLootTables.f_78694_,
                    BuiltInLootTables.f_78695_, BuiltInLootTables.f_78753_, BuiltInLootTables.f_78744_, BuiltInLootTables.f_78693_
            );

    private static final Set<ResourceLocation> TIER2 = Set.of
            (BuiltInLootTables.f_78692_, BuiltInLootTables.f_78742_, BuiltInLootTables.f_78764_, BuiltInLootTables.f_78686_,
                    BuiltInLootTables.f_78696_, BuiltInLootTables.f_78759_
            );

    private static final Set<ResourceLocation> TIER3 = Set.of
            (BuiltInLootTables.f_78760_, BuiltInLootTables.f_78697_, BuiltInLootTables.f_78698_, BuiltInLootTables.f_78699_,
                    BuiltInLootTables.f_78700_, BuiltInLootTables.f_78688_, BuiltInLootTables.f_78761_,
                    BuiltInLootTables.f_78762_, BuiltInLootTables.f_78763_
            );

    private static final Set<ResourceLocation> TIER4 = Set.of
            (BuiltInLootTables.f_78689_, BuiltInLootTables.f_78741_,
                    BuiltInLootTables.f_230877_, BuiltInLootTables.f_230876_
            );

    //INSTANCE VANILLA LOOT
    private final VanillaChestLoot vanillaChestLoot = new VanillaChestLoot();

    //HELPER FUNCTIONS
    private static void addChance(LootTable.Builder builder, RegistryObject<Item> item, float chance) {
        // Builds one pool with a constant single roll, a random-chance condition and one entry for
        // the item, so a chance of 0.0175F gives the item about 1.75 percent of the time. The item
        // is resolved with get() here, so it must already be registered when the tables are
        // generated.
        builder.m_79161_(LootPool.m_79043_().m_165133_(ConstantValue.m_165692_(1.0F)).
                m_79080_(LootItemRandomChanceCondition.m_81927_(chance)).
                m_79076_(LootItem.m_79579_(item.get())));
    }

    /**
     * Builds the same pool as the other overload, but with a caller-given roll count; the int
     * widens to the float ConstantValue expects, so 3 becomes 3.0.
     */
    private static void addChance(LootTable.Builder builder, RegistryObject<Item> item, int rolls, float chance) {
        builder.m_79161_(LootPool.m_79043_().m_165133_(ConstantValue.m_165692_(rolls)).
                m_79080_(LootItemRandomChanceCondition.m_81927_(chance)).
                m_79076_(LootItem.m_79579_(item.get())));
    }

    ////MAIN LOGIC///////////////////
    @Override
    public void m_245126_(BiConsumer<ResourceLocation, LootTable.Builder> output) {
        // Each vanilla table arrives here with its own builder, and the added pools sit beside the
        // vanilla pools rather than replacing them.
        vanillaChestLoot.m_245126_((key, builder) -> {
            //SPAWNS ON TIER 1
            if (TIER1.contains(key)) {
                addChance(builder, Upgrades.UPGRADE_PROPAGANDA, 0.0175F);
                addChance(builder, Upgrades.UPGRADE_COMPACT, 0.0175F);
                addChance(builder, Upgrades.UPGRADE_SENTRY, 0.0175F);
                addChance(builder, MeleeWeapons.VIKING_SHIELD, 0.0175F);
                addChance(builder, MeleeWeapons.SICKLE, 0.0175F);
                // At 0.2F this pool yields the package about one time in five, far more often than
                // the 0.0175F items above.
                addChance(builder, Tools.UPGRADE_PACKAGE, 0.2F);
            }

            //SPAWNS ON TIER 2
            if (TIER2.contains(key)) {
                addChance(builder, MeleeWeapons.MAGMA_HAMMER, 0.02665F);
                addChance(builder, MeleeWeapons.TIDE_ANCHOR, 0.02665F);
                // The shield is also in the tier 1 block, so a table listed in both tiers would
                // get two separate pools for it.
                addChance(builder, MeleeWeapons.VIKING_SHIELD, 0.02665F);
            }

            //SPAWNS ON TIER 3
            if (TIER3.contains(key)) {
                addChance(builder, Upgrades.UPGRADE_SUPRESSOR, 0.0265F);
                addChance(builder, MeleeWeapons.MAGMA_HAMMER, 0.0265F);
                addChance(builder, MeleeWeapons.GREAT_SWORD, 0.024F);
                addChance(builder, Upgrades.UPGRADE_SUNK_TREASURE_HUNTER, 0.018F);
            }

            //SPAWNS ON TIER 4
            if (TIER4.contains(key)) {
                addChance(builder, MeleeWeapons.WORLDBREAKER, 0.0235F);
                addChance(builder, MeleeWeapons.LIGHTNING_SPEAR, 0.0235F);
                addChance(builder, Shields.ENDER_SHIELD, 0.0235F);
            }

            // This runs after all tier checks so the emitted builder carries every appended pool.
            output.accept(key, builder);
        });
    }
}
