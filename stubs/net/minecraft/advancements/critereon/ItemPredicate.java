// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.advancements.critereon;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.List;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;

/** Matches items by a tag or by a set of items. */
public class ItemPredicate {
    private final TagKey<Item> tag;
    private final List<Item> items;

    private ItemPredicate(TagKey<Item> tag, List<Item> items) {
        this.tag = tag;
        this.items = items;
    }

    public JsonObject toJson() {
        JsonObject o = new JsonObject();
        if (!items.isEmpty()) {
            JsonArray a = new JsonArray();
            for (Item i : items) a.add(String.valueOf(i.id()));
            o.add("items", a);
        }
        if (tag != null) o.addProperty("tag", tag.f_203868_().toString());
        return o;
    }

    public static class Builder {
        private TagKey<Item> tag;
        private List<Item> items = List.of();

        public static Builder m_45068_() { return new Builder(); } // item

        public Builder of(ItemLike... items) {
            // This keeps order and duplicates as a list, whereas Minecraft's builder collects the
            // items into a set, so a repeated item is written only once.
            this.items = java.util.Arrays.stream(items).map(ItemLike::m_5456_).toList();
            return this;
        }

        public Builder m_204145_(TagKey<Item> tag) { this.tag = tag; return this; } // of(tag)

        public ItemPredicate m_45077_() { return new ItemPredicate(tag, items); } // build
    }
}
