/*
 * Draws AnimatedItem instances through GeckoLib's item renderer, either building an
 * AnimatedItemModel from an asset key or taking a ready-made one. When glowing is set, each
 * constructor adds an AutoGlowingGeoLayer after the base model is installed. The render type is
 * chosen here from the texture alone for every item, without consulting the model's own render
 * type override.
 */
package quaroren.lategamegolems.items.base.renderers;

import quaroren.lategamegolems.items.base.AnimatedItem;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.renderer.GeoItemRenderer;
import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

public class AnimatedItemRenderer extends GeoItemRenderer<AnimatedItem> {
    /**
     * This form always passes false for the model's hasNoAnimation flag.
     */
    public AnimatedItemRenderer(ResourceLocation key, String type, boolean glowing, boolean sharedModel, int skip) {
        super(new AnimatedItemModel(key, type, sharedModel, false, skip));
        if(glowing) addRenderLayer(new AutoGlowingGeoLayer<>(this));
    }
    public AnimatedItemRenderer(ResourceLocation key, String type, boolean glowing, boolean sharedModel, boolean hasNoAnimation, int skip) {
        super(new AnimatedItemModel(key, type, sharedModel, hasNoAnimation, skip));
        if(glowing) addRenderLayer(new AutoGlowingGeoLayer<>(this));
    }
    /**
     * Accepts a prebuilt model, so a subclass such as AnimatedSpinBarrelModel can be used.
     */
    public AnimatedItemRenderer(AnimatedItemModel animatedItemModel, boolean glowing) {
        super(animatedItemModel);
        if(glowing) addRenderLayer(new AutoGlowingGeoLayer<>(this));
    }

    @Override
    @Nullable
    public RenderType getRenderType(AnimatedItem animatable, ResourceLocation texture, @Nullable MultiBufferSource bufferSource, float partialTick) {
        return RenderType.m_110473_(texture);
    }
}
