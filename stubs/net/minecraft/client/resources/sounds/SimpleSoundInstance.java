// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.client.resources.sounds;

import net.minecraft.core.Holder;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;

/** A one-shot sound with fixed values. */
public class SimpleSoundInstance extends AbstractSoundInstance {
    public SimpleSoundInstance(SoundEvent event, SoundSource source, float volume, float pitch, double x, double y, double z) {
        super(event, source, SoundInstance.m_235150_());
        this.f_119573_ = volume;
        this.f_119574_ = pitch;
        this.f_119575_ = x;
        this.f_119576_ = y;
        this.f_119577_ = z;
    }

    public static SimpleSoundInstance m_263171_(Holder<SoundEvent> event, float pitch) { return m_119752_(event.m_203334_(), pitch); } // forUI

    public static SimpleSoundInstance m_119752_(SoundEvent event, float pitch) { // forUI
        return new SimpleSoundInstance(event, SoundSource.MASTER, 0.25F, pitch, 0.0D, 0.0D, 0.0D);
    }
}
