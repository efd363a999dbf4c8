package quaroren.lategamegolems.entities.projectile.client;

import quaroren.lategamegolems.entities.projectile.client.base.renderer.BulletRenderer;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

/**
 * Bolt round: the bullet model under "bullet/" with its glowmask layer.
 */
public class BolterRenderer extends BulletRenderer {

	public BolterRenderer(EntityRendererProvider.Context renderManager, String path) {
		// The third argument is true, as in RocketRenderer. BulletNoShadeRenderer passes false to
		// drop the glow layer.
		super(renderManager, path, true);
	}
}
