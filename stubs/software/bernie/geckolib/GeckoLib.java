// Stand-in of GeckoLib for running the mod here, not the real one.
package software.bernie.geckolib;

/** GeckoLib's entry point: the mod calls initialize() once from its constructor. */
public final class GeckoLib {
    public static final String MOD_ID = "geckolib";

    private GeckoLib() {
    }

    /** Nothing to set up here: the stand-in's caches fill on first use. */
    public static void initialize() {
    }
}
