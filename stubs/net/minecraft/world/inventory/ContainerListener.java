// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.world.inventory;

import net.minecraft.world.item.ItemStack;

/** Told by a menu's broadcastChanges when a slot or a data slot changed. */
public interface ContainerListener {
    void m_7934_(AbstractContainerMenu menu, int slotIndex, ItemStack stack); // slotChanged

    void m_142153_(AbstractContainerMenu menu, int dataSlotIndex, int value); // dataChanged
}
