// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.world.level;

import net.minecraft.world.item.Item;

/** Anything that stands for an item (items and blocks). */
public interface ItemLike {
    Item m_5456_(); // asItem
}
