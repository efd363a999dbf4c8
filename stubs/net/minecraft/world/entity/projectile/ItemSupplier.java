// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.item.ItemStack;

/** An entity that shows an item (drawn by the thrown-item renderer). */
public interface ItemSupplier {
    ItemStack m_7846_(); // getItem
}
