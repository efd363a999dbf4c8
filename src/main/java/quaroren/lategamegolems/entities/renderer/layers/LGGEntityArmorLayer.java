/*
 * Draws armor and minigun ammo on a visible LGGEntity as extra passes over its default model,
 * after setting which armor bones are shown. Each call reads three things: the entity's armor
 * type, its minigun flag and the item in inventory slot 6. The armor type picks the texture. The
 * slot-6 item alone decides between the light and heavy bone sets and the shoulder and body pivots
 * that go with them. Visibility flags and pivots are written onto the bone objects, so every
 * branch sets each of them explicitly and nothing left by an earlier call carries over.
 */
package quaroren.lategamegolems.entities.renderer.layers;

import com.google.common.collect.ImmutableMap;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.Map;

import quaroren.lategamegolems.entities.LGGEntity;
import quaroren.lategamegolems.setup.Registration;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public class LGGEntityArmorLayer extends GeoRenderLayer<LGGEntity> {
    /**
     * Texture for the ammo pass, which is drawn whenever the entity has a minigun, whatever its
     * armor.
     */
    private static final ResourceLocation RESOURCE_LOCATION = ResourceLocation.fromNamespaceAndPath("lategamegolems", "textures/entity/lgg_entity_ammo.png");
    private static final String LEFT_HAND = "left_hand_slot";
    private static final String RIGHT_HAND = "right_hand_slot";
    private static final String RIGHT_ARM_SLOT = "right_arm_slot";
    private static final String RIGHT_ARM = "right_arm1";
    private static final String UPPER_BODY_RIGHT = "right_upper_body";
    private static final String UPPER_BODY_LEFT = "left_upper_body";
    private static final String RIGHT_SHOULDER = "right_shoulder";
    private static final String LEFT_SHOULDER = "left_shoulder";
    private static final String UPPER_BODY_TOP = "upper_body_top";

    /**
     * Texture for each armor type. Each HEAVY_ variant shares the texture of its light variant, so
     * HEAVY_IRON and IRON both draw lgg_entity_armor_iron.png and differ only in which bones are
     * shown. NONE has no entry and is never looked up.
     */
    private static final Map<LGGEntity.LGGArmor,
            ResourceLocation> resourceLocations = ImmutableMap.<LGGEntity.LGGArmor, ResourceLocation>builder()
            .put(LGGEntity.LGGArmor.IRON, ResourceLocation.fromNamespaceAndPath("lategamegolems", "textures/entity/armor/lgg_entity_armor_iron.png"))
            .put(LGGEntity.LGGArmor.EMERALD, ResourceLocation.fromNamespaceAndPath("lategamegolems", "textures/entity/armor/lgg_entity_armor_emerald.png"))
            .put(LGGEntity.LGGArmor.DIAMOND, ResourceLocation.fromNamespaceAndPath("lategamegolems", "textures/entity/armor/lgg_entity_armor_diamond.png"))
            .put(LGGEntity.LGGArmor.NETHERITE, ResourceLocation.fromNamespaceAndPath("lategamegolems", "textures/entity/armor/lgg_entity_armor_netherite.png"))
            .put(LGGEntity.LGGArmor.HEAVY_IRON, ResourceLocation.fromNamespaceAndPath("lategamegolems", "textures/entity/armor/lgg_entity_armor_iron.png"))
            .put(LGGEntity.LGGArmor.HEAVY_EMERALD, ResourceLocation.fromNamespaceAndPath("lategamegolems", "textures/entity/armor/lgg_entity_armor_emerald.png"))
            .put(LGGEntity.LGGArmor.HEAVY_DIAMOND, ResourceLocation.fromNamespaceAndPath("lategamegolems", "textures/entity/armor/lgg_entity_armor_diamond.png"))
            .put(LGGEntity.LGGArmor.HEAVY_NETHERITE, ResourceLocation.fromNamespaceAndPath("lategamegolems", "textures/entity/armor/lgg_entity_armor_netherite.png"))
            .put(LGGEntity.LGGArmor.MEDIC, ResourceLocation.fromNamespaceAndPath("lategamegolems", "textures/entity/armor/lgg_entity_armor_medic.png"))
            .put(LGGEntity.LGGArmor.XP, ResourceLocation.fromNamespaceAndPath("lategamegolems", "textures/entity/armor/lgg_entity_armor_xp.png"))
            .put(LGGEntity.LGGArmor.RES_EMERALD, ResourceLocation.fromNamespaceAndPath("lategamegolems", "textures/entity/armor/lgg_entity_armor_res_emerald.png"))
            .put(LGGEntity.LGGArmor.RES_GOLD, ResourceLocation.fromNamespaceAndPath("lategamegolems", "textures/entity/armor/lgg_entity_armor_res_gold.png"))
            .put(LGGEntity.LGGArmor.ENGINEER, ResourceLocation.fromNamespaceAndPath("lategamegolems", "textures/entity/armor/lgg_entity_armor_engineer.png"))
            .put(LGGEntity.LGGArmor.FIREFIGHTER, ResourceLocation.fromNamespaceAndPath("lategamegolems", "textures/entity/armor/lgg_entity_armor_firefighter.png"))
            .put(LGGEntity.LGGArmor.WATERFIGHTER, ResourceLocation.fromNamespaceAndPath("lategamegolems", "textures/entity/armor/lgg_entity_armor_waterfighter.png")).build();

    public LGGEntityArmorLayer(GeoRenderer<LGGEntity> entityRendererIn) {
        super(entityRendererIn);
    }

    @Override
    public void render(PoseStack poseStack, LGGEntity animatable, BakedGeoModel bakedModel,
                       RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer,
                       float partialTick, int packedLight, int packedOverlay) {
        // An invisible entity gets no armor or ammo pass, and its bones keep whatever flags and
        // pivots the last visible call set.
        if (!animatable.isInvisible()) {
            LGGEntity.LGGArmor lggArmor = animatable.getLGGEntityArmor();

            // Optional.get throws NoSuchElementException when a bone is absent. The model must
            // therefore define these three pivot bones and all fourteen armor bones below.
            GeoBone leftShoulder = bakedModel.getBone(LEFT_SHOULDER).get();
            GeoBone rightShoulder = bakedModel.getBone(RIGHT_SHOULDER).get();
            GeoBone body = bakedModel.getBone(UPPER_BODY_TOP).get();

            GeoBone chestArmor = bakedModel.getBone("chest_armor").get();
            GeoBone torsoArmor = bakedModel.getBone("torso_armor").get();
            GeoBone headArmor = bakedModel.getBone("head_armor").get();
            GeoBone rightArmArmor = bakedModel.getBone("right_arm_armor").get();
            GeoBone leftArmArmor = bakedModel.getBone("left_arm_armor").get();
            GeoBone leftLegArmor = bakedModel.getBone("left_leg_armor").get();
            GeoBone rightLegArmor = bakedModel.getBone("right_leg_armor").get();

            GeoBone heavyChestArmor = bakedModel.getBone("heavy_chest_armor").get();
            GeoBone heavyTorsoArmor = bakedModel.getBone("heavy_torso_armor").get();
            GeoBone heavyHeadArmor = bakedModel.getBone("heavy_head_armor").get();
            GeoBone heavyRightArmArmor = bakedModel.getBone("heavy_right_arm_armor").get();
            GeoBone heavyLeftArmArmor = bakedModel.getBone("heavy_left_arm_armor").get();
            GeoBone heavyLeftLegArmor = bakedModel.getBone("heavy_left_leg_armor").get();
            GeoBone heavyRightLegArmor = bakedModel.getBone("heavy_right_leg_armor").get();

            // Unlike the bones above, the ammo box bone is optional. When it exists, it is shown
            // only while the entity has a minigun.
            bakedModel.getBone("ammobox").ifPresent(bone -> bone.setHidden(!animatable.hasMinigun()));

            // The item in slot 6 is used only for the heavy upgrade tag test below, and a stack
            // without that tag selects the light bones.
            ItemStack armorItem = animatable.getItem(6);

            // This pass does not depend on lggArmor, so an entity with a minigun and no armor
            // still gets the ammo texture.
            if (animatable.hasMinigun()) {
                RenderType armorRenderType = RenderType.armorCutoutNoCull(RESOURCE_LOCATION);
                this.getRenderer().reRender(this.getDefaultBakedModel(animatable), poseStack, bufferSource, animatable, armorRenderType, bufferSource.getBuffer(armorRenderType), partialTick, packedLight, OverlayTexture.NO_OVERLAY, this.getRenderer().getRenderColor(animatable, partialTick, packedLight).argbInt());
            }

            // When the armor is NONE, the else branch hides every armor bone. Any other type shows
            // one full bone set and then draws the armor texture.
            if (lggArmor != LGGEntity.LGGArmor.NONE) {
                // The bone set follows the slot-6 item, not the armor enum. HEAVY_DIAMOND with an
                // untagged item still shows the light bones, and DIAMOND with a tagged item shows
                // the heavy ones.
                if (armorItem.is(Registration.LGG_HEAVY_UPGRADE_TAG)) {
                    hideBone(chestArmor);
                    hideBone(torsoArmor);
                    hideBone(headArmor);
                    hideBone(rightArmArmor);
                    hideBone(leftArmArmor);
                    hideBone(leftLegArmor);
                    hideBone(rightLegArmor);

                    displayBone(heavyChestArmor);
                    displayBone(heavyTorsoArmor);
                    displayBone(heavyHeadArmor);
                    displayBone(heavyRightArmArmor);
                    displayBone(heavyLeftArmArmor);
                    displayBone(heavyLeftLegArmor);
                    displayBone(heavyRightLegArmor);

                    // Heavy armor raises both shoulder pivots and the upper body pivot to 36 and
                    // moves the shoulders to Z -2.5. That is three units higher and two units
                    // further along negative Z than the light and unarmored values of 33 and -0.5.
                    leftShoulder.setPivotY(36.0F);
                    rightShoulder.setPivotY(36.0F);
                    leftShoulder.setPivotZ(-2.5F);
                    rightShoulder.setPivotZ(-2.5F);
                    body.setPivotY(36F);

                } else {
                    displayBone(chestArmor);
                    displayBone(torsoArmor);
                    displayBone(headArmor);
                    displayBone(rightArmArmor);
                    displayBone(leftArmArmor);
                    displayBone(leftLegArmor);
                    displayBone(rightLegArmor);

                    hideBone(heavyChestArmor);
                    hideBone(heavyTorsoArmor);
                    hideBone(heavyHeadArmor);
                    hideBone(heavyRightArmArmor);
                    hideBone(heavyLeftArmArmor);
                    hideBone(heavyLeftLegArmor);
                    hideBone(heavyRightLegArmor);

                    // These are the same pivot values as the no-armor branch, so switching between
                    // light armor and no armor leaves the shoulders and body where they are.
                    leftShoulder.setPivotY(33.0F);
                    rightShoulder.setPivotY(33.0F);
                    leftShoulder.setPivotZ(-0.5F);
                    rightShoulder.setPivotZ(-0.5F);
                    body.setPivotY(33F);
                }

                // The texture is looked up by armor type alone, independent of the heavy or light
                // bone choice above.
                ResourceLocation texture = resourceLocations.get(lggArmor);
                RenderType armorRenderType = RenderType.armorCutoutNoCull(texture);

                // As in the crack layer, the whole default model is redrawn in an armor cutout,
                // no-cull render type, with no overlay and the renderer's colour.
                this.getRenderer().reRender(this.getDefaultBakedModel(animatable), poseStack, bufferSource, animatable, armorRenderType, bufferSource.getBuffer(armorRenderType), partialTick, packedLight, OverlayTexture.NO_OVERLAY, this.getRenderer().getRenderColor(animatable, partialTick, packedLight).argbInt());
            } else {
                // Both bone sets are hidden and the pivots are reset to the light values. This
                // way, an entity that loses its armor returns to the base pose instead of keeping
                // the heavy one.
                hideBone(chestArmor);
                hideBone(torsoArmor);
                hideBone(headArmor);
                hideBone(rightArmArmor);
                hideBone(leftArmArmor);
                hideBone(leftLegArmor);
                hideBone(rightLegArmor);
                hideBone(heavyChestArmor);
                hideBone(heavyTorsoArmor);
                hideBone(heavyHeadArmor);
                hideBone(heavyRightArmArmor);
                hideBone(heavyLeftArmArmor);
                hideBone(heavyLeftLegArmor);
                hideBone(heavyRightLegArmor);

                leftShoulder.setPivotY(33.0F);
                rightShoulder.setPivotY(33.0F);
                leftShoulder.setPivotZ(-0.5F);
                rightShoulder.setPivotZ(-0.5F);
                body.setPivotY(33F);
            }
        }
    }

    /**
     * Calls setHidden only when the bone is currently shown; either way the bone ends up hidden.
     */
    private void hideBone(GeoBone bone) {
        if (!bone.isHidden()) {
            bone.setHidden(true);
        }
    }

    /**
     * Mirror of hideBone: the bone ends up shown whatever its previous state was.
     */
    private void displayBone(GeoBone bone) {
        if (bone.isHidden()) {
            bone.setHidden(false);
        }
    }
}
