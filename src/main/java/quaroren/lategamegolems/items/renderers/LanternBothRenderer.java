/*
 * Renders LaserItem instances through GeckoLib with the lgg_lantern_both item model, then attaches
 * RightLanterLayer so the model is drawn again at full brightness from its glowmask texture.
 */
package quaroren.lategamegolems.items.renderers;

import quaroren.lategamegolems.items.LaserItem;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.DefaultedItemGeoModel;
import software.bernie.geckolib.renderer.GeoItemRenderer;

public class LanternBothRenderer extends GeoItemRenderer<LaserItem> {
    public LanternBothRenderer() {
        super(new DefaultedItemGeoModel(ResourceLocation.fromNamespaceAndPath("lategamegolems", "lgg_lantern_both")));
        addRenderLayer(new RightLanterLayer<>(this));
    }
}
