// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.data.recipes;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;
import javax.annotation.Nullable;
import net.minecraft.advancements.CriterionTriggerInstance;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;

/** Shared part of the recipe builders: result, group, unlock criteria, saving. */
public abstract class RecipeBuilder {
    protected final RecipeCategory category;
    protected final Item result;
    protected final int count;
    @Nullable
    protected String group;
    private final Map<String, CriterionTriggerInstance> criteria = new LinkedHashMap<>();

    protected RecipeBuilder(RecipeCategory category, ItemLike result, int count) {
        this.category = category;
        this.result = result.m_5456_();
        this.count = count;
    }

    /**
     * Here unlockedBy and group return RecipeBuilder, while each real builder returns its own
     * type, so a chain that calls pattern, define or requires after either of them does not
     * compile against this stub.
     */
    public RecipeBuilder m_126132_(String name, CriterionTriggerInstance criterion) { // unlockedBy
        criteria.put(name, criterion);
        return this;
    }

    public RecipeBuilder m_126145_(@Nullable String group) { // group
        this.group = group;
        return this;
    }

    public void m_176498_(Consumer<FinishedRecipe> output) { // save under the result's id
        m_126140_(output, m_176493_(result));
    }

    public void m_176500_(Consumer<FinishedRecipe> output, String id) { // save under another id
        ResourceLocation location = new ResourceLocation(id);
        if (location.equals(m_176493_(result)))
            throw new IllegalStateException("Recipe " + id + " should remove its 'save' argument as it is equal to default one");
        m_126140_(output, location);
    }

    public void m_126140_(Consumer<FinishedRecipe> output, ResourceLocation id) { // save
        validate(id);
        if (criteria.isEmpty()) throw new IllegalStateException("No way of obtaining recipe " + id);
        JsonObject json = new JsonObject();
        if (group != null && !group.isEmpty()) json.addProperty("group", group);
        writeRecipe(json);
        output.accept(new FinishedRecipe(id, json, ResourceLocation.fromNamespaceAndPath(id.m_135827_(),
                "recipes/" + category.folderName + "/" + id.m_135815_()), unlockAdvancement(id)));
    }

    /** Parent recipes/root; unlocked by any criterion or by knowing the recipe; rewards the recipe. */
    private JsonObject unlockAdvancement(ResourceLocation id) {
        JsonObject criteriaJson = new JsonObject();
        JsonArray names = new JsonArray();
        criteria.forEach((name, criterion) -> {
            criteriaJson.add(name, criterion.toJson());
            names.add(name);
        });
        JsonObject recipeUnlocked = new JsonObject();
        recipeUnlocked.addProperty("trigger", "minecraft:recipe_unlocked");
        JsonObject conditions = new JsonObject();
        conditions.addProperty("recipe", id.toString());
        recipeUnlocked.add("conditions", conditions);
        criteriaJson.add("has_the_recipe", recipeUnlocked);
        names.add("has_the_recipe");
        JsonObject json = new JsonObject();
        json.addProperty("parent", "minecraft:recipes/root");
        json.add("criteria", criteriaJson);
        JsonArray requirements = new JsonArray();
        requirements.add(names);
        json.add("requirements", requirements);
        JsonObject rewards = new JsonObject();
        JsonArray recipes = new JsonArray();
        recipes.add(id.toString());
        rewards.add("recipes", recipes);
        json.add("rewards", rewards);
        json.addProperty("sends_telemetry_event", false);
        return json;
    }

    /** Checks the recipe before it is saved. */
    protected void validate(ResourceLocation id) {
    }

    /** Adds "type" and the recipe's own fields. */
    protected abstract void writeRecipe(JsonObject json);

    protected JsonObject resultJson() {
        JsonObject json = new JsonObject();
        json.addProperty("item", m_176493_(result).toString());
        if (count > 1) json.addProperty("count", count);
        return json;
    }

    public static ResourceLocation m_176493_(ItemLike item) { // getDefaultRecipeId
        return BuiltInRegistries.f_257033_.m_7981_(item.m_5456_());
    }
}
