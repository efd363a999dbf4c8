// Stand-in of GeckoLib for running the mod here, not the real one.
package software.bernie.geckolib.core.keyframe.event.data;

/** An event keyframe of an animation: the tick at which it fires. */
public abstract class KeyFrameData {
    private final double startTick;

    protected KeyFrameData(double startTick) {
        this.startTick = startTick;
    }

    public double getStartTick() {
        return startTick;
    }
}
