// Stand-in of Forge for running the mod here, not the real one.
package net.minecraftforge.items;

import net.minecraft.world.item.ItemStack;

/** Numbered item slots that items are inserted into and extracted from (simulate: only say what would happen). */
public interface IItemHandler {
    int getSlots();

    ItemStack getStackInSlot(int slot);

    /** Returns what did not fit. */
    ItemStack insertItem(int slot, ItemStack stack, boolean simulate);

    /** Returns what was (or would be) taken out. */
    ItemStack extractItem(int slot, int amount, boolean simulate);

    int getSlotLimit(int slot);

    boolean isItemValid(int slot, ItemStack stack);
}
