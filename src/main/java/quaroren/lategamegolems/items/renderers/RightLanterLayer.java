/*
 * Adds a glow pass to GeckoLib models: after the base model is drawn, the layer re-renders the
 * same baked model with an emissive render type at full light, keeping the renderer's usual tint.
 * It is generic over the animatable, so any GeckoLib renderer can attach it.
 */
package quaroren.lategamegolems.items.renderers;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.texture.AutoGlowingTexture;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public class RightLanterLayer<T extends GeoAnimatable> extends GeoRenderLayer<T> {
    public RightLanterLayer(GeoRenderer<T> renderer) {
        super(renderer);
    }

    protected RenderType getRenderType(T animatable) {
        // AutoGlowingTexture derives the glowmask companion of the model's current texture and
        // returns an emissive render type for it.
        return AutoGlowingTexture.getRenderType(getTextureResource(animatable));
    }

    @Override
    public void render(PoseStack poseStack, T animatable, BakedGeoModel bakedModel, RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer, float partialTick, int packedLight, int packedOverlay) {
        // The incoming renderType and buffer are not reused; a buffer for the emissive type is
        // fetched from bufferSource, while the tint colour still comes from the real packedLight.
        RenderType emissiveRenderType = getRenderType(animatable);
        // Push and pop bracket the scale, so it does not leak into later layers that share this
        // PoseStack.
        poseStack.pushPose();
        poseStack.translate(0,0,0f);
        // Enlarging by 0.01% keeps the glow faces just outside the base faces instead of coplanar
        // with them, which avoids z-fighting flicker between the two passes.
        poseStack.scale(1.0001f,1.0001f,1.0001f);

        // packed light 0xF00000: sky light 15, block light 0
        this.getRenderer().reRender(bakedModel, poseStack, bufferSource, animatable, emissiveRenderType,
                bufferSource.getBuffer(emissiveRenderType), partialTick, 15728640, packedOverlay, this.getRenderer().getRenderColor(animatable, partialTick, packedLight).argbInt());
        poseStack.popPose();
}
}
