/*
 * GeckoLib renderer for area bullets with numbered texture variants, drawn with the flamer render
 * type through the camera-facing model. Their size is blended between the previous and current
 * scale for smooth growth. Each is drawn only while RenderState.RENDER_LATE is set.
 */
package quaroren.lategamegolems.entities.projectile.client.base.renderer;

import com.google.common.collect.ImmutableMap;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.HashMap;
import java.util.Map;

import quaroren.lategamegolems.client.LGGRenderTypes;
import quaroren.lategamegolems.client.RenderState;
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

public class MultipleAoeRenderer extends GeoEntityRenderer<AbstractAOEBullet> {

	/**
	 * Keys run from 1 to variantAmount. A bullet's texture number outside that range finds no
	 * texture.
	 */
	public final Map<Integer, ResourceLocation> TEXTURES;
	
	public MultipleAoeRenderer(EntityRendererProvider.Context renderManager, String path, int variantAmount) {
		super(renderManager, new AoeBulletModel());

		// Texture variants are numbered from 1
		Map<Integer, ResourceLocation> mapBuild = new HashMap<>();
		for (int i = 1; i < variantAmount + 1; i++) {
			mapBuild.put(i, ResourceLocation.fromNamespaceAndPath("lategamegolems", "textures/entity/bullet/" + path + "/" + i + ".png"));
		}
		TEXTURES = ImmutableMap.copyOf(mapBuild);
	}

    @Override
	public void preRender(PoseStack poseStack, AbstractAOEBullet animatable, BakedGeoModel model, MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		this.entityRenderTranslations = new Matrix4f(poseStack.m_85850_().m_252922_());
		// One is added to both the old and the current scale, so a stored scale of 0 still renders
		// at full size 1.
		float scaleOld = 1 + (float)animatable.m_20088_().m_135370_(AbstractAOEBullet.SCALE_OLD);
		float scaleNew = 1 + animatable.getScale();
		// Linear blend by partial tick. Example: stored old 0.5 and current 1.0 give 1.5 and 2.0,
		// and at partialTick 0.5 the result is 1.75.
		float scale = Mth.m_14179_(partialTick, scaleOld, scaleNew);
		scaleModelForRender(scale, scale, poseStack, animatable, model, isReRender, partialTick, packedLight, packedOverlay);
	}
	
	@Override
	public void m_7392_(AbstractAOEBullet entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
		// Only drawn in the late render pass
		if (!RenderState.RENDER_LATE) {
			return;
		}
		// Reached only during the late pass. Every earlier call returns before anything is drawn.
		super.m_7392_(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
	}

	@Override
	public RenderType getRenderType(AbstractAOEBullet animatable, ResourceLocation texture, @Nullable MultiBufferSource bufferSource, float partialTick) {
		// Every texture variant uses the flamer render type.
		return LGGRenderTypes.rendertypeFlamer(texture);
	}

	@Override
	public ResourceLocation m_5478_(AbstractAOEBullet animatable) {
		// Uses the bullet's texture number as the key into TEXTURES.
		return TEXTURES.get(animatable.getTexture());
	}
}
