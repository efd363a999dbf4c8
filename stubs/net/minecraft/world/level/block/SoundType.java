// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.world.level.block;

/** A block's sound set (no sounds are played here). */
public class SoundType {
    public static final SoundType f_56736_ = new SoundType(); // WOOD
    public static final SoundType GRASS = new SoundType();

    private SoundType() {}
}
