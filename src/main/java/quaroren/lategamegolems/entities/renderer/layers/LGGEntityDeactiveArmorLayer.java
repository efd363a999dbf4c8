/*
 * Draws extra texture passes over a deactivated golem entity each frame, as a GeckoLib render
 * layer. The render method reads the entity's armor value, its minigun flag and the item in its
 * slot 6. It then shows or hides named armor and ammo-box bones and moves the shoulder and body
 * pivots. After that it re-renders the default model once per texture. Bone visibility and pivots
 * are changed on the GeoBone objects themselves, so they persist until a later call changes them,
 * and the two small helpers only flip visibility when it differs.
 */
package quaroren.lategamegolems.entities.renderer.layers;

import com.google.common.collect.ImmutableMap;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.Map;

import quaroren.lategamegolems.entities.LGGEntityDeactive;
import quaroren.lategamegolems.setup.Registration;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public class LGGEntityDeactiveArmorLayer extends GeoRenderLayer<LGGEntityDeactive> {

    /**
     * Texture for each armor value. Each heavy variant reuses the texture of its plain counterpart
     * (HEAVY_IRON and IRON both point to the iron image), so heavy and plain armor differ only in
     * which bone set is shown. NONE has no entry, and render only looks up this map after ruling
     * NONE out.
     */
    private static final Map<LGGEntityDeactive.LGGArmor, ResourceLocation> resourceLocations = ImmutableMap.<LGGEntityDeactive.LGGArmor, ResourceLocation>builder()
            .put(LGGEntityDeactive.LGGArmor.IRON, ResourceLocation.fromNamespaceAndPath("lategamegolems","textures/entity/armor/lgg_entity_armor_iron.png"))
            .put(LGGEntityDeactive.LGGArmor.EMERALD, ResourceLocation.fromNamespaceAndPath("lategamegolems","textures/entity/armor/lgg_entity_armor_emerald.png"))
            .put(LGGEntityDeactive.LGGArmor.DIAMOND, ResourceLocation.fromNamespaceAndPath("lategamegolems","textures/entity/armor/lgg_entity_armor_diamond.png"))
            .put(LGGEntityDeactive.LGGArmor.NETHERITE, ResourceLocation.fromNamespaceAndPath("lategamegolems","textures/entity/armor/lgg_entity_armor_netherite.png"))
            .put(LGGEntityDeactive.LGGArmor.HEAVY_IRON, ResourceLocation.fromNamespaceAndPath("lategamegolems","textures/entity/armor/lgg_entity_armor_iron.png"))
            .put(LGGEntityDeactive.LGGArmor.HEAVY_EMERALD, ResourceLocation.fromNamespaceAndPath("lategamegolems","textures/entity/armor/lgg_entity_armor_emerald.png"))
            .put(LGGEntityDeactive.LGGArmor.HEAVY_DIAMOND, ResourceLocation.fromNamespaceAndPath("lategamegolems","textures/entity/armor/lgg_entity_armor_diamond.png"))
            .put(LGGEntityDeactive.LGGArmor.HEAVY_NETHERITE, ResourceLocation.fromNamespaceAndPath("lategamegolems","textures/entity/armor/lgg_entity_armor_netherite.png"))
            .put(LGGEntityDeactive.LGGArmor.MEDIC, ResourceLocation.fromNamespaceAndPath("lategamegolems","textures/entity/armor/lgg_entity_armor_medic.png"))
            .put(LGGEntityDeactive.LGGArmor.XP, ResourceLocation.fromNamespaceAndPath("lategamegolems","textures/entity/armor/lgg_entity_armor_xp.png"))
            .put(LGGEntityDeactive.LGGArmor.RES_EMERALD, ResourceLocation.fromNamespaceAndPath("lategamegolems","textures/entity/armor/lgg_entity_armor_res_emerald.png"))
            .put(LGGEntityDeactive.LGGArmor.RES_GOLD, ResourceLocation.fromNamespaceAndPath("lategamegolems","textures/entity/armor/lgg_entity_armor_res_gold.png"))
            .put(LGGEntityDeactive.LGGArmor.ENGINEER, ResourceLocation.fromNamespaceAndPath("lategamegolems","textures/entity/armor/lgg_entity_armor_engineer.png"))
            .put(LGGEntityDeactive.LGGArmor.FIREFIGHTER, ResourceLocation.fromNamespaceAndPath("lategamegolems","textures/entity/armor/lgg_entity_armor_firefighter.png"))
            .put(LGGEntityDeactive.LGGArmor.WATERFIGHTER, ResourceLocation.fromNamespaceAndPath("lategamegolems","textures/entity/armor/lgg_entity_armor_waterfighter.png"))
            .build();

    /**
     * Texture for the ammo-box pass, drawn only when the entity reports a minigun.
     */
    private static final ResourceLocation RESOURCE_LOCATION =
            ResourceLocation.fromNamespaceAndPath("lategamegolems", "textures/entity/lgg_entity_ammo.png");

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
     * Overlay texture drawn as a second pass after the armor texture, on the same default model.
     */
    public static final ResourceLocation CRACK_LAYER = ResourceLocation.fromNamespaceAndPath("lategamegolems","textures/entity/lgg_entity_deactive_layer.png");

    public LGGEntityDeactiveArmorLayer(GeoRenderer<LGGEntityDeactive> entityRendererIn) {
        super(entityRendererIn);
    }

    /**
     * Nothing happens for an invisible entity, so its bones keep whatever visibility and pivots
     * the last visible frame gave them.
     */
    @Override
    public void render(PoseStack poseStack, LGGEntityDeactive animatable, BakedGeoModel bakedModel, RenderType
            renderType, MultiBufferSource bufferSource, VertexConsumer buffer, float partialTick, int packedLight, int packedOverlay) {

        if (!animatable.isInvisible()) {
            LGGEntityDeactive.LGGArmor lggArmor = animatable.getLGGEntityArmor();

            // Each lookup calls get on the Optional, so every named bone must exist in the baked
            // model, or a NoSuchElementException is thrown before anything is drawn.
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

            GeoBone ammobox = bakedModel.getBone("ammobox").get();

            // The tag check on this slot 6 item chooses between heavy and plain armor geometry,
            // independently of the armor value, which only picks the texture.
            ItemStack armorItem = animatable.getItem(6);

            // The ammo box's visibility is set on every visible frame, so it stops drawing once
            // the entity no longer has a minigun.
            ammobox.setHidden(!animatable.hasMinigun());

            if (animatable.hasMinigun()) {
                // Re-renders the whole default model with the ammo texture, passing a fixed light
                // value of 15728640 in place of packedLight; the colour still comes from
                // getRenderColor using the real packedLight.
                RenderType armorRenderType = RenderType.armorCutoutNoCull(RESOURCE_LOCATION);
                getRenderer().reRender(getDefaultBakedModel(animatable), poseStack, bufferSource, animatable, armorRenderType,
                        bufferSource.getBuffer(armorRenderType), partialTick, 15728640, packedOverlay,
                        getRenderer().getRenderColor(animatable, partialTick, packedLight).argbInt());
            }

            if (lggArmor != LGGEntityDeactive.LGGArmor.NONE) {
                // Heavy-tagged item: the plain armor bones are hidden and the heavy ones shown.
                // The shoulders and body move to pivot Y 36, and the shoulders to Z -2.5, which is
                // 3 more in Y and 2 less in Z than the plain layout's 33 and -0.5.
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

                    leftShoulder.setPivotY(36);
                    rightShoulder.setPivotY(36);

                    leftShoulder.setPivotZ(-2.5f);
                    rightShoulder.setPivotZ(-2.5f);

                    body.setPivotY(36);
                } else {
                    // Plain armor: the opposite bone set, with pivots put back to Y 33 and
                    // shoulder Z -0.5, so switching away from heavy armor undoes the heavy
                    // offsets.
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

                    leftShoulder.setPivotY(33);
                    rightShoulder.setPivotY(33);

                    leftShoulder.setPivotZ(-0.5f);
                    rightShoulder.setPivotZ(-0.5f);

                    body.setPivotY(33);
                }

                // Two passes follow, both on the default model with cutout, no-cull armor render
                // types: first the armor texture, then the crack overlay.
                ResourceLocation resourcelocation = resourceLocations.get(lggArmor);
                RenderType armorRenderType = RenderType.armorCutoutNoCull(resourcelocation);
                RenderType armorRenderType2 = RenderType.armorCutoutNoCull(CRACK_LAYER);

                getRenderer().reRender(getDefaultBakedModel(animatable), poseStack, bufferSource, animatable, armorRenderType,
                        bufferSource.getBuffer(armorRenderType), partialTick, 15728640, packedOverlay,
                        getRenderer().getRenderColor(animatable, partialTick, packedLight).argbInt());

                getRenderer().reRender(getDefaultBakedModel(animatable), poseStack, bufferSource, animatable, armorRenderType2,
                        bufferSource.getBuffer(armorRenderType2), partialTick, 15728640, packedOverlay,
                        getRenderer().getRenderColor(animatable, partialTick, packedLight).argbInt());
            } else {
                // No armor: every bone of both armor sets is hidden, and the pivots take the plain
                // values, as in the non-heavy branch, so no heavy offsets are left over. No armor
                // or crack pass is drawn.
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

                leftShoulder.setPivotY(33);
                rightShoulder.setPivotY(33);

                leftShoulder.setPivotZ(-0.5f);
                rightShoulder.setPivotZ(-0.5f);

                body.setPivotY(33);
            }
        }
    }

/**
 * Sets hidden only when the bone is currently visible; displayBone below mirrors this for showing
 * a bone.
 */
private void hideBone(GeoBone bone) {
    if (!bone.isHidden()) {
        bone.setHidden(true);
    }
}

private void displayBone(GeoBone bone) {
    if (bone.isHidden()) {
        bone.setHidden(false);
    }
}
}
