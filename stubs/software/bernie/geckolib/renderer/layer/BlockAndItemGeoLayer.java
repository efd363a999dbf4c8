// Stand-in of GeckoLib for running the mod here, not the real one.
package software.bernie.geckolib.renderer.layer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import org.jetbrains.annotations.Nullable;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.util.RenderUtils;

/** Draws the item stack that getStackForBone gives for a bone, at the bone's pivot and rotation. */
public class BlockAndItemGeoLayer<T extends GeoAnimatable> extends GeoRenderLayer<T> {
    public BlockAndItemGeoLayer(GeoRenderer<T> renderer) {
        super(renderer);
    }

    /** The stack held by that bone, or null for none. */
    @Nullable
    protected ItemStack getStackForBone(GeoBone bone, T animatable) {
        return null;
    }

    protected ItemDisplayContext getTransformTypeForStack(GeoBone bone, ItemStack stack, T animatable) {
        return ItemDisplayContext.NONE;
    }

    @Override
    public void renderForBone(PoseStack poseStack, T animatable, GeoBone bone, RenderType renderType, MultiBufferSource bufferSource,
                              VertexConsumer buffer, float partialTick, int packedLight, int packedOverlay) {
        // This stub draws only item stacks. GeckoLib's layer also draws a block state that a bone
        // returns.
        ItemStack stack = getStackForBone(bone, animatable);
        if (stack == null) {
            return;
        }
        poseStack.m_85836_();
        RenderUtils.translateAndRotateMatrixForBone(poseStack, bone);
        renderStackForBone(poseStack, bone, stack, animatable, bufferSource, partialTick, packedLight, packedOverlay);
        poseStack.m_85849_();
    }

    /** Hands the stack to the client's item renderer (held by the entity when the animatable is a living one). */
    protected void renderStackForBone(PoseStack poseStack, GeoBone bone, ItemStack stack, T animatable, MultiBufferSource bufferSource,
                                      float partialTick, int packedLight, int packedOverlay) {
        ItemDisplayContext context = getTransformTypeForStack(bone, stack, animatable);
        if (animatable instanceof LivingEntity livingEntity) {
            Minecraft.m_91087_().m_91291_().m_269491_(livingEntity, stack, context, false, poseStack, bufferSource,
                    livingEntity.m_9236_(), packedLight, packedOverlay, livingEntity.m_19879_());
        } else {
            Minecraft.m_91087_().m_91291_().m_269128_(stack, context, packedLight, packedOverlay, poseStack, bufferSource,
                    Minecraft.m_91087_().f_91073_, (int) getRenderer().getInstanceId(animatable));
        }
    }
}
