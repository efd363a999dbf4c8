// Stand-in of GeckoLib for running the mod here, not the real one.
package software.bernie.geckolib;

/** GeckoLib's entry point: the mod calls initialize() once from its constructor. */
public final class GeckoLib {
    public static final String MOD_ID = "geckolib";
    private static volatile boolean initialized;

    private GeckoLib() {
    }

    public static synchronized void initialize() {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
