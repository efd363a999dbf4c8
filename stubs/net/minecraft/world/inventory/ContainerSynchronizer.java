// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.world.inventory;

import net.minecraft.world.item.ItemStack;

/** Receives a server menu's changes to send them to its client twin (set by whoever links the two). */
public interface ContainerSynchronizer {
    void sendSlotChange(AbstractContainerMenu menu, int slotIndex, ItemStack stack);

    void sendCarriedChange(AbstractContainerMenu menu, ItemStack stack);

    void sendDataChange(AbstractContainerMenu menu, int dataSlotIndex, int value);
}
