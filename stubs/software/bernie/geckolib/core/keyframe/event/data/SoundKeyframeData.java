// Stand-in of GeckoLib for running the mod here, not the real one.
package software.bernie.geckolib.core.keyframe.event.data;

/** A sound keyframe ("sound_effects" of an animation file): the sound's name. */
public class SoundKeyframeData extends KeyFrameData {
    private final String sound;

    public SoundKeyframeData(double startTick, String sound) {
        super(startTick);
        this.sound = sound;
    }

    public String getSound() {
        return sound;
    }
}
