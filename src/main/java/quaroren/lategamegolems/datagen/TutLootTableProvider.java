/*
 * Generates entity loot tables for data generation, giving each of five entity types an empty
 * table so that none of them drops anything.
 */
package quaroren.lategamegolems.datagen;

import java.util.stream.Stream;

import quaroren.lategamegolems.setup.Registration;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.loot.EntityLootSubProvider;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.level.storage.loot.LootTable;

public class TutLootTableProvider extends EntityLootSubProvider
{
    protected TutLootTableProvider(HolderLookup.Provider registries)
    {
        super(FeatureFlags.DEFAULT_FLAGS, registries);
    }

    @Override
    protected Stream<EntityType<?>> getKnownEntityTypes()
    {
        // Every entity in the mod's entity register is reported here, and the base class checks
        // that each one received a table, so a new entity added there needs an entry in generate
        // or the run fails.
        return Registration.ENTITIES.getEntries().stream().map(e -> e.value());
    }

    @Override
    public void generate()
    {
        // Entities with no drops
        add(Registration.LGG_ENTITY.get(), LootTable.lootTable());
        add(Registration.LGG_ENTITY_DEACTIVE.get(), LootTable.lootTable());
        add(Registration.LGG_BULLET_ENTITY.get(), LootTable.lootTable());
        add(Registration.LGG_FLAME_ENTITY.get(), LootTable.lootTable());
        add(Registration.LGG_PLASMA_ENTITY.get(), LootTable.lootTable());
    }
}
