/*
 * Defines a GeckoLib-rendered weapon item that is drawn by a PlasmaRenderer built on first use and
 * that shows fixed stats in its hover text. The constructor registers the item as a synced
 * singleton animatable, and the field-initialised cache holds per-stack animation state.
 * registerControllers adds nothing, so the model renders without animation controllers.
 */
package quaroren.lategamegolems.items;

import java.util.List;
import java.util.function.Consumer;

import quaroren.lategamegolems.items.renderers.PlasmaRenderer;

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

public class PlasmaCannonItem extends Item implements GeoItem, SingletonGeoAnimatable {
    /**
     * A single cache covers all stacks of this item, because one item instance is shared by all of
     * them; it is ready before any GeckoLib lookup through getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache =  GeckoLibUtil.createInstanceCache(this);

    public PlasmaCannonItem(Properties pProperties) {
        super(pProperties);
        SingletonGeoAnimatable.registerSyncedAnimatable(this);
    }

    @Override
    public void appendHoverText(ItemStack pStack, TooltipContext pContext, List<Component> components, TooltipFlag pTooltipFlag) {
        super.appendHoverText(pStack, pContext, components, pTooltipFlag);
        // These lines come after whatever the base item adds, in the order written, and each
        // literal key is displayed as-is when no translation exists for it.
        components.add(Component.translatable("TYPE: HEAVY-SPECIAL-WEAPON").withStyle(ChatFormatting.GREEN));
        components.add(Component.translatable("Passes Through Targets").withStyle(ChatFormatting.BLUE));
        components.add(Component.translatable("Sets Targets on Fire").withStyle(ChatFormatting.BLUE));
        components.add(Component.translatable("Range: 48 Blocks").withStyle(ChatFormatting.BLUE));
        // The damage range, the cooldown and the pass-through and fire effects exist here only as
        // text; nothing in this class produces them.
        components.add(Component.translatable("Damage: 20-50").withStyle(ChatFormatting.BLUE));
        components.add(Component.translatable("Cooldown: 5 Seconds").withStyle(ChatFormatting.BLUE));
        components.add(Component.translatable("Does Not Harm Players, Golems and Villagers.").withStyle(ChatFormatting.DARK_AQUA));
        components.add(Component.translatable("Only Golem Can Use It.").withStyle(ChatFormatting.RED));
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        // The renderer is built on the first request and reused after that, so creating the
        // extension itself does no rendering setup.
        consumer.accept(new IClientItemExtensions() {
            private PlasmaRenderer renderer;

            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                if(renderer == null) {
                    renderer = new PlasmaRenderer();
                }

                return renderer;
            }
        });
    }

    /**
     * The empty body registers no controller, so this item has nothing that a triggered animation
     * could run on.
     */
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {}

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
