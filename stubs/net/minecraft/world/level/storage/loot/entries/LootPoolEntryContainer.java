// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.world.level.storage.loot.entries;

import com.google.gson.JsonObject;

/** An entry of a loot pool. */
public abstract class LootPoolEntryContainer {
    /** An entry as the data generators build it; written as JSON. */
    public abstract static class Builder<T extends Builder<T>> {
        protected abstract void write(JsonObject json);

        public JsonObject toJson() {
            JsonObject o = new JsonObject();
            write(o);
            return o;
        }
    }
}
