// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.world.level.storage.loot.entries;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

/** An entry of a loot pool. */
public abstract class LootPoolEntryContainer {
    /** An entry as the data generators build it, with its conditions; written as JSON. */
    public abstract static class Builder<T extends Builder<T>> {
        private final List<LootItemCondition.Builder> conditions = new ArrayList<>();

        @SuppressWarnings("unchecked")
        public T when(LootItemCondition.Builder condition) {
            conditions.add(condition);
            return (T) this;
        }

        protected abstract void write(JsonObject json);

        public JsonObject toJson() {
            JsonObject o = new JsonObject();
            write(o);
            if (!conditions.isEmpty()) {
                JsonArray a = new JsonArray();
                for (LootItemCondition.Builder c : conditions) a.add(c.toJson());
                o.add("conditions", a);
            }
            return o;
        }
    }
}
