// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.advancements.critereon;

import com.google.gson.JsonObject;
import net.minecraft.advancements.CriterionTriggerInstance;
import net.minecraft.resources.ResourceLocation;

public class PlayerTrigger {
    /** A criterion met by the player alone, with no conditions. */
    public static class TriggerInstance implements CriterionTriggerInstance {
        /**
         * Has no player predicate, unlike Minecraft's instance.
         */
        private final ResourceLocation trigger;

        public TriggerInstance(ResourceLocation trigger) { this.trigger = trigger; }

        public static TriggerInstance m_272050_() { return new TriggerInstance(new ResourceLocation("minecraft", "tick")); } // tick

        public ResourceLocation trigger() { return trigger; }

        public JsonObject conditions() { return new JsonObject(); }
    }
}
