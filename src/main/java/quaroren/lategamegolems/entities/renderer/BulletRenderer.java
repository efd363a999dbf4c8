/*
 * Draws a bullet as a small textured box aligned with its flight. On the bullet's first tick it
 * also draws a camera-facing muzzle-flash quad, whose texture is chosen from eight flash images by
 * the entity's randomInt. The box and flash are built from quads by shared vertex helpers. Every
 * vertex gets the same fixed light, overlay and upward normal.
 */
package quaroren.lategamegolems.entities.renderer;

import com.google.common.collect.ImmutableMap;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import java.util.Map;

import quaroren.lategamegolems.entities.BulletEntity;
import quaroren.lategamegolems.rendertypes.LaserBeamRenderType;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

public class BulletRenderer extends EntityRenderer<BulletEntity> {
	public BulletRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager);
	}

	/**
	 * Each draw is wrapped in push and pop so its offset and rotations don't leak into the
	 * caller's pose stack.
	 */
	public void render(BulletEntity projectileEntity, float yaw, float partialTicks, PoseStack matrixStack, MultiBufferSource buffer, int packedLight) {
		matrixStack.pushPose();
		matrixStack.translate(0.0F, 0.14F, 0.0F);
		matrixStack.mulPose(Axis.YP.rotationDegrees(yaw));
		// Yaw turns the box about the vertical axis, then the negated pitch tilts it so its long Z
		// axis follows the flight direction.
		matrixStack.mulPose(Axis.XN.rotationDegrees(projectileEntity.getXRot()));
		float f = 0.2F;
		float f1 = 0.04F;
		// Box is 0.08 across in X and Y and 0.4 long in Z, tinted with full red and green and half
		// blue.
		renderPart(matrixStack, buffer.getBuffer(RenderType.entityCutoutNoCull(BEAM_LOCATION)), 1.0F, 1.0F, 0.5F, 1.0F, -f1, f1, -f1, f1, -f, f, 0.0F, 1.0F, 0.0F, 1.0F);
		matrixStack.popPose();
		// The flash shows only while tickCount is exactly 1.
		if (projectileEntity.tickCount == 1) {
			matrixStack.pushPose();
			matrixStack.translate(0.0F, 0.14F, 0.0F);
			// Applying the camera orientation makes the flash quad face the viewer from any angle.
			matrixStack.mulPose(this.entityRenderDispatcher.cameraOrientation());
			float f2 = 1.0F;
			// A 2 by 2 quad in the camera plane. TEXTURES has keys 1 through 8, looked up by
			// randomInt.
			render2D(matrixStack, buffer.getBuffer(LaserBeamRenderType.flamer(TEXTURES.get(projectileEntity.randomInt))), 1.0F, 1.0F, 1.0F, 1.0F, -f2, f2, -f2, f2, 0.0F, 1.0F, 0.0F, 1.0F);
			matrixStack.popPose();
		}
	}

	/**
	 * Draws one flat quad at z = 0 by passing equal Z bounds to renderQuad.
	 */
	private static void render2D(PoseStack pMatrixStack, VertexConsumer pBuffer, float pRed, float pGreen, float pBlue, float pAlpha, float pMinX, float pMaxX, float pMinY, float pMaxY, float pMinU, float pMaxU, float pMinV, float pMaxV) {
		PoseStack.Pose posestack$pose = pMatrixStack.last();
		posestack$pose.pose();
		posestack$pose.normal();
		renderQuad(posestack$pose, pBuffer, pMinU, pMaxU, pMinV, pMaxV, pRed, pGreen, pBlue, pAlpha, pMinX, pMaxX, pMinY, pMaxY, 0.0F, 0.0F);
	}

	public static final ResourceLocation BEAM_LOCATION = ResourceLocation.fromNamespaceAndPath("lategamegolems", "textures/entity/laser.png");
	private static final Map<Integer, ResourceLocation> TEXTURES = ImmutableMap.of(1, ResourceLocation.fromNamespaceAndPath("lategamegolems", "textures/entity/minigunflash1.png"), 2, ResourceLocation.fromNamespaceAndPath("lategamegolems", "textures/entity/minigunflash2.png"), 3, ResourceLocation.fromNamespaceAndPath("lategamegolems", "textures/entity/minigunflash3.png"), 4, ResourceLocation.fromNamespaceAndPath("lategamegolems", "textures/entity/minigunflash4.png"), 5, ResourceLocation.fromNamespaceAndPath("lategamegolems", "textures/entity/minigunflash5.png"), 6, ResourceLocation.fromNamespaceAndPath("lategamegolems", "textures/entity/minigunflash6.png"), 7, ResourceLocation.fromNamespaceAndPath("lategamegolems", "textures/entity/minigunflash7.png"), 8, ResourceLocation.fromNamespaceAndPath("lategamegolems", "textures/entity/minigunflash8.png"));

	public ResourceLocation getTextureLocation(BulletEntity common) {
		return null;
	}

	/**
	 * Always returns true, so the bullet is drawn without a frustum or distance check.
	 */
	public boolean shouldRender(BulletEntity pLivingEntity, Frustum pCamera, double pCamX, double pCamY, double pCamZ) {
		return true;
	}

	/**
	 * Builds a closed box of six faces. Top (maxY) and bottom (minY) are horizontal quads using a
	 * fixed middle patch of UVs, 0.4 to 0.7. The four sides use renderQuad with one axis pinned:
	 * equal Z bounds give the faces at minZ and maxZ, and equal X bounds (pMinX, pMinX) give the
	 * face at x = minX spanning the full Z range.
	 */
	private static void renderPart(PoseStack pMatrixStack, VertexConsumer pBuffer, float pRed, float pGreen, float pBlue, float pAlpha, float pMinX, float pMaxX, float pMinY, float pMaxY, float pMinZ, float pMaxZ, float pMinU, float pMaxU, float pMinV, float pMaxV) {
		PoseStack.Pose posestack$pose = pMatrixStack.last();
		renderQuadTop(posestack$pose, pBuffer, 0.4F, 0.7F, 0.4F, 0.7F, pRed, pGreen, pBlue, pAlpha, pMinX, pMaxX, pMaxY, pMinZ, pMaxZ);
		renderQuad(posestack$pose, pBuffer, pMinU, pMaxU, pMinV, pMaxV, pRed, pGreen, pBlue, pAlpha, pMinX, pMaxX, pMinY, pMaxY, pMinZ, pMinZ);
		renderQuad(posestack$pose, pBuffer, pMinU, pMaxU, pMinV, pMaxV, pRed, pGreen, pBlue, pAlpha, pMinX, pMinX, pMinY, pMaxY, pMinZ, pMaxZ);
		renderQuad(posestack$pose, pBuffer, pMinU, pMaxU, pMinV, pMaxV, pRed, pGreen, pBlue, pAlpha, pMinX, pMaxX, pMinY, pMaxY, pMaxZ, pMaxZ);
		renderQuad(posestack$pose, pBuffer, pMinU, pMaxU, pMinV, pMaxV, pRed, pGreen, pBlue, pAlpha, pMaxX, pMaxX, pMinY, pMaxY, pMinZ, pMaxZ);
		renderQuadTop(posestack$pose, pBuffer, 0.4F, 0.7F, 0.4F, 0.7F, pRed, pGreen, pBlue, pAlpha, pMinX, pMaxX, pMinY, pMinZ, pMaxZ);
	}

	/**
	 * Emits a vertical quad whose corners run from (minX, minZ) to (maxX, maxZ). Pinning X or Z
	 * selects which plane it lies in. U runs from minU at the max corner to maxU at the min
	 * corner.
	 */
	private static void renderQuad(PoseStack.Pose pPose, VertexConsumer pConsumer, float pMinU, float pMaxU, float pMinV, float pMaxV, float pRed, float pGreen, float pBlue, float pAlpha, float pMinX, float pMaxX, float pMinY, float pMaxY, float pMinZ, float pMaxZ) {
		addVertex(pPose, pConsumer, pMinU, pMaxV, pRed, pGreen, pBlue, pAlpha, pMaxX, pMinY, pMaxZ);
		addVertex(pPose, pConsumer, pMaxU, pMaxV, pRed, pGreen, pBlue, pAlpha, pMinX, pMinY, pMinZ);
		addVertex(pPose, pConsumer, pMaxU, pMinV, pRed, pGreen, pBlue, pAlpha, pMinX, pMaxY, pMinZ);
		addVertex(pPose, pConsumer, pMinU, pMinV, pRed, pGreen, pBlue, pAlpha, pMaxX, pMaxY, pMaxZ);
	}

	/**
	 * Emits a horizontal quad at height pY covering the X and Z bounds.
	 */
	private static void renderQuadTop(PoseStack.Pose pPose, VertexConsumer pConsumer, float pMinU, float pMaxU, float pMinV, float pMaxV, float pRed, float pGreen, float pBlue, float pAlpha, float pMinX, float pMaxX, float pY, float pMinZ, float pMaxZ) {
		addVertex(pPose, pConsumer, pMaxU, pMaxV, pRed, pGreen, pBlue, pAlpha, pMinX, pY, pMinZ);
		addVertex(pPose, pConsumer, pMaxU, pMinV, pRed, pGreen, pBlue, pAlpha, pMaxX, pY, pMinZ);
		addVertex(pPose, pConsumer, pMinU, pMinV, pRed, pGreen, pBlue, pAlpha, pMaxX, pY, pMaxZ);
		addVertex(pPose, pConsumer, pMinU, pMaxV, pRed, pGreen, pBlue, pAlpha, pMinX, pY, pMaxZ);
	}

	/**
	 * Uses a fixed packed light rather than the packedLight given to render. Every face gets the
	 * same upward normal whatever its real facing.
	 */
	private static void addVertex(PoseStack.Pose pPose, VertexConsumer pConsumer, float pU, float pV, float pRed, float pGreen, float pBlue, float pAlpha, float pX, float pY, float pZ) {
		pConsumer.addVertex(pPose, pX, pY, pZ).setColor(pRed, pGreen, pBlue, pAlpha).setUv(pU, pV).setOverlay(OverlayTexture.NO_OVERLAY).setLight(15728880).setNormal(pPose, 0.0F, 1.0F, 0.0F);
	}
}
