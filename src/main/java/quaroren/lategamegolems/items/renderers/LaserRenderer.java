/*
 * Renders LaserItem instances through GeckoLib with the lgg_laser item model and attaches a
 * LaserLayer, which GeckoLib runs as an extra pass each time the item is drawn.
 */
package quaroren.lategamegolems.items.renderers;

import quaroren.lategamegolems.items.LaserItem;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.DefaultedItemGeoModel;
import software.bernie.geckolib.renderer.GeoItemRenderer;

public class LaserRenderer extends GeoItemRenderer<LaserItem> {
    public LaserRenderer() {
        super(new DefaultedItemGeoModel(ResourceLocation.fromNamespaceAndPath("lategamegolems", "lgg_laser")));
        addRenderLayer(new LaserLayer<>(this));
    }
}
