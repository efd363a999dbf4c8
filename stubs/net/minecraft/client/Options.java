// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.client;

/** Game options that the mod reads. */
public class Options {
    public int renderDistance = 12;

    /**
     * Minecraft also caps this by the server's view distance.
     */
    public int m_193772_() { return renderDistance; } // getEffectiveRenderDistance
}
