// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.world.level.storage.loot.predicates;

import com.google.gson.JsonObject;

/** Passes with the given probability. */
public final class LootItemRandomChanceCondition implements LootItemCondition {
    private LootItemRandomChanceCondition() {}

    public static LootItemCondition.Builder m_81927_(float chance) { // randomChance
        return () -> {
            JsonObject o = new JsonObject();
            o.addProperty("condition", "minecraft:random_chance");
            o.addProperty("chance", chance);
            return o;
        };
    }
}
