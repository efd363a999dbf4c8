/*
 * GeckoLib model for ordinary bullets that turns the bone named "bone" to match the entity's yaw
 * and pitch. The model is loaded from the path given by each renderer.
 */
package quaroren.lategamegolems.entities.projectile.client.base.model;

import quaroren.lategamegolems.entities.base.AbstractBullet;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.DefaultedEntityGeoModel;

public class ProjectileModel extends DefaultedEntityGeoModel<AbstractBullet> {

	public ProjectileModel(String path) {
		super(ResourceLocation.fromNamespaceAndPath("lategamegolems", path));
	}
	
	@Override
	public void setCustomAnimations(AbstractBullet animatable, long instanceId, AnimationState<AbstractBullet> animationState) {
		CoreGeoBone body = getAnimationProcessor().getBone("bone");

        // Entity rotations are in degrees and bone rotations in radians. For example, a yaw of 180
        // becomes about 3.1416.
        body.setRotY(animatable.m_146908_() * 0.017453292F);
        body.setRotX(animatable.m_146909_() * 0.017453292F);
	}
}
