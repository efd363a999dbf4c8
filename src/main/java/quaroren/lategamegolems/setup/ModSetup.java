/*
 * Hooks the golem mod into loading. setup adds two mod-bus listeners and a Forge chunk-ticket
 * callback, so it must run with the mod bus before those events fire. One listener gives the golem
 * entity type its attribute set, and the other adds the data providers for client and server
 * resources. The ticket callback reads the golem cache saved data and drops each entity ticket
 * whose owner that cache does not list.
 */
package quaroren.lategamegolems.setup;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;

import quaroren.lategamegolems.data.utility.CacheDataStorage;
import quaroren.lategamegolems.datagen.client.GenBlockStates;
import quaroren.lategamegolems.datagen.client.GenItemModels;
import quaroren.lategamegolems.datagen.client.GenLang;
import quaroren.lategamegolems.datagen.client.GenSounds;
import quaroren.lategamegolems.datagen.loot.GenChestDrops;
import quaroren.lategamegolems.datagen.misc.GenAdvancements;
import quaroren.lategamegolems.datagen.misc.GenDamageTypes;
import quaroren.lategamegolems.datagen.misc.GenRecipes;
import quaroren.lategamegolems.datagen.tags.GenDamageTags;
import quaroren.lategamegolems.datagen.tags.GenItemTags;
import quaroren.lategamegolems.entities.base.AbstractLGGEntity;
import quaroren.lategamegolems.setup.registers.EntityRegister;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.RegistrySetBuilder;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.DataGenerator;
import net.minecraft.data.PackOutput;
import net.minecraft.data.loot.LootTableProvider;
import net.minecraft.data.tags.TagsProvider;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraftforge.common.data.DatapackBuiltinEntriesProvider;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.common.world.ForgeChunkManager;
import net.minecraftforge.data.event.GatherDataEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;

/**
 * Mod-bus listeners that nothing else starts: golem attributes, data generation, and the check of
 * saved chunk tickets.
 */
public class ModSetup {

    public static void setup(IEventBus modBus) {
        modBus.addListener(ModSetup::createAttributes);
        modBus.addListener(ModSetup::gatherData);
        // Forge calls this for a level when its saved forced-chunk tickets load; the id has to be
        // the one the tickets were made under, or they are not handed to this callback.
        ForgeChunkManager.setForcedChunkLoadingCallback("lategamegolems", ModSetup::validateTickets);
    }

    private static void createAttributes(EntityAttributeCreationEvent event) {
        // Without this entry the golem type has no attribute set to be created with; the set comes
        // from AbstractLGGEntity.prepareAttributes.
        event.put(EntityRegister.UPGRADED_GOLEM.get(), AbstractLGGEntity.prepareAttributes().m_22265_());
    }

    private static void gatherData(GatherDataEvent event) {
        DataGenerator generator = event.getGenerator();
        PackOutput output = event.getPackOutput();
        CompletableFuture<HolderLookup.Provider> lookup = event.getLookupProvider();
        ExistingFileHelper helper = event.getExistingFileHelper();

        // Client providers run only when the data run includes client output, and server ones only
        // when it includes server output.
        generator.addProvider(event.includeClient(), new GenBlockStates(output, helper));
        generator.addProvider(event.includeClient(), new GenItemModels(output, helper));
        generator.addProvider(event.includeClient(), new GenLang(output, "en_us"));
        generator.addProvider(event.includeClient(), new GenSounds(output, "lategamegolems", helper));

        generator.addProvider(event.includeServer(), new GenRecipes(output));
        generator.addProvider(event.includeServer(), new GenAdvancements(output, lookup, helper));
        // The mod makes no block tags, so item tags copy from none.
        generator.addProvider(event.includeServer(), new GenItemTags(output, lookup, CompletableFuture.completedFuture(TagsProvider.TagLookup.empty()), helper));
        // Set.of() names no loot tables that must exist; the chest tables come from GenChestDrops.
        generator.addProvider(event.includeServer(), new LootTableProvider(output, Set.of(),
                List.of(new LootTableProvider.SubProviderEntry(GenChestDrops::new, LootContextParamSets.CHEST))));
        // The damage types exist only as this provider's JSON; the tags look them up through it.
        DatapackBuiltinEntriesProvider damageTypes = generator.addProvider(event.includeServer(), new DatapackBuiltinEntriesProvider(output, lookup,
                new RegistrySetBuilder().add(Registries.f_268580_, GenDamageTypes::bootstrap), Set.of("lategamegolems")));
        // damageTypes must be added before this line, since this line takes its registry provider.
        generator.addProvider(event.includeServer(), new GenDamageTags(output, damageTypes.getRegistryProvider(), "lategamegolems", helper));
    }

    /**
     * Golem tickets are owned by the golem's UUID. A ticket is kept only if its owner is a golem
     * that the golem cache saved at the last server stop; others (dead golems, teleport pearls)
     * are dropped.
     */
    private static void validateTickets(ServerLevel level, ForgeChunkManager.TicketHelper ticketHelper) {
        // The cache is always read from this one level, whatever level the callback got, so the
        // tickets of every level are checked against the same list.
        ServerLevel overworld = level.m_7654_().m_129880_(Level.f_46428_);
        Set<UUID> savedGolems = new HashSet<>();
        // Each saved golem is a compound tag, and its UUID entry is the owner id its tickets
        // carry. An empty cache leaves the set empty.
        for (CompoundTag tag : overworld.m_8895_().m_164861_(CacheDataStorage::load, CacheDataStorage::create, "lggGolemCache").getSavedGolems())
            savedGolems.add(tag.m_128342_("UUID"));
        // An owner missing from the set loses every ticket it holds in this level; with an empty
        // set, every entity ticket here is removed.
        for (UUID owner : ticketHelper.getEntityTickets().keySet())
            if (!savedGolems.contains(owner))
                ticketHelper.removeAllTickets(owner);
    }
}
