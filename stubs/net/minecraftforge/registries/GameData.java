// Stand-in of Forge for running the mod here, not the real one.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.eventbus.api.IEventBus;

/** Loader-side: fires the RegisterEvents as Forge does at startup. */
public class GameData {
    /**
     * Registry order; others follow sorted by name. Attributes come before blocks and items here (unlike the game's
     * order): the mod's MemoryDiskItem reads AttributeRegister values in its static block, which runs when the item
     * registry fills.
     */
    private static final List<String> ORDER = List.of("sound_event", "fluid", "mob_effect", "attribute", "block", "enchantment",
            "entity_type", "item", "potion", "particle_type", "block_entity_type", "menu", "recipe_type", "recipe_serializer",
            "damage_type", "creative_mode_tab");

    /**
     * Posts one RegisterEvent per registry that a DeferredRegister targets, in game registry order,
     * first to Forge's own bus and then to each mod bus.
     */
    public static void postRegisterEvents(IEventBus... modBuses) {
        ForgeMod.init();
        // Only registries a DeferredRegister targets get an event here, while Forge posts a
        // RegisterEvent for every registry.
        List<ResourceKey<? extends Registry<?>>> keys = new ArrayList<>(DeferredRegister.targetedRegistries());
        keys.sort(Comparator.comparing((ResourceKey<? extends Registry<?>> k) -> {
            int i = ORDER.indexOf(k.m_135782_().m_135815_());
            return i < 0 ? ORDER.size() : i;
        }).thenComparing(k -> k.m_135782_().toString()));
        for (ResourceKey<? extends Registry<?>> key : keys) {
            Registry<?> registry = byKey(key);
            RegisterEvent event = new RegisterEvent(key, registry);
            ForgeMod.BUS.post(event);
            for (IEventBus bus : modBuses) bus.post(event);
        }
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    private static Registry<?> byKey(ResourceKey<? extends Registry<?>> key) {
        Registry<?> r = BuiltInRegistries.byKey((ResourceKey) key);
        if (r == null) throw new IllegalStateException("No game registry " + key.m_135782_());
        return r;
    }
}
