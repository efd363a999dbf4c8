/*
 * Draws plasma bolts as three nested, untextured-looking glowing boxes, using the laser render
 * type and beam texture and not an entity model. render rotates the pose by yaw and pitch and
 * builds each box with renderPart. renderPart sends each face through renderQuad or renderQuadTop,
 * which emit four vertices each through addVertex. Culling is turned off, so the bolt is drawn
 * wherever it is.
 */
package quaroren.lategamegolems.entities.projectile.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import quaroren.lategamegolems.client.LGGRenderTypes;
import quaroren.lategamegolems.entities.projectile.Plasma;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

public class PlasmaRenderer extends EntityRenderer<Plasma> {

	/**
	 * Passed directly to the laser render type, which is why the texture lookup below can return
	 * null.
	 */
	public static final ResourceLocation BEAM_LOCATION = ResourceLocation.fromNamespaceAndPath("lategamegolems", "textures/entity/bullet/laser.png");

	public PlasmaRenderer(EntityRendererProvider.Context context) {
		super(context);
	}
	
	@Override
	public void m_7392_(Plasma bulletEntity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
	    poseStack.m_85836_();
	    
	    // Yaw is applied before pitch, so the boxes' Z axis points along the bolt's flight
	    // direction.
	    poseStack.m_252781_(Axis.f_252436_.m_252977_(entityYaw));
	    poseStack.m_252781_(Axis.f_252495_.m_252977_(bulletEntity.m_146909_()));

		// Three nested boxes: bright core, then two larger tinted glow layers
		float length = 0.4F * bulletEntity.getScale();
		// Example: at scale 1 the core spans ±0.22 in X and Y and ±0.4 in Z. At scale 2 it spans
		// ±0.44 and ±0.8.
		float height = 0.22F * bulletEntity.getScale();
		
		VertexConsumer vertexconsumer = bufferSource.m_6299_(LGGRenderTypes.rendertypeLaser(BEAM_LOCATION));
		renderPart(poseStack, vertexconsumer, 1.0F, 1.0F, 1.0F, 1.0F, 
				-height, height, -height, height, -length, length, 0.0F, 1.0F, 0.0F, 1.0F);
		
		// The two outer glow layers use fixed sizes and ignore the entity's scale. A core scaled
		// above about 1.36 in height grows past the middle layer.
		length = 0.5F;
		height = 0.3F;
		
		VertexConsumer vertexconsumer1 = bufferSource.m_6299_(LGGRenderTypes.rendertypeLaser(BEAM_LOCATION));
		renderPart(poseStack, vertexconsumer1, 0.7F, 0.05F, 1.0F, 1.0F, 
				-height, height, -height, height, -length, length, 0.0F, 1.0F, 0.0F, 1.0F);
		
		length = 1.0F;
		height = 0.5F;
		
		VertexConsumer vertexconsumer2 = bufferSource.m_6299_(LGGRenderTypes.rendertypeLaser(BEAM_LOCATION));
		renderPart(poseStack, vertexconsumer2, 0.25F, 0.001F, 0.2F, 1.0F, 
				-height, height, -height, height, -length, length, 0.0F, 1.0F, 0.0F, 1.0F);
		
		// Pops the pose pushed at the start so the rotations do not carry over to whatever renders
		// next.
		poseStack.m_85849_();
	}

	@Override
	public ResourceLocation m_5478_(Plasma entity) {
		// No texture is looked up through this method; render binds BEAM_LOCATION itself.
		return null;
	}

