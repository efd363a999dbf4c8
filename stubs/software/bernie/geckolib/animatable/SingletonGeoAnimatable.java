// Stand-in of GeckoLib for running the mod here, not the real one.
package software.bernie.geckolib.animatable;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;
import software.bernie.geckolib.core.animatable.GeoAnimatable;

/** An animatable with one object for all its instances (an Item); instances are told apart by id. */
public interface SingletonGeoAnimatable extends GeoAnimatable {
    /** Animatables whose server-side triggers reach the client side. */
    Set<GeoAnimatable> SYNCED_ANIMATABLES = Collections.synchronizedSet(Collections.newSetFromMap(new IdentityHashMap<>()));

    static void registerSyncedAnimatable(GeoAnimatable animatable) {
        SYNCED_ANIMATABLES.add(animatable);
    }
}
