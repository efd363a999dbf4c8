// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.client.resources.sounds;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

/** A tickable sound that plays until stop() is called. */
public abstract class AbstractTickableSoundInstance extends AbstractSoundInstance implements TickableSoundInstance {
    private boolean stopped;

    protected AbstractTickableSoundInstance(SoundEvent event, SoundSource source, RandomSource random) { super(event, source, random); }

    public boolean m_7801_() { return stopped; } // isStopped

    protected final void m_119609_() { stopped = true; f_119578_ = false; } // stop
}
