/*
 * Draws a crack overlay on a visible LGGEntity by redrawing its default model with a crack texture
 * picked by the entity's crackiness level. Whether the entity wears armor decides which of the two
 * texture sets is used. The two passes in render test opposite armor conditions, so at most one of
 * them runs per call.
 */
package quaroren.lategamegolems.entities.renderer.layers;

import com.google.common.collect.ImmutableMap;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.Map;

import quaroren.lategamegolems.entities.LGGEntity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public class LGGEnityCrackinessLayer extends GeoRenderLayer<LGGEntity> {
    /**
     * Crack textures for an unarmored entity. There is one entry for each level that render looks
     * up; NONE is never looked up.
     */
    private static final Map<LGGEntity.Crackiness,
            ResourceLocation> crackTextures = ImmutableMap.of(
            LGGEntity.Crackiness.LOW, ResourceLocation.fromNamespaceAndPath("lategamegolems", "textures/entity/lgg_entity_crack/lgg_crack_low.png"),
            LGGEntity.Crackiness.MEDIUM, ResourceLocation.fromNamespaceAndPath("lategamegolems", "textures/entity/lgg_entity_crack/lgg_crack_medium.png"),
            LGGEntity.Crackiness.HIGH, ResourceLocation.fromNamespaceAndPath("lategamegolems", "textures/entity/lgg_entity_crack/lgg_crack_high.png"));

    /**
     * Crack textures used instead of crackTextures when the entity's armor is anything other than
     * NONE. They are keyed by the same three levels.
     */
    private static final Map<LGGEntity.Crackiness,
            ResourceLocation> armorCrackTextures = ImmutableMap.of(
            LGGEntity.Crackiness.LOW, ResourceLocation.fromNamespaceAndPath("lategamegolems", "textures/entity/armor/lgg_entity_crack/lgg_crack_low_armor.png"),
            LGGEntity.Crackiness.MEDIUM, ResourceLocation.fromNamespaceAndPath("lategamegolems", "textures/entity/armor/lgg_entity_crack/lgg_crack_medium_armor.png"),
            LGGEntity.Crackiness.HIGH, ResourceLocation.fromNamespaceAndPath("lategamegolems", "textures/entity/armor/lgg_entity_crack/lgg_crack_high_armor.png"));

    public LGGEnityCrackinessLayer(GeoRenderer<LGGEntity> entityRendererIn) {
        super(entityRendererIn);
    }

    @Override
    public void render(PoseStack poseStack, LGGEntity animatable, BakedGeoModel bakedModel, RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer, float partialTick, int packedLight, int packedOverlay) {
        // An invisible entity gets no crack pass at all, which matches the check in the armor
        // layer.
        if (!animatable.isInvisible()) {
            LGGEntity.Crackiness crackiness = animatable.getLGGEntityCrackiness();
            LGGEntity.LGGArmor armor = animatable.getLGGEntityArmor();

            // The armor tests here and below are exact opposites. For example, MEDIUM crackiness
            // with no armor takes only this branch and uses lgg_crack_medium.png. MEDIUM with IRON
            // armor skips this branch and takes the next one with lgg_crack_medium_armor.png.
            if (crackiness != LGGEntity.Crackiness.NONE && armor == LGGEntity.LGGArmor.NONE) {
                ResourceLocation texture = this.crackTextures.get(crackiness);
                RenderType armorRenderType = RenderType.armorCutoutNoCull(texture);
                // The whole default model is drawn again with the crack texture in an armor
                // cutout, no-cull render type. NO_OVERLAY replaces packedOverlay, so the usual
                // hurt overlay is left out of this pass. The renderer's own colour is reused so
                // any tint matches the base model.
                this.getRenderer().reRender(this.getDefaultBakedModel(animatable), poseStack, bufferSource, animatable, armorRenderType, bufferSource.getBuffer(armorRenderType), partialTick, packedLight, OverlayTexture.NO_OVERLAY, this.getRenderer().getRenderColor(animatable, partialTick, packedLight).argbInt());
            }

            if (crackiness != LGGEntity.Crackiness.NONE && armor != LGGEntity.LGGArmor.NONE) {
                ResourceLocation texture = this.armorCrackTextures.get(crackiness);
                RenderType armorRenderType = RenderType.armorCutoutNoCull(texture);
                this.getRenderer().reRender(this.getDefaultBakedModel(animatable), poseStack, bufferSource, animatable, armorRenderType, bufferSource.getBuffer(armorRenderType), partialTick, packedLight, OverlayTexture.NO_OVERLAY, this.getRenderer().getRenderColor(animatable, partialTick, packedLight).argbInt());
            }
        }
    }
}
