// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.world;

import net.minecraft.world.item.ItemStack;

/** Numbered item slots. */
public interface Container {
    int getContainerSize();

    ItemStack getItem(int slot);

    /** Takes up to n items out of a slot. */
    ItemStack removeItem(int slot, int n);

    void setItem(int slot, ItemStack stack);

    default int getMaxStackSize() { return 64; }

    default void setChanged() { }

    default boolean canPlaceItem(int slot, ItemStack stack) { return true; }
}
