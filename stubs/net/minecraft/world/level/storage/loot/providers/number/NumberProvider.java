// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.world.level.storage.loot.providers.number;

import com.google.gson.JsonElement;

/** A number for a loot table (rolls, counts), as it is written to JSON. */
public interface NumberProvider {
    JsonElement toJson();
}
