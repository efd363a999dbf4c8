// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.advancements;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import net.minecraft.resources.ResourceLocation;

/** One condition of an advancement: a trigger id and its conditions. */
public interface CriterionTriggerInstance {
    ResourceLocation trigger();

    JsonObject conditions();

    /** As advancement JSON: {"trigger": id, "conditions": {...}}. */
    default JsonElement toJson() {
        JsonObject o = new JsonObject();
        o.addProperty("trigger", trigger().toString());
        o.add("conditions", conditions());
        return o;
    }
}
