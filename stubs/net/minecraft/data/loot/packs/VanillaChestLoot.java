// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.data.loot.packs;

import java.util.List;
import java.util.function.BiConsumer;
import net.minecraft.data.loot.LootTableSubProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.BuiltInLootTables;
import net.minecraft.world.level.storage.loot.LootTable;

/**
 * The vanilla chest tables. The vanilla pools are not part of this stand-in, so each table starts
 * without pools; whoever receives them adds its own.
 */
public class VanillaChestLoot implements LootTableSubProvider {
    private static final List<ResourceLocation> CHESTS = List.of(
            BuiltInLootTables.f_78741_, BuiltInLootTables.f_78742_, BuiltInLootTables.f_78743_, BuiltInLootTables.f_78744_,
            BuiltInLootTables.f_78745_, BuiltInLootTables.f_78753_, BuiltInLootTables.f_78759_, BuiltInLootTables.f_78760_,
            BuiltInLootTables.f_78761_, BuiltInLootTables.f_78762_, BuiltInLootTables.f_78763_, BuiltInLootTables.f_78764_,
            BuiltInLootTables.f_78686_, BuiltInLootTables.f_78688_, BuiltInLootTables.f_78689_, BuiltInLootTables.f_78692_,
            BuiltInLootTables.f_78693_, BuiltInLootTables.f_78694_, BuiltInLootTables.f_78695_, BuiltInLootTables.f_78696_,
            BuiltInLootTables.f_78697_, BuiltInLootTables.f_78698_, BuiltInLootTables.f_78699_, BuiltInLootTables.f_78700_,
            BuiltInLootTables.f_78701_, BuiltInLootTables.f_230876_, BuiltInLootTables.f_230877_);

    @Override
    public void m_245126_(BiConsumer<ResourceLocation, LootTable.Builder> output) { // generate
        for (ResourceLocation id : CHESTS) output.accept(id, LootTable.lootTable());
    }
}
