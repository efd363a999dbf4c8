// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

/** Draws one kind of entity; the base draws only the name tag. */
public abstract class EntityRenderer<T extends Entity> {
    protected final EntityRenderDispatcher f_114476_; // entityRenderDispatcher
    private final Font font;
    protected float f_114477_; // shadowRadius

    protected EntityRenderer(EntityRendererProvider.Context context) {
        this.f_114476_ = context.getEntityRenderDispatcher();
        this.font = context.getFont();
    }

    public boolean m_5523_(T entity, Frustum frustum, double camX, double camY, double camZ) { // shouldRender
        if (!entity.m_6000_(camX, camY, camZ)) return false;
        return frustum.isVisible(entity.m_20191_().m_82400_(0.5D));
    }

    public Vec3 m_7860_(T entity, float partialTick) { return Vec3.f_82478_; } // getRenderOffset

    public void m_7392_(T entity, float yaw, float partialTick, PoseStack poseStack, MultiBufferSource buffers, int packedLight) { // render
        if (m_6512_(entity)) m_7649_(entity, entity.m_5446_(), poseStack, buffers, packedLight);
    }

    protected boolean m_6512_(T entity) { return entity.m_6052_() && entity.m_8077_(); } // shouldShowName

    public abstract ResourceLocation m_5478_(T entity); // getTextureLocation

    /** Light at the entity: the stand-in level has no light engine, so full sky light and no block light. */
    public final int getPackedLightCoords(T entity, float partialTick) { return LightTexture.pack(0, 15); }

    protected void m_7649_(T entity, Component name, PoseStack poseStack, MultiBufferSource buffers, int packedLight) { // renderNameTag
        if (f_114476_.m_114471_(entity) > 4096.0D) return;
        poseStack.m_85836_();
        poseStack.m_252880_(0.0F, entity.m_20206_() + 0.5F, 0.0F);
        poseStack.m_252781_(f_114476_.cameraOrientation());
        poseStack.m_85841_(-0.025F, -0.025F, 0.025F);
        float x = -font.width(name) / 2F;
        // Drawn once with no background; Minecraft draws it with a background and, unless the
        // entity is sneaking, again opaque.
        font.drawInBatch(name, x, 0F, 0x20FFFFFF, poseStack.m_85850_().m_252922_(), buffers, packedLight);
        poseStack.m_85849_();
    }
}
