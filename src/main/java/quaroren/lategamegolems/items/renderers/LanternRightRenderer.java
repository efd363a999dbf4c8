/*
 * Renders LaserItem instances through GeckoLib with the lgg_lantern_right item model, adding
 * RightLanterLayer so a full-brightness copy from the glowmask texture is drawn on each render.
 */
package quaroren.lategamegolems.items.renderers;

import quaroren.lategamegolems.items.LaserItem;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.DefaultedItemGeoModel;
import software.bernie.geckolib.renderer.GeoItemRenderer;

public class LanternRightRenderer extends GeoItemRenderer<LaserItem> {
    public LanternRightRenderer() {
        super(new DefaultedItemGeoModel(ResourceLocation.fromNamespaceAndPath("lategamegolems", "lgg_lantern_right")));
        addRenderLayer(new RightLanterLayer<>(this));
    }
}
