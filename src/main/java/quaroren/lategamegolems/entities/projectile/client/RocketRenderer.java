package quaroren.lategamegolems.entities.projectile.client;

import quaroren.lategamegolems.entities.projectile.client.base.renderer.BulletRenderer;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

/**
 * Rocket: the bullet model under "bullet/" with its glowmask layer for the exhaust.
 */
public class RocketRenderer extends BulletRenderer {

	public RocketRenderer(EntityRendererProvider.Context renderManager, String path) {
		// The third argument is true, as in BolterRenderer. BulletNoShadeRenderer passes false to
		// drop the glow layer.
		super(renderManager, path, true);
	}
}
