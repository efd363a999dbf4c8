/*
 * Renders PlasmaCannonItem instances through GeckoLib with the lgg_plasma_cannon item model,
 * adding a PlasmaLayer that GeckoLib invokes as an extra pass each time the item is drawn.
 */
package quaroren.lategamegolems.items.renderers;

import quaroren.lategamegolems.items.PlasmaCannonItem;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.DefaultedItemGeoModel;
import software.bernie.geckolib.renderer.GeoItemRenderer;

public class PlasmaRenderer extends GeoItemRenderer<PlasmaCannonItem> {
    public PlasmaRenderer() {
        super(new DefaultedItemGeoModel(ResourceLocation.fromNamespaceAndPath("lategamegolems", "lgg_plasma_cannon")));
        addRenderLayer(new PlasmaLayer<>(this));
    }
}
