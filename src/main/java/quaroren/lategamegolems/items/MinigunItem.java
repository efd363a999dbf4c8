/*
 * Defines a GeckoLib-animated weapon item that is drawn by a MinigunRenderer built on first use
 * and that shows fixed stats in its hover text. The constructor registers the item for synced
 * animations. registerControllers adds a single controller that plays nothing on its own and
 * exposes two named triggerable animations, fire and spin. Playback therefore happens only when
 * code triggers one of those names on the controller named by controllerName, and GeckoLib keeps
 * per-stack state in the shared cache.
 */
package quaroren.lategamegolems.items;

import java.util.List;
import java.util.function.Consumer;

import quaroren.lategamegolems.items.renderers.MinigunRenderer;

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
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class MinigunItem extends Item implements GeoItem, SingletonGeoAnimatable {
    /**
     * The controller is registered under this name, so a trigger call must pass the same string;
     * the value is read when registerControllers runs, so reassigning the field later does not
     * rename a controller that is already registered.
     */
    public String controllerName = "controller";
    /**
     * Plain int codes for fire and ready; no behaviour in this class is keyed to them.
     */
    public static final int ANIM_FIRE = 1;
    public static final int ANIM_READY = 2;
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Both animations use thenPlay rather than thenLoop, so each plays once through per trigger;
     * the names refer to entries in the item's animation file.
     */
    private static final RawAnimation FIRE_ANIM = RawAnimation.begin().thenPlay("misc.lgg_minigun_fire");
    private static final RawAnimation SPIN_ANIM = RawAnimation.begin().thenPlay("misc.lgg_minigun_spin");

    public MinigunItem(Properties pProperties) {
        super(pProperties);
        SingletonGeoAnimatable.registerSyncedAnimatable(this);
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        // The renderer is built on the first getCustomRenderer call and then reused for every
        // later call.
        consumer.accept(new IClientItemExtensions() {
            private MinigunRenderer renderer;

            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                if(renderer == null) {
                    renderer = new MinigunRenderer();
                }

                return renderer;
            }
        });
    }

    // tooltip
    @Override
    public void appendHoverText(ItemStack pStack, TooltipContext pContext, List<Component> pTooltipComponents, TooltipFlag pTooltipFlag) {
        super.appendHoverText(pStack, pContext, pTooltipComponents, pTooltipFlag);
        pTooltipComponents.add(Component.translatable("TYPE: HEAVY-SPECIAL-WEAPON").withStyle(ChatFormatting.GREEN));
        // At the standard 20 ticks per second, 1200 per minute works out to 20 shots a second, or
        // one per tick; like the other lines, this is display text only.
        pTooltipComponents.add(Component.translatable("Fire rate: 1200 / min").withStyle(ChatFormatting.BLUE));
        pTooltipComponents.add(Component.translatable("Range: 64 blocks").withStyle(ChatFormatting.BLUE));
        pTooltipComponents.add(Component.translatable("Damage Per Bullet: 3.0 - 1.2 (damage lessens with distance)").withStyle(ChatFormatting.BLUE));
        pTooltipComponents.add(Component.translatable("Does not harm Players, Golems and Villagers.").withStyle(ChatFormatting.AQUA));
        pTooltipComponents.add(Component.translatable("Only Golem can use it.").withStyle(ChatFormatting.RED));
        pTooltipComponents.add(Component.translatable("-50% movement speed while firing").withStyle(ChatFormatting.RED));
    }

    /**
     * Uses a transition of 1 tick, and the handler returns STOP every frame, so the controller
     * stays idle unless something triggers it. A triggered animation runs despite that return
     * value: triggering lgg_minigun_spin plays SPIN_ANIM once, after which the controller goes
     * idle again.
     */
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<>(this, this.controllerName, 1, state -> PlayState.STOP)
                .triggerableAnim("lgg_minigun_fire", FIRE_ANIM)
                .triggerableAnim("lgg_minigun_spin", SPIN_ANIM));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
