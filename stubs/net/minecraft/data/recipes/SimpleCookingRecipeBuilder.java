// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.data.recipes;

import com.google.gson.JsonObject;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;

/** A furnace recipe (minecraft:smelting): one ingredient, experience and cooking time. */
public class SimpleCookingRecipeBuilder extends RecipeBuilder {
    private final String type;
    private final Ingredient ingredient;
    private final float experience;
    private final int cookingTime;

    private SimpleCookingRecipeBuilder(String type, RecipeCategory category, Ingredient ingredient, ItemLike result, float experience, int cookingTime) {
        super(category, result, 1);
        this.type = type;
        this.ingredient = ingredient;
        this.experience = experience;
        this.cookingTime = cookingTime;
    }

    public static SimpleCookingRecipeBuilder m_246179_(Ingredient ingredient, RecipeCategory category, ItemLike result, float experience, int cookingTime) { // smelting
        return new SimpleCookingRecipeBuilder("minecraft:smelting", category, ingredient, result, experience, cookingTime);
    }

    @Override
    protected void writeRecipe(JsonObject json) {
        json.addProperty("type", type);
        // The real builder puts edible smelting results in the food category; here only block
        // items and everything else are told apart.
        json.addProperty("category", result instanceof BlockItem ? "blocks" : "misc");
        json.add("ingredient", ingredient.toJson());
        json.addProperty("result", m_176493_(result).toString());
        json.addProperty("experience", experience);
        json.addProperty("cookingtime", cookingTime);
    }
}
