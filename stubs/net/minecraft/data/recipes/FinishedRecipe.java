// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.data.recipes;

import com.google.gson.JsonObject;
import javax.annotation.Nullable;
import net.minecraft.resources.ResourceLocation;

/** A built recipe: its id and JSON, and the advancement that unlocks it. */
public record FinishedRecipe(ResourceLocation id, JsonObject json, @Nullable ResourceLocation advancementId, @Nullable JsonObject advancement) {
}
