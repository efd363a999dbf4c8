// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.world.inventory;

/** One int a menu keeps in step with its client twin. */
public abstract class DataSlot {
    public abstract int m_6501_(); // get

    public abstract void m_6422_(int value); // set

    public static DataSlot standalone() {
        return new DataSlot() {
            private int value;

            public int m_6501_() { return value; }

            public void m_6422_(int v) { value = v; }
        };
    }
}
