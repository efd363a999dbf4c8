// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

/** A sound by id; sounds are not played here, only named. */
public class SoundEvent {
    private final ResourceLocation location;

    private SoundEvent(ResourceLocation location) {
        this.location = location;
    }

    public static SoundEvent m_262824_(ResourceLocation location) { return new SoundEvent(location); } // createVariableRangeEvent

    public ResourceLocation m_11660_() { return location; } // getLocation

    @Override
    public String toString() { return "SoundEvent[" + location + "]"; }
}
