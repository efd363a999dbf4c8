// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.data.recipes;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;
import net.minecraft.advancements.critereon.InventoryChangeTrigger;
import net.minecraft.advancements.critereon.ItemPredicate;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;

/** Writes data/<ns>/recipes/<path>.json and each recipe's unlock advancement. */
public abstract class RecipeProvider implements DataProvider {
    protected final PackOutput.PathProvider recipePathProvider;
    protected final PackOutput.PathProvider advancementPathProvider;

    public RecipeProvider(PackOutput output) {
        this.recipePathProvider = output.createPathProvider(PackOutput.Target.DATA_PACK, "recipes");
        this.advancementPathProvider = output.createPathProvider(PackOutput.Target.DATA_PACK, "advancements");
    }

    protected abstract void m_245200_(Consumer<FinishedRecipe> writer); // buildRecipes

    @Override
    public CompletableFuture<?> run(CachedOutput output) {
        Set<Object> seen = new HashSet<>();
        List<CompletableFuture<?>> futures = new ArrayList<>();
        m_245200_(recipe -> {
            if (!seen.add(recipe.id())) throw new IllegalStateException("Duplicate recipe " + recipe.id());
            futures.add(DataProvider.saveStable(output, recipe.json(), recipePathProvider.json(recipe.id())));
            if (recipe.advancement() != null)
                futures.add(DataProvider.saveStable(output, recipe.advancement(), advancementPathProvider.json(recipe.advancementId())));
        });
        return CompletableFuture.allOf(futures.toArray(CompletableFuture[]::new));
    }

    @Override
    public String m_6055_() { // getName
        return "Recipes";
    }

    protected static InventoryChangeTrigger.TriggerInstance m_125977_(ItemLike item) { // has (item)
        return InventoryChangeTrigger.TriggerInstance.m_43199_(item);
    }

    protected static InventoryChangeTrigger.TriggerInstance m_206406_(TagKey<Item> tag) { // has (tag)
        return InventoryChangeTrigger.TriggerInstance.m_43197_(ItemPredicate.Builder.m_45068_().m_204145_(tag).m_45077_());
    }

    protected static String m_176602_(ItemLike item) { // getHasName
        return "has_" + RecipeBuilder.m_176493_(item).m_135815_();
    }
}
