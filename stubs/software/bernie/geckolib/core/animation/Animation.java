// Stand-in of GeckoLib for running the mod here, not the real one.
package software.bernie.geckolib.core.animation;

public final class Animation {
    private Animation() {
    }

    public enum LoopType {
        PLAY_ONCE, LOOP, HOLD_ON_LAST_FRAME
    }
}
