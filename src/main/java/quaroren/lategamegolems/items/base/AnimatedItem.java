/*
 * Base for GeckoLib-animated items: each instance owns an animation cache, registers itself as a
 * synced singleton animatable when constructed, and optionally adds a looping idle controller.
 * Client render properties are held as an opaque object supplied later through initClient.
 */
package quaroren.lategamegolems.items.base;

import net.minecraft.world.item.Item;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.SingletonGeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public abstract class AnimatedItem extends Item implements GeoItem, SingletonGeoAnimatable {

    /**
     * Created in the field initializer, so it exists before the constructor body runs.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    public static final RawAnimation IDLE = RawAnimation.begin().thenPlay("idle");
    public final boolean playAnimation;
    private Object renderProperties;

    public AnimatedItem(Properties properties, boolean playAnimation) {
        super(properties);
        SingletonGeoAnimatable.registerSyncedAnimatable(this);
        this.playAnimation = playAnimation;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // With playAnimation false no controller is added here; setAndContinue keeps the idle
        // animation running.
        if (playAnimation)
            controllers.add(new AnimationController<>(this, "idle", state -> state.setAndContinue(IDLE)));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    /**
     * The client render properties for this item
     */
    @Override
    public Object getRenderPropertiesInternal() {
        // Null until initClient has been called.
        return this.renderProperties;
    }

    public void initClient(Object consumer) {
        this.renderProperties = consumer;
    }
}
