// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.advancements.critereon;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import net.minecraft.advancements.CriterionTriggerInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ItemLike;

public class InventoryChangeTrigger {
    public static final ResourceLocation ID = new ResourceLocation("minecraft", "inventory_changed");

    /** Met when the inventory holds items matching every predicate. */
    public static class TriggerInstance implements CriterionTriggerInstance {
        private final ItemPredicate[] predicates;

        public TriggerInstance(ItemPredicate... predicates) { this.predicates = predicates; }

        public static TriggerInstance m_43197_(ItemPredicate... predicates) { return new TriggerInstance(predicates); } // hasItems(predicates)

        public static TriggerInstance m_43199_(ItemLike... items) { // hasItems(items)
            ItemPredicate[] p = new ItemPredicate[items.length];
            for (int i = 0; i < items.length; i++) p[i] = ItemPredicate.Builder.m_45068_().of(items[i]).m_45077_();
            return new TriggerInstance(p);
        }

        public ResourceLocation trigger() { return ID; }

        public JsonObject conditions() {
            JsonObject o = new JsonObject();
            JsonArray a = new JsonArray();
            for (ItemPredicate p : predicates) a.add(p.toJson());
            // An empty "items" array is still written here, where the game leaves the key out.
            o.add("items", a);
            return o;
        }
    }
}
