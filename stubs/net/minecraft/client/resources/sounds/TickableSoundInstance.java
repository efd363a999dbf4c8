// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.client.resources.sounds;

/** A sound that the sound manager ticks every client tick until it is stopped. */
public interface TickableSoundInstance extends SoundInstance {
    boolean m_7801_(); // isStopped

    void m_7788_(); // tick
}
