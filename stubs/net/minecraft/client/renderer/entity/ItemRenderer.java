// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import org.joml.Matrix4f;

/** Renders item stacks: through the item's Forge client extension when it has a custom renderer, else as a flat textured quad. */
public class ItemRenderer {
    public void m_269491_(LivingEntity entity, ItemStack stack, ItemDisplayContext context, boolean leftHand, PoseStack poseStack, MultiBufferSource buffers, Level level, int packedLight, int packedOverlay, int seed) { // renderStatic
        if (!stack.m_41619_()) render(stack, context, leftHand, poseStack, buffers, packedLight, packedOverlay);
    }

    public void m_269128_(ItemStack stack, ItemDisplayContext context, int packedLight, int packedOverlay, PoseStack poseStack, MultiBufferSource buffers, Level level, int seed) { // renderStatic
        if (!stack.m_41619_()) render(stack, context, false, poseStack, buffers, packedLight, packedOverlay);
    }

    public void render(ItemStack stack, ItemDisplayContext context, boolean leftHand, PoseStack poseStack, MultiBufferSource buffers, int packedLight, int packedOverlay) {
        poseStack.m_85836_();
        poseStack.m_252880_(-0.5F, -0.5F, -0.5F);
        if (stack.m_41720_().getRenderPropertiesInternal() instanceof IClientItemExtensions ext) {
            ext.getCustomRenderer().renderByItem(stack, context, poseStack, buffers, packedLight, packedOverlay);
        } else {
            ResourceLocation id = BuiltInRegistries.f_257033_.m_7981_(stack.m_41720_());
            VertexConsumer vc = buffers.m_6299_(RenderType.m_110458_(ResourceLocation.fromNamespaceAndPath(id.m_135827_(), "textures/item/" + id.m_135815_() + ".png")));
            Matrix4f pose = poseStack.m_85850_().m_252922_();
            float[][] corners = {{0, 0}, {1, 0}, {1, 1}, {0, 1}};
            for (float[] c : corners)
                vc.m_252986_(pose, c[0], c[1], 0.5F).m_85950_(1, 1, 1, 1).m_7421_(c[0], 1 - c[1]).overlayCoords(packedOverlay).m_85969_(packedLight).m_252939_(poseStack.m_85850_().m_252943_(), 0, 0, 1).m_5752_();
        }
        poseStack.m_85849_();
    }
}
