// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

/** A sound instance holding its values in fields. */
public abstract class AbstractSoundInstance implements SoundInstance {
    protected final ResourceLocation location;
    protected final SoundSource source;
    protected final RandomSource random;
    protected float f_119573_ = 1.0F; // volume
    protected float f_119574_ = 1.0F; // pitch
    protected double f_119575_; // x
    protected double f_119576_; // y
    protected double f_119577_; // z
    protected boolean f_119578_; // looping
    protected int f_119579_; // delay

    protected AbstractSoundInstance(SoundEvent event, SoundSource source, RandomSource random) { this(event.m_11660_(), source, random); }

    protected AbstractSoundInstance(ResourceLocation location, SoundSource source, RandomSource random) {
        this.location = location;
        this.source = source;
        this.random = random;
    }

    public ResourceLocation getLocation() { return location; }

    public SoundSource getSource() { return source; }

    public boolean m_7775_() { return f_119578_; } // isLooping

    public float getVolume() { return f_119573_; } // getVolume

    public float getPitch() { return f_119574_; } // getPitch

    public double getX() { return f_119575_; } // getX

    public double getY() { return f_119576_; } // getY

    public double getZ() { return f_119577_; } // getZ

    @Override
    public String toString() { return "SoundInstance[" + location + "]"; }
}
