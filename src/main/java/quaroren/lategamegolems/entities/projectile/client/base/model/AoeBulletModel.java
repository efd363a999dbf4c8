/*
 * GeckoLib model for area bullets whose single bone is turned each frame to face the camera, so
 * the flat model reads as a billboard. The model resource is fixed, so every area bullet shares
 * it.
 */
package quaroren.lategamegolems.entities.projectile.client.base.model;

import quaroren.lategamegolems.entities.base.AbstractAOEBullet;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.Vec3;

import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.DefaultedEntityGeoModel;

public class AoeBulletModel extends DefaultedEntityGeoModel<AbstractAOEBullet> {

	public AoeBulletModel() {
		super(ResourceLocation.fromNamespaceAndPath("lategamegolems", "aoe_bullet"));
	}
	
	@Override
	public void setCustomAnimations(AbstractAOEBullet animatable, long instanceId, AnimationState<AbstractAOEBullet> animationState) {
		CoreGeoBone body = getAnimationProcessor().getBone("bone");

		// Turn the bone to face the camera
		Vec3 cameraPos = Minecraft.m_91087_().f_91063_.m_109153_().m_90583_();
        // Unit vector from the bullet's bounding-box centre toward the camera. A camera exactly at
        // that centre gives a zero-length vector here.
        Vec3 lookDir = cameraPos.m_82546_(animatable.m_20191_().m_82399_()).m_82541_();
        // Example: camera straight along +X gives lookDir (1,0,0), yaw atan2(1,0)=90° and pitch
        // 0°. A camera directly above gives pitch 90°.
        float yaw = (float) Math.toDegrees(Math.atan2(lookDir.f_82479_, lookDir.f_82481_));
        float pitch = (float) Math.toDegrees(Math.asin(lookDir.f_82480_));
        // The degrees are turned back into radians (×π/180) because the bone setters take radians.
        // For example, 90° becomes about 1.5708.
        body.setRotY(yaw * 0.017453292F);
        body.setRotX(pitch * 0.017453292F);
	}
}
