// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

/** A sound instance holding its values in fields (set by the mod's sounds; nothing reads them here). */
public abstract class AbstractSoundInstance implements SoundInstance {
    protected final ResourceLocation location;
    protected float f_119573_ = 1.0F; // volume
    protected float f_119574_ = 1.0F; // pitch
    protected double f_119575_; // x
    protected double f_119576_; // y
    protected double f_119577_; // z
    protected boolean f_119578_; // looping
    protected int f_119579_; // delay

    protected AbstractSoundInstance(SoundEvent event, SoundSource source, RandomSource random) { this(event.m_11660_(), source, random); }

    protected AbstractSoundInstance(ResourceLocation location, SoundSource source, RandomSource random) {
        // This stub ignores source and random; Minecraft keeps both.
        this.location = location;
    }

    public boolean m_7775_() { return f_119578_; } // isLooping

    @Override
    public String toString() { return "SoundInstance[" + location + "]"; }
}
