/*
 * Defines a GeckoLib-animated weapon item that is drawn by a LaserRenderer built on first use and
 * that shows fixed stats in its hover text. The constructor registers the item as a synced
 * singleton animatable, and the cache holds GeckoLib's per-stack animation state. No animation
 * controllers are registered, so the model renders without any triggered animations.
 */
package quaroren.lategamegolems.items;

import java.util.List;
import java.util.function.Consumer;

import quaroren.lategamegolems.items.renderers.LaserRenderer;

import net.minecraft.ChatFormatting;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.SingletonGeoAnimatable;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

public class LaserItem extends Item implements GeoItem, SingletonGeoAnimatable {
    /**
     * One cache serves every stack of this single item instance, with GeckoLib keying per-stack
     * state inside it; field initialisation guarantees it exists before getAnimatableInstanceCache
     * is first called.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public LaserItem(Properties pProperties) {
        super(pProperties);
        // Registers once for each constructed item so that animations triggered on the server can
        // be synced to clients.
        SingletonGeoAnimatable.registerSyncedAnimatable(this);
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        // The renderer is created on the first getCustomRenderer call rather than when the
        // extension is built, and every later call returns that same LaserRenderer.
        consumer.accept(new IClientItemExtensions() {
            private LaserRenderer renderer;

            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                if(renderer == null) {
                    renderer = new LaserRenderer();
                }

                return renderer;
            }
        });
    }

    // tooltip for item.
    @Override
    public void appendHoverText(ItemStack pStack, TooltipContext pContext, List<Component> pTooltipComponents, TooltipFlag pTooltipFlag) {
        super.appendHoverText(pStack, pContext, pTooltipComponents, pTooltipFlag);
        // The keys are literal English, and Minecraft shows a key's own text when no language
        // entry matches it; these stats are display text only, and nothing in this class applies
        // them.
        pTooltipComponents.add(Component.translatable("TYPE: SPECIAL-WEAPON").withStyle(ChatFormatting.GREEN));
        pTooltipComponents.add(Component.translatable("Damage: 44.0").withStyle(ChatFormatting.BLUE));
        pTooltipComponents.add(Component.translatable("Range: 80 Blocks").withStyle(ChatFormatting.BLUE));
        pTooltipComponents.add(Component.translatable("Cooldown: 5 seconds").withStyle(ChatFormatting.BLUE));
        pTooltipComponents.add(Component.translatable("Only Golem can use it.").withStyle(ChatFormatting.RED));
    }

    /**
     * Left empty: with no controller registered, any animation triggered on this item has nothing
     * to play through.
     */
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
