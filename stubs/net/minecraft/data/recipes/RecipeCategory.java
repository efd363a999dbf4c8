// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.data.recipes;

/** Recipe book category: its advancement folder and its crafting book category. */
public enum RecipeCategory {
    BUILDING_BLOCKS("building_blocks", "building"), DECORATIONS("decorations", "misc"), REDSTONE("redstone", "redstone"),
    TRANSPORTATION("transportation", "misc"), TOOLS("tools", "equipment"), COMBAT("combat", "equipment"),
    FOOD("food", "misc"), BREWING("brewing", "misc"), MISC("misc", "misc");

    final String folderName;
    final String craftingCategory;

    RecipeCategory(String folderName, String craftingCategory) {
        this.folderName = folderName;
        this.craftingCategory = craftingCategory;
    }
}
