// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.world.inventory;

/** One int a menu keeps in step with its client twin. */
public abstract class DataSlot {
    public abstract int m_6501_(); // get

    public abstract void m_6422_(int value); // set
}
