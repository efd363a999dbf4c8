// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.ItemSupplier;
import net.minecraft.world.item.ItemDisplayContext;

/** Draws the item that a thrown entity shows, facing the camera. */
public class ThrownItemRenderer<T extends Entity & ItemSupplier> extends EntityRenderer<T> {
    private static final ResourceLocation BLOCK_ATLAS = new ResourceLocation("textures/atlas/blocks.png");
    private final ItemRenderer itemRenderer;
    private final float scale;

    /**
     * fullBright is ignored; in Minecraft it raises the entity's block light to full.
     */
    public ThrownItemRenderer(EntityRendererProvider.Context context, float scale, boolean fullBright) {
        super(context);
        this.itemRenderer = context.getItemRenderer();
        this.scale = scale;
    }

    public ThrownItemRenderer(EntityRendererProvider.Context context) { this(context, 1.0F, false); }

    @Override
    public void m_7392_(T entity, float yaw, float partialTick, PoseStack poseStack, MultiBufferSource buffers, int packedLight) { // render
        if (entity.f_19797_ >= 2 || f_114476_.m_114471_(entity) >= 12.25D) {
            poseStack.m_85836_();
            poseStack.m_85841_(scale, scale, scale);
            // Minecraft also turns the item 180 degrees about Y after this, but this renderer does
            // not.
            poseStack.m_252781_(f_114476_.cameraOrientation());
            itemRenderer.m_269128_(entity.m_7846_(), ItemDisplayContext.GROUND, packedLight, net.minecraft.client.renderer.texture.OverlayTexture.f_118083_, poseStack, buffers, entity.m_9236_(), entity.m_19879_());
            poseStack.m_85849_();
        }
        super.m_7392_(entity, yaw, partialTick, poseStack, buffers, packedLight);
    }

    @Override
    public ResourceLocation m_5478_(T entity) { return BLOCK_ATLAS; } // getTextureLocation
}
