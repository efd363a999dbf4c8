// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.data.recipes;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;

/** minecraft:crafting_shapeless: a list of ingredients in any arrangement. */
public class ShapelessRecipeBuilder extends RecipeBuilder {
    private final List<Ingredient> ingredients = new ArrayList<>();

    private ShapelessRecipeBuilder(RecipeCategory category, ItemLike result, int count) {
        super(category, result, count);
    }

    public static ShapelessRecipeBuilder m_245498_(RecipeCategory category, ItemLike result) { // shapeless
        return new ShapelessRecipeBuilder(category, result, 1);
    }

    public static ShapelessRecipeBuilder m_246517_(RecipeCategory category, ItemLike result, int count) { // shapeless
        return new ShapelessRecipeBuilder(category, result, count);
    }

    /**
     * Only these two requires forms exist here; the real builder also takes a tag, an item with a
     * quantity, or a single Ingredient.
     */
    public ShapelessRecipeBuilder m_126209_(ItemLike item) { // requires
        return m_126186_(Ingredient.m_43929_(item), 1);
    }

    public ShapelessRecipeBuilder m_126186_(Ingredient ingredient, int quantity) { // requires, quantity times
        for (int i = 0; i < quantity; i++) ingredients.add(ingredient);
        return this;
    }

    @Override
    protected void writeRecipe(JsonObject json) {
        json.addProperty("type", "minecraft:crafting_shapeless");
        json.addProperty("category", category.craftingCategory);
        JsonArray array = new JsonArray();
        ingredients.forEach(i -> array.add(i.toJson()));
        json.add("ingredients", array);
        json.add("result", resultJson());
    }
}
