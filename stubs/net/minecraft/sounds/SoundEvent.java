// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

/** A sound by id; sounds are not played here, only named. */
public class SoundEvent {
    private final ResourceLocation location;
    private final float range;
    private final boolean fixedRange;

    private SoundEvent(ResourceLocation location, float range, boolean fixedRange) {
        this.location = location;
        this.range = range;
        this.fixedRange = fixedRange;
    }

    public static SoundEvent m_262824_(ResourceLocation location) { return new SoundEvent(location, 16f, false); } // createVariableRangeEvent

    public static SoundEvent m_262856_(ResourceLocation location, float range) { return new SoundEvent(location, range, true); } // createFixedRangeEvent

    public ResourceLocation m_11660_() { return location; } // getLocation

    /** How far the sound carries at this volume. */
    public float range(float volume) { return fixedRange ? range : volume > 1f ? 16f * volume : 16f; }

    @Override
    public String toString() { return "SoundEvent[" + location + "]"; }
}
