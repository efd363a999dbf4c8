// Stand-in of GeckoLib for running the mod here, not the real one.
package software.bernie.geckolib.core.animatable.instance;

import java.util.HashMap;
import java.util.Map;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimatableManager;

/**
 * Holds the AnimatableManagers of one animatable: one manager for an instanced animatable (an entity),
 * one per id for a singleton animatable (an item, whose stacks carry ids).
 */
public class AnimatableInstanceCache {
    protected final GeoAnimatable animatable;
    private final boolean perId;
    private final Map<Long, AnimatableManager<?>> managers = new HashMap<>();

    public AnimatableInstanceCache(GeoAnimatable animatable, boolean perId) {
        this.animatable = animatable;
        this.perId = perId;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T extends GeoAnimatable> AnimatableManager<T> getManagerForId(long uniqueId) {
        long key = perId ? uniqueId : 0;
        AnimatableManager<?> manager = managers.get(key);
        if (manager == null) {
            manager = new AnimatableManager<>(animatable);
            managers.put(key, manager);
        }
        return (AnimatableManager<T>) manager;
    }
}