	/**
	 * Emits five faces: the top at maxY and four sides at minZ, minX, maxZ and maxX. No quad is
	 * emitted at minY.
	 */
	private static void renderPart(PoseStack poseStack, VertexConsumer vertexConsumer, 
			float r, float g, float b, float a, 
				float minX, float maxX, float minY, float maxY, float minZ, float maxZ, float minU, float maxU, float minV, float maxV) {
		PoseStack.Pose posestack$pose = poseStack.m_85850_();
		Matrix4f matrix4f = posestack$pose.m_252922_();
		Matrix3f matrix3f = posestack$pose.m_252943_();
		renderQuadTop(matrix4f, matrix3f, vertexConsumer, minU, maxU, minV, maxV, r, g, b, a, minX, maxX, maxY, minZ, maxZ);
		// Passing the same value for both Z bounds flattens the quad onto that plane. Each side
		// call collapses one axis this way.
		renderQuad(matrix4f, matrix3f, vertexConsumer, minU, maxU, minV, maxV, r, g, b, a, minX, maxX, minY, maxY, minZ, minZ);
		renderQuad(matrix4f, matrix3f, vertexConsumer, minU, maxU, minV, maxV, r, g, b, a, minX, minX, minY, maxY, minZ, maxZ);
		renderQuad(matrix4f, matrix3f, vertexConsumer, minU, maxU, minV, maxV, r, g, b, a, minX, maxX, minY, maxY, maxZ, maxZ);
		renderQuad(matrix4f, matrix3f, vertexConsumer, minU, maxU, minV, maxV, r, g, b, a, maxX, maxX, minY, maxY, minZ, maxZ);
	}

	/**
	 * Serves both X-facing and Z-facing sides. Example: minX=maxX=-h gives corners (-h,-h,maxZ),
	 * (-h,-h,minZ), (-h,h,minZ), (-h,h,maxZ), a wall in the YZ plane.
	 */
	private static void renderQuad(Matrix4f matrix4f, Matrix3f matrix3f, VertexConsumer vertexConsumer, 
			float minU, float maxU, float minV, float maxV, float r, float g, float b, float a, 
				float minX, float maxX, float minY, float maxY, float minZ, float maxZ) {
		addVertex(matrix4f, matrix3f, vertexConsumer, minU, maxV, r, g, b, a, maxX, minY, maxZ);
		addVertex(matrix4f, matrix3f, vertexConsumer, maxU, maxV, r, g, b, a, minX, minY, minZ);
		addVertex(matrix4f, matrix3f, vertexConsumer, maxU, minV, r, g, b, a, minX, maxY, minZ);
		addVertex(matrix4f, matrix3f, vertexConsumer, minU, minV, r, g, b, a, maxX, maxY, maxZ);
	}

	/**
	 * Y is fixed, so the four corners sweep X and Z to form a horizontal face.
	 */
	private static void renderQuadTop(Matrix4f matrix4f, Matrix3f matrix3f, VertexConsumer vertexConsumer, 
			float minU, float maxU, float minV, float maxV, float r, float g, float b, float a, 
				float minX, float maxX, float y, float minZ, float maxZ) {
		addVertex(matrix4f, matrix3f, vertexConsumer, maxU, maxV, r, g, b, a, minX, y, minZ);
		addVertex(matrix4f, matrix3f, vertexConsumer, maxU, minV, r, g, b, a, maxX, y, minZ);
		addVertex(matrix4f, matrix3f, vertexConsumer, minU, minV, r, g, b, a, maxX, y, maxZ);
		addVertex(matrix4f, matrix3f, vertexConsumer, minU, maxV, r, g, b, a, minX, y, maxZ);
	}

	/**
	 * Every vertex gets the same upward normal (0,1,0) whichever face it belongs to. With
	 * full-bright light, shading does not depend on it.
	 */
	private static void addVertex(Matrix4f matrix4f, Matrix3f matrix3f, VertexConsumer vertexConsumer, 
			float u, float v, float r, float g, float b, float a, float x, float y, float z) {
		// 15728880 is full-bright packed light
		vertexConsumer.m_252986_(matrix4f, x, y, z)
				.m_85950_(r, g, b, a)
				.m_7421_(u, v)
				.m_85969_(15728880)
				.m_252939_(matrix3f, 0.0F, 1.0F, 0.0F)
				.m_5752_();
	}

	@Override
	public boolean m_5523_(Plasma entity, Frustum camera, double camX, double camY, double camZ) {
		// Returning true for every frustum and camera position means the bolt is never culled.
		return true;
	}
}
