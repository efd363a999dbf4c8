// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.resources.sounds.TickableSoundInstance;

/** Plays sounds: no audio; it ticks tickable sounds until they stop. */
public class SoundManager {
    private final List<TickableSoundInstance> ticking = new ArrayList<>();

    public void m_120367_(SoundInstance sound) { // play
        if (sound.m_7767_() && sound instanceof TickableSoundInstance t && !t.m_7801_()) ticking.add(t);
    }

    /** One client tick: ticks the playing tickable sounds and drops the stopped ones. */
    public void tick() {
        for (TickableSoundInstance t : new ArrayList<>(ticking)) {
            if (!t.m_7801_()) t.m_7788_();
            if (t.m_7801_()) ticking.remove(t);
        }
    }
}
