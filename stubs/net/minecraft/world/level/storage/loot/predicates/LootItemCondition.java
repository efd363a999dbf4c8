// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.world.level.storage.loot.predicates;

import com.google.gson.JsonObject;

/** A condition on a loot pool or entry. */
public interface LootItemCondition {
    /** A condition as the data generators build it: its JSON. */
    interface Builder {
        JsonObject toJson();
    }
}
