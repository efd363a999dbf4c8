/*
 * Adds an eye texture pass to the golem entity as a GeckoLib render layer. After the parent
 * layer's render runs, a visible entity's model is re-rendered with an eyes render type. Its
 * texture comes from the entity's eye colour, and the red texture is used when that colour is
 * NONE.
 */
package quaroren.lategamegolems.entities.renderer.layers;

import com.google.common.collect.ImmutableMap;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.Map;

import quaroren.lategamegolems.entities.LGGEntity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public class LGGEntityEyesLayer extends GeoRenderLayer<LGGEntity> {

    /**
     * Only BLUE and YELLOW are looked up here; NONE never reaches this map because it goes to
     * RED_EYES.
     */
    private static final Map<LGGEntity.LGGEyes, ResourceLocation> resourceLocations = ImmutableMap.of(
            LGGEntity.LGGEyes.BLUE, ResourceLocation.fromNamespaceAndPath("lategamegolems","textures/entity/lgg_entity_eye_color/lgg_entity_eyes_blue.png"),
            LGGEntity.LGGEyes.YELLOW, ResourceLocation.fromNamespaceAndPath("lategamegolems","textures/entity/lgg_entity_eye_color/lgg_entity_eyes_yellow.png")
    );

    public static final ResourceLocation RED_EYES = ResourceLocation.fromNamespaceAndPath("lategamegolems","textures/entity/lgg_entity_eye_color/lgg_entity_eyes_red.png");

    public LGGEntityEyesLayer(GeoRenderer<LGGEntity> entityRendererIn) {
        super(entityRendererIn);
    }

    @Override
    public void render(PoseStack poseStack, LGGEntity animatable, BakedGeoModel bakedModel, RenderType
            renderType, MultiBufferSource bufferSource, VertexConsumer buffer, float partialTick, int packedLight, int packedOverlay) {

        // The parent call runs first and before the visibility check, so it happens even for an
        // invisible entity.
        super.render(poseStack, animatable, bakedModel, renderType, bufferSource, buffer, partialTick, packedLight, packedOverlay);

        if (!animatable.isInvisible()) {
            LGGEntity.LGGEyes eyesColor = animatable.getLGGEntityEyesColor();

            if (eyesColor != LGGEntity.LGGEyes.NONE) {
                ResourceLocation resourcelocation = resourceLocations.get(eyesColor);
                RenderType armorRenderType = RenderType.eyes(resourcelocation);
                // Unlike the armor layer, this pass reuses the bakedModel passed in rather than
                // the default model, with the same fixed light value 15728640 in place of
                // packedLight.
                getRenderer().reRender(bakedModel, poseStack, bufferSource, animatable, armorRenderType,
                        bufferSource.getBuffer(armorRenderType), partialTick, 15728640, packedOverlay,
                        getRenderer().getRenderColor(animatable, partialTick, packedLight).argbInt());
            } else {
                // NONE gives red eyes rather than no eyes, so every visible entity gets an eye
                // pass.
                RenderType armorRenderType = RenderType.eyes(RED_EYES);
                getRenderer().reRender(bakedModel, poseStack, bufferSource, animatable, armorRenderType,
                        bufferSource.getBuffer(armorRenderType), partialTick, 15728640, packedOverlay,
                        getRenderer().getRenderColor(animatable, partialTick, packedLight).argbInt());
            }
        }
    }
}
