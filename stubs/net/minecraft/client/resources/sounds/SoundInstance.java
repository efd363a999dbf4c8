// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

/** A sound to play: its event id, source, position, volume, pitch and looping. */
public interface SoundInstance {
    static RandomSource m_235150_() { return RandomSource.create(); } // createUnseededRandom

    ResourceLocation getLocation();

    SoundSource getSource();

    boolean m_7775_(); // isLooping

    float getVolume();

    float getPitch();

    double getX();

    double getY();

    double getZ();

    default boolean m_7784_() { return false; } // canStartSilent

    default boolean m_7767_() { return true; } // canPlaySound
}
