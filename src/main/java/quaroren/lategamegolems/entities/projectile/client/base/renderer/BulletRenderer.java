/*
 * GeckoLib renderer for ordinary bullets that loads the model under the bullet/ folder. When
 * lightLayer is set, it adds a glow layer. Its preRender replaces the default one to scale the
 * model evenly by the entity's scale.
 */
package quaroren.lategamegolems.entities.projectile.client.base.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import quaroren.lategamegolems.entities.base.AbstractBullet;
import quaroren.lategamegolems.entities.projectile.client.base.model.ProjectileModel;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import org.joml.Matrix4f;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;
import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

public class BulletRenderer extends GeoEntityRenderer<AbstractBullet> {

	public BulletRenderer(EntityRendererProvider.Context renderManager, String path, boolean lightLayer) {
		// The model path is prefixed with bullet/. For example, path "shell" loads the model at
		// bullet/shell.
		super(renderManager, new ProjectileModel("bullet/" + path));
		if (lightLayer) {
			addRenderLayer(new AutoGlowingGeoLayer<AbstractBullet>(this));
		}
	}
	
    @Override
	public void preRender(PoseStack poseStack, AbstractBullet animatable, BakedGeoModel model, MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		// Stores a copy of the current pose matrix so later changes to the stack do not alter it.
		// super.preRender is not called here.
		this.entityRenderTranslations = new Matrix4f(poseStack.m_85850_().m_252922_());

		float scale = animatable.getScale();
		// Width and height both use the same factor. For example, a scale of 2 doubles the model
		// in every direction.
		scaleModelForRender(scale, scale, poseStack, animatable, model, isReRender, partialTick, packedLight, packedOverlay);
	}
}
