// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.List;
import java.util.function.Predicate;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

/** A recipe slot: any of some items, or any item of a tag. */
public class Ingredient implements Predicate<ItemStack> {
    private final List<Item> items;
    private final TagKey<Item> tag;

    private Ingredient(List<Item> items, TagKey<Item> tag) {
        this.items = items;
        this.tag = tag;
    }

    public static Ingredient m_43929_(ItemLike... items) { // of(items)
        return new Ingredient(java.util.Arrays.stream(items).map(ItemLike::m_5456_).toList(), null);
    }

    public static Ingredient m_204132_(TagKey<Item> tag) { return new Ingredient(List.of(), tag); } // of(tag)

    @Override
    public boolean test(ItemStack stack) {
        // Here null passes an empty ingredient, but Minecraft gives false for null.
        if (stack == null || stack.m_41619_()) return tag == null && items.isEmpty();
        return tag != null ? stack.m_204117_(tag) : items.contains(stack.m_41720_());
    }

    /** As recipe JSON: {"item": id} or {"tag": id}, an array for several items. */
    public JsonElement toJson() {
        if (tag != null) {
            JsonObject o = new JsonObject();
            o.addProperty("tag", tag.f_203868_().toString());
            return o;
        }
        JsonArray a = new JsonArray();
        for (Item i : items) {
            JsonObject o = new JsonObject();
            o.addProperty("item", String.valueOf(i.id()));
            a.add(o);
        }
        return a.size() == 1 ? a.get(0) : a;
    }
}
