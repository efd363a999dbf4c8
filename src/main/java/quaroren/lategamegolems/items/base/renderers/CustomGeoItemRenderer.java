/*
 * Supplies a GeckoLib item renderer to Forge's client item hooks. The renderer is created through
 * the supplier on the first request and the same cached instance is returned afterwards, so
 * construction waits until rendering first needs it.
 */
package quaroren.lategamegolems.items.base.renderers;

import java.util.function.Supplier;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import org.jetbrains.annotations.NotNull;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public class CustomGeoItemRenderer implements IClientItemExtensions {
    private GeoItemRenderer<?> renderer;

    private final Supplier<GeoItemRenderer<?>> supplier;

    public CustomGeoItemRenderer(Supplier<GeoItemRenderer<?>> supplier) {
        this.supplier = supplier;
    }
    @Override
    public @NotNull BlockEntityWithoutLevelRenderer getCustomRenderer() {
        if (this.renderer == null) {
            this.renderer = supplier.get();
        }
        return this.renderer;
    }
}
