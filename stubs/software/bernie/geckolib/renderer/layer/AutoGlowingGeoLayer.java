// Stand-in of GeckoLib for running the mod here, not the real one.
package software.bernie.geckolib.renderer.layer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.renderer.GeoRenderer;

/** Re-renders the model at full brightness with the texture's "_glowmask" twin (x.png -> x_glowmask.png). */
public class AutoGlowingGeoLayer<T extends GeoAnimatable> extends GeoRenderLayer<T> {
    public AutoGlowingGeoLayer(GeoRenderer<T> renderer) {
        super(renderer);
    }

    /** The glowmask texture of the animatable's texture. */
    protected ResourceLocation getGlowmaskTexture(T animatable) {
        ResourceLocation texture = getTextureResource(animatable);
        String path = texture.m_135815_();
        int dot = path.lastIndexOf('.');
        String glowPath = dot < 0 ? path + "_glowmask" : path.substring(0, dot) + "_glowmask" + path.substring(dot);
        return ResourceLocation.fromNamespaceAndPath(texture.m_135827_(), glowPath);
    }

    protected RenderType getRenderType(T animatable) {
        // This stub only builds the glowmask location. GeckoLib's AutoGlowingTexture also
        // registers a texture generated from the base texture and its glowmask.
        return RenderType.m_110488_(getGlowmaskTexture(animatable));
    }

    @Override
    public void render(PoseStack poseStack, T animatable, BakedGeoModel bakedModel, RenderType renderType, MultiBufferSource bufferSource,
                       VertexConsumer buffer, float partialTick, int packedLight, int packedOverlay) {
        if (getTextureResource(animatable) == null) {
            return;
        }
        RenderType emissiveRenderType = getRenderType(animatable);
        getRenderer().reRender(bakedModel, poseStack, bufferSource, animatable, emissiveRenderType, bufferSource.m_6299_(emissiveRenderType),
                partialTick, 15728640, OverlayTexture.f_118083_, 1, 1, 1, 1);
    }
}
