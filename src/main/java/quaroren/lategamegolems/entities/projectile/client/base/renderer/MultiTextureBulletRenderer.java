/*
 * GeckoLib bullet renderer that chooses one of several numbered textures for each bullet. At
 * construction it maps each variant number to a texture path. At render time it looks up the
 * bullet's texture number in that map, and it scales the model the same way as BulletRenderer.
 */
package quaroren.lategamegolems.entities.projectile.client.base.renderer;

import com.google.common.collect.ImmutableMap;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.HashMap;
import java.util.Map;

import quaroren.lategamegolems.entities.base.AbstractBullet;
import quaroren.lategamegolems.entities.projectile.client.base.model.ProjectileModel;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import org.joml.Matrix4f;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;
import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

public class MultiTextureBulletRenderer extends GeoEntityRenderer<AbstractBullet> {

	/**
	 * Keys run from 1 to variantAmount and the map cannot be changed. A variantAmount of 0 or less
	 * leaves it empty.
	 */
	public final Map<Integer, ResourceLocation> TEXTURES;
	
	public MultiTextureBulletRenderer(EntityRendererProvider.Context renderManager, String path, int variantAmount, boolean lightLayer) {
		// Unlike BulletRenderer, no bullet/ prefix is added to the model path.
		super(renderManager, new ProjectileModel(path));
		if (lightLayer) {
			addRenderLayer(new AutoGlowingGeoLayer<AbstractBullet>(this));
		}
		
		// Texture variants are numbered from 1
		Map<Integer, ResourceLocation> mapBuild = new HashMap<>();
		// Example: path "pellet" with variantAmount 3 gives keys 1, 2 and 3. Key 2 maps to
		// textures/entity/bullet/pellet/2.png.
		for (int i = 1; i < variantAmount + 1; i++) {
			mapBuild.put(i, ResourceLocation.fromNamespaceAndPath("lategamegolems", "textures/entity/bullet/" + path + "/" + i + ".png"));
		}
		TEXTURES = ImmutableMap.copyOf(mapBuild);
	}

    @Override
	public void preRender(PoseStack poseStack, AbstractBullet animatable, BakedGeoModel model, MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		// Keeps a copy of the pose matrix, then scales evenly by the entity's scale without
		// calling super.preRender.
		this.entityRenderTranslations = new Matrix4f(poseStack.m_85850_().m_252922_());

		float scale = animatable.getScale();
		scaleModelForRender(scale, scale, poseStack, animatable, model, isReRender, partialTick, packedLight, packedOverlay);
	}

	@Override
	public ResourceLocation m_5478_(AbstractBullet animatable) {
		// A texture number outside 1..variantAmount, such as 0, finds no key and returns null.
		return TEXTURES.get(animatable.getTexture());
	}
}
