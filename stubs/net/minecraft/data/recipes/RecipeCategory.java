// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.data.recipes;

/** Recipe book category: its advancement folder and its crafting book category. */
public enum RecipeCategory {
    COMBAT("combat", "equipment");

    final String folderName;
    final String craftingCategory;

    RecipeCategory(String folderName, String craftingCategory) {
        this.folderName = folderName;
        this.craftingCategory = craftingCategory;
    }
}
