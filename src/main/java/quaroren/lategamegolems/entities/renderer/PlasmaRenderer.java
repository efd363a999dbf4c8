/*
 * Draws the plasma projectile as three nested, glowing boxes, using the laser render type and the
 * laser texture, instead of a model. In render the pose is turned to the entity's yaw and pitch.
 * renderPart is then called three times with growing sizes and different colours. renderPart
 * breaks each box into faces through renderQuadTop and renderQuad, and each of those emits four
 * vertices via addVertex. Everything lives inside one push/pop pair, so the rotations do not leak
 * to later entities.
 */
package quaroren.lategamegolems.entities.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import quaroren.lategamegolems.entities.PlasmaEntity;
import quaroren.lategamegolems.rendertypes.LaserBeamRenderType;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

public class PlasmaRenderer extends EntityRenderer<PlasmaEntity> {
    public static final ResourceLocation BEAM_LOCATION = ResourceLocation.fromNamespaceAndPath("lategamegolems", "textures/entity/laser.png");

    public PlasmaRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager);
    }

    @Override
    public void render(PlasmaEntity bulletEntity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int light) {
        // Pushed here and popped at the end, so the rotations below apply only to this
        // projectile's geometry.
        poseStack.pushPose();

        // Yaw is applied about +Y first, then pitch about -X in the turned frame, so the boxes'
        // long Z axis points along the flight direction.
        poseStack.mulPose(Axis.YP.rotationDegrees(entityYaw));
        poseStack.mulPose(Axis.XN.rotationDegrees(bulletEntity.getXRot()));

        // The innermost box is white and spans 0.44 × 0.44 across and 0.8 along Z, since each
        // half-size is mirrored to ±.
        float length = 0.4f;
        float height = 0.22f;
        renderPart(poseStack, bufferSource.getBuffer(LaserBeamRenderType.rendertypeLaser(BEAM_LOCATION)), 1, 1, 1, 1.0F, -height, height, -height, height, -length, length, 0.0F, 1.0F, 0.0F, 1.0F);

        // The middle box is 0.6 × 0.6 × 1.0 and tinted purple (0.7, 0.05, 1.0).
        length = 0.5f;
        height = 0.3f;

        renderPart(poseStack, bufferSource.getBuffer(LaserBeamRenderType.rendertypeLaser(BEAM_LOCATION)), 0.7f, 0.05f, 1.0f, 1.0F, -height, height, -height, height, -length, length, 0.0F, 1.0F, 0.0F, 1.0F);

        // The outer box is 1.0 × 1.0 × 2.0 and a dark purple. Each larger, darker shell surrounds
        // the bright core.
        length = 1f;
        height = 0.5f;

        renderPart(poseStack, bufferSource.getBuffer(LaserBeamRenderType.rendertypeLaser(BEAM_LOCATION)), 0.25f, 0.001f, 0.2f, 1.0F, -height, height, -height, height, -length, length, 0.0F, 1.0F, 0.0F, 1.0F);

        poseStack.popPose();
    }

    @Override
    public ResourceLocation getTextureLocation(PlasmaEntity entity) {
        return null;
    }

    /**
     * Builds five faces: the top at maxY, then the minZ, minX, maxZ and maxX sides. No bottom face
     * is emitted. Every face maps the full UV range passed in.
     */
    private static void renderPart(PoseStack poseStack, VertexConsumer buffer, float r, float g, float b, float a, float minX, float maxX, float minY, float maxY, float minZ, float maxZ, float minU, float maxU, float minV, float maxV) {
        PoseStack.Pose posestack1 = poseStack.last();
        renderQuadTop(posestack1, buffer, minU, maxU, minV, maxV, r, g, b, a, minX, maxX, maxY, minZ, maxZ);
        renderQuad(posestack1, buffer, minU, maxU, minV, maxV, r, g, b, a, minX, maxX, minY, maxY, minZ, minZ);
        renderQuad(posestack1, buffer, minU, maxU, minV, maxV, r, g, b, a, minX, minX, minY, maxY, minZ, maxZ);
        renderQuad(posestack1, buffer, minU, maxU, minV, maxV, r, g, b, a, minX, maxX, minY, maxY, maxZ, maxZ);
        renderQuad(posestack1, buffer, minU, maxU, minV, maxV, r, g, b, a, maxX, maxX, minY, maxY, minZ, maxZ);
    }

    private static void renderCrossPart(PoseStack poseStack, VertexConsumer buffer, float r, float g, float b, float a, float minX, float maxX, float minY, float maxY, float minZ, float maxZ, float minU, float maxU, float minV, float maxV) {
        PoseStack.Pose posestack1 = poseStack.last();
        renderQuad(posestack1, buffer, minU, maxU, minV, maxV, r, g, b, a, minX, maxX, minY, maxY, 0.0F, 0.0F);
        renderQuad(posestack1, buffer, minU, maxU, minV, maxV, r, g, b, a, 0.0F, 0.0F, minY, maxY, minZ, maxZ);
    }

    /**
     * Emits a vertical quad from (maxX, minY, maxZ) to (minX, maxY, minZ). Passing equal X values
     * gives an X-facing side, and equal Z values give a Z-facing side.
     */
    private static void renderQuad(PoseStack.Pose poseStack, VertexConsumer consumer, float minU, float maxU, float minV, float maxV, float r, float g, float b, float a, float minX, float maxX, float minY, float maxY, float minZ, float maxZ) {
        addVertex(poseStack, consumer, minU, maxV, r, g, b, a, maxX, minY, maxZ);
        addVertex(poseStack, consumer, maxU, maxV, r, g, b, a, minX, minY, minZ);
        addVertex(poseStack, consumer, maxU, minV, r, g, b, a, minX, maxY, minZ);
        addVertex(poseStack, consumer, minU, minV, r, g, b, a, maxX, maxY, maxZ);
    }

    /**
     * Emits a horizontal quad at height y, walking the four XZ corners.
     */
    private static void renderQuadTop(PoseStack.Pose poseStack, VertexConsumer consumer, float minU, float maxU, float minV, float maxV, float r, float g, float b, float a, float minX, float maxX, float y, float minZ, float maxZ) {
        addVertex(poseStack, consumer, maxU, maxV, r, g, b, a, minX, y, minZ);
        addVertex(poseStack, consumer, maxU, minV, r, g, b, a, maxX, y, minZ);
        addVertex(poseStack, consumer, minU, minV, r, g, b, a, maxX, y, maxZ);
        addVertex(poseStack, consumer, minU, maxV, r, g, b, a, minX, y, maxZ);
    }

    /**
     * Each vertex is transformed by the current pose, and every face gets the same upward normal
     * (0, 1, 0), whatever its real orientation.
     */
    private static void addVertex(PoseStack.Pose poseStack, VertexConsumer consumer, float u, float v, float r, float g, float b, float a, float x, float y, float z) {
        consumer.addVertex(poseStack, x, y, z).setColor(r, g, b, a).setUv(u, v).setNormal(poseStack, 0.0F, 1.0F, 0.0F);
    }

    @Override
    public boolean shouldRender(PlasmaEntity entity, Frustum frustum, double x, double y, double z) {
        return true;
    }
}
