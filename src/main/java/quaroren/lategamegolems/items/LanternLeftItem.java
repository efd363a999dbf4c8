/*
 * Defines a plain item that GeckoLib draws through LanternLeftRenderer instead of a baked model.
 * The constructor registers it as a synced singleton animatable, the client hook supplies a lazily
 * built renderer, and the cache keeps GeckoLib's animation state.
 */
package quaroren.lategamegolems.items;

import java.util.function.Consumer;

import quaroren.lategamegolems.items.renderers.LanternLeftRenderer;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.SingletonGeoAnimatable;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

public class LanternLeftItem extends Item implements GeoItem, SingletonGeoAnimatable {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public LanternLeftItem(Properties pProperties) {
        super(pProperties);
        // Registration lets GeckoLib sync animation state for this single item instance between
        // server and client.
        SingletonGeoAnimatable.registerSyncedAnimatable(this);

    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            private LanternLeftRenderer renderer;

            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                // Built on first request and reused afterwards.
                if (renderer == null)
                    renderer = new LanternLeftRenderer();

                return this.renderer;
            }
        });
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {}

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }


}
