/*
 * GeckoLib renderer for area bullets with one fixed texture, drawn through the camera-facing model
 * with the flamer render type. Like MultipleAoeRenderer, it blends the size between the previous
 * and current scale, but with no +1 offset. It also has no late-pass check, so it draws in the
 * normal pass.
 */
package quaroren.lategamegolems.entities.projectile.client.base.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import quaroren.lategamegolems.client.LGGRenderTypes;
import quaroren.lategamegolems.entities.base.AbstractAOEBullet;
import quaroren.lategamegolems.entities.projectile.client.base.model.AoeBulletModel;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

import org.jetbrains.annotations.Nullable;
import org.joml.Matrix4f;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class SingleAoeRenderer extends GeoEntityRenderer<AbstractAOEBullet> {

	public SingleAoeRenderer(EntityRendererProvider.Context renderManager, String path) {
		// The model stays the shared area-bullet model. Only the texture comes from bullet/ plus
		// path.
		super(renderManager, new AoeBulletModel().withAltTexture(ResourceLocation.fromNamespaceAndPath("lategamegolems", "bullet/" + path)));
	}

    @Override
	public void preRender(PoseStack poseStack, AbstractAOEBullet animatable, BakedGeoModel model, MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		// Unlike the other bullet renderers here, the default preRender runs first, and the pose
		// is captured afterwards.
		super.preRender(poseStack, animatable, model, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, red, green, blue, alpha);
		this.entityRenderTranslations = new Matrix4f(poseStack.m_85850_().m_252922_());
		
		// No offset is added, so a scale of 0 draws the model at zero size.
		float scaleOld = (float)animatable.m_20088_().m_135370_(AbstractAOEBullet.SCALE_OLD);
		float scaleNew = animatable.getScale();
		// Example: old 0.5 and current 1.0 at partialTick 0.25 give 0.5 + 0.25 × 0.5 = 0.625.
		float scale = Mth.m_14179_(partialTick, scaleOld, scaleNew);
		
		scaleModelForRender(scale, scale, poseStack, animatable, model, isReRender, partialTick, packedLight, packedOverlay);
	}

	@Nullable
	@Override
	public RenderType getRenderType(AbstractAOEBullet animatable, ResourceLocation texture, @Nullable MultiBufferSource bufferSource, float partialTick) {
		// The flamer render type is used with whatever texture the model supplies.
		return LGGRenderTypes.rendertypeFlamer(texture);
	}
}
