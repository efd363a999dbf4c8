// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.client.resources.sounds;

import net.minecraft.util.RandomSource;

/** A sound to play: whether it loops, and whether it may start (silently). */
public interface SoundInstance {
    static RandomSource m_235150_() { return RandomSource.create(); } // createUnseededRandom

    boolean m_7775_(); // isLooping

    default boolean m_7784_() { return false; } // canStartSilent

    default boolean m_7767_() { return true; } // canPlaySound
}
