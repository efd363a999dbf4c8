// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.world.level.storage.loot.entries;

import com.google.gson.JsonObject;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.ItemLike;

/** An entry that gives one item. */
public final class LootItem extends LootPoolEntryContainer {
    private LootItem() {}

    public static Builder m_79579_(ItemLike item) { return new Builder(item); } // lootTableItem

    public static final class Builder extends LootPoolEntryContainer.Builder<Builder> {
        private final ItemLike item;

        private Builder(ItemLike item) { this.item = item; }

        @Override
        protected void write(JsonObject o) {
            o.addProperty("type", "minecraft:item");
            o.addProperty("name", String.valueOf(BuiltInRegistries.f_257033_.m_7981_(item.m_5456_())));
        }
    }
}
