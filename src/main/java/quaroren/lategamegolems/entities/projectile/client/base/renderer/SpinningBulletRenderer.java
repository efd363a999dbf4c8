/*
 * Draws bullets with SpinProjectileModel, loading the model from "bullet/" plus the given path,
 * and can add a glow layer.
 */
package quaroren.lategamegolems.entities.projectile.client.base.renderer;

import quaroren.lategamegolems.entities.base.AbstractBullet;
import quaroren.lategamegolems.entities.projectile.client.base.model.SpinProjectileModel;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;
import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

public class SpinningBulletRenderer extends GeoEntityRenderer<AbstractBullet> {

    public SpinningBulletRenderer(EntityRendererProvider.Context renderManager, String path, boolean lightLayer) {
        super(renderManager, new SpinProjectileModel("bullet/" + path));

        // When lightLayer is true, an AutoGlowingGeoLayer is drawn over the base render.
        if (lightLayer)
            addRenderLayer(new AutoGlowingGeoLayer<>(this));
    }
}
