/*
 * Renders LaserItem instances through GeckoLib with the lgg_lantern_left item model; its glow pass
 * comes from RightLanterLayer, which redraws the model at full brightness.
 */
package quaroren.lategamegolems.items.renderers;

import quaroren.lategamegolems.items.LaserItem;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.DefaultedItemGeoModel;
import software.bernie.geckolib.renderer.GeoItemRenderer;

public class LanternLeftRenderer extends GeoItemRenderer<LaserItem> {
    public LanternLeftRenderer() {
        super(new DefaultedItemGeoModel(ResourceLocation.fromNamespaceAndPath("lategamegolems", "lgg_lantern_left")));
        addRenderLayer(new RightLanterLayer<>(this));
    }
}
