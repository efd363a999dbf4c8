// Stand-in of GeckoLib for running the mod here, not the real one.
package software.bernie.geckolib.core.object;

/** What an animation state handler answers: keep the controller playing or stop it. */
public enum PlayState {
    CONTINUE, STOP
}
