// Stand-in of GeckoLib for running the mod here, not the real one.
package software.bernie.geckolib.util;

import software.bernie.geckolib.animatable.SingletonGeoAnimatable;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;

public final class GeckoLibUtil {
    private GeckoLibUtil() {
    }

    /** A cache keyed by instance id for singleton animatables (items), a single-manager cache otherwise. */
    public static AnimatableInstanceCache createInstanceCache(GeoAnimatable animatable) {
        return new AnimatableInstanceCache(animatable, animatable instanceof SingletonGeoAnimatable);
    }
}
