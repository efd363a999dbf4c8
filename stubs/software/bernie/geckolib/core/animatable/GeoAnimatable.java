// Stand-in of GeckoLib for running the mod here, not the real one.
package software.bernie.geckolib.core.animatable;

import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.RenderUtils;

/** Anything that GeckoLib animates: it registers its controllers and keeps an instance cache. */
public interface GeoAnimatable {
    void registerControllers(AnimatableManager.ControllerRegistrar controllers);

    AnimatableInstanceCache getAnimatableInstanceCache();

    /** The current tick used as the animation clock for the given object (entity, stack...). */
    default double getTick(Object object) {
        return RenderUtils.getCurrentTick();
    }
}
