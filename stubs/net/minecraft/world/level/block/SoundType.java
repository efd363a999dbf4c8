// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.world.level.block;

/** A block's sound set (volume and pitch; no sound files here). */
public class SoundType {
    public static final SoundType STONE = new SoundType(1.0F, 1.0F);
    public static final SoundType f_56736_ = new SoundType(1.0F, 1.0F); // WOOD
    public static final SoundType GRASS = new SoundType(1.0F, 1.0F);

    private final float volume, pitch;

    public SoundType(float volume, float pitch) { this.volume = volume; this.pitch = pitch; }
}
