// Stand-in of Forge for running the mod here, not the real one.
package net.minecraftforge.items;

import net.minecraft.world.item.ItemStack;

public interface IItemHandlerModifiable extends IItemHandler {
    /** Replaces a slot's stack outright. */
    void setStackInSlot(int slot, ItemStack stack);
}
