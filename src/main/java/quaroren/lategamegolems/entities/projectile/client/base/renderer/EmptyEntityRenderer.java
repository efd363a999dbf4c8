/*
 * Renderer for hitscan bullets that draws nothing. Culling always rejects the entity, and the
 * render, name-tag and texture methods are all empty or return null.
 */
package quaroren.lategamegolems.entities.projectile.client.base.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import quaroren.lategamegolems.entities.base.AbstractHitscanBullet;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class EmptyEntityRenderer extends EntityRenderer<AbstractHitscanBullet> {

	public EmptyEntityRenderer(EntityRendererProvider.Context context) {
		super(context);
	}

	@Override
	public boolean m_5523_(AbstractHitscanBullet entity, Frustum camera, double camX, double camY, double camZ) {
		// Returning false for every frustum keeps the entity from ever being queued for rendering.
		return false;
	}

	@Override
	protected void m_7649_(AbstractHitscanBullet entity, Component displayName, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {}

	@Override
	public void m_7392_(AbstractHitscanBullet entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {}

	@Override
	public ResourceLocation m_5478_(AbstractHitscanBullet entity) {
		// No texture is ever needed, since nothing is drawn.
		return null;
	}
}
