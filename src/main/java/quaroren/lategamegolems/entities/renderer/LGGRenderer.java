/*
 * Draws the golem through a GeckoLib model and adds layers for eyes, held and mounted items, armor
 * and cracks. Before each draw, preRender reads inventory slots 7, 2 and 3 into the weapon,
 * specialWeapon and specialWeapon2 fields. It also shows or hides the right arm bone. The item
 * layer then reads those fields to decide which stack, if any, goes on each named bone, how the
 * item is transformed and how it is offset before drawing. The layer depends on the fields being
 * filled first, so preRender must run before the layers.
 */
package quaroren.lategamegolems.entities.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import java.util.Objects;

import quaroren.lategamegolems.entities.LGGEntity;
import quaroren.lategamegolems.entities.models.LGGEntityModel;
import quaroren.lategamegolems.entities.renderer.layers.LGGEnityCrackinessLayer;
import quaroren.lategamegolems.entities.renderer.layers.LGGEntityArmorLayer;
import quaroren.lategamegolems.entities.renderer.layers.LGGEntityEyesLayer;
import quaroren.lategamegolems.setup.Registration;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.renderer.GeoEntityRenderer;
import software.bernie.geckolib.renderer.layer.BlockAndItemGeoLayer;

public class LGGRenderer extends GeoEntityRenderer<LGGEntity> {
    /**
     * Filled from slot 7 in preRender and drawn only on the left_hand_slot bone, where it is the
     * fallback once no special-weapon rule matches.
     */
    protected ItemStack weapon;
    /**
     * Slots 2 and 3 hold the two special weapons; most placement rules in getStackForBone test
     * both, and the order of those tests decides which slot wins a bone.
     */
    protected ItemStack specialWeapon;
    protected ItemStack specialWeapon2;

    /**
     * These strings must match the bone names in the golem model exactly, because bones are
     * matched with Objects.equals and a switch on bone.getName().
     */
    private static final String LEFT_HAND = "left_hand_slot";
    private static final String RIGHT_HAND = "right_hand_slot";
    private static final String RIGHT_ARM_SLOT = "right_arm_slot";
    private static final String RIGHT_ARM = "right_arm1";
    private static final String UPPER_BODY_RIGHT = "right_upper_body";
    private static final String UPPER_BODY_LEFT = "left_upper_body";
    private static final String RIGHT_SHOULDER = "right_shoulder";
    private static final String LEFT_SHOULDER = "left_shoulder";
    private static final String UPPER_BODY_TOP = "upper_body_top";

    public static final ResourceLocation BEAM_LOCATION = ResourceLocation.fromNamespaceAndPath("lategamegolems", "textures/entity/laser.png");

    public LGGRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new LGGEntityModel());
        // Shadow radius is set in world blocks; a value of 1.0 casts a wide, golem-sized shadow.
        this.shadowRadius = 1.0f;
        // Layers render in the order they are added: eyes, then items, then armor, then cracks.
        this.addRenderLayer(new LGGEntityEyesLayer(this));
        // Anonymous item layer that reads the fields filled in preRender; it has no state of its
        // own.
        this.addRenderLayer(new BlockAndItemGeoLayer<LGGEntity>(this) {
            @Override
            protected ItemStack getStackForBone(GeoBone bone, LGGEntity golem) {
                // Tests run top to bottom and the first match returns. Combined rules come before
                // single-slot ones, so with a lantern in both slots the upper_body_top bone gets
                // LGG_LANTERN_BOTH, not the left or right variant.
                if (specialWeapon.getItem() == Items.LANTERN && specialWeapon2.getItem() == Items.LANTERN && Objects.equals(bone.getName(), UPPER_BODY_TOP)) {
                    return Registration.LGG_LANTERN_BOTH.get().getDefaultInstance();
                } else if (specialWeapon.getItem() == Items.LANTERN && Objects.equals(bone.getName(), UPPER_BODY_TOP)) {
                    return Registration.LGG_LANTERN_LEFT.get().getDefaultInstance();
                } else if (specialWeapon2.getItem() == Items.LANTERN && Objects.equals(bone.getName(), UPPER_BODY_TOP)) {
                    return Registration.LGG_LANTERN_RIGHT.get().getDefaultInstance();
                } else if (specialWeapon2.getItem() == Registration.LGG_FLAMER.get() && specialWeapon.getItem() == Registration.LGG_FLAMER.get() && Objects.equals(bone.getName(), RIGHT_ARM_SLOT)) {
                    return Registration.LGG_HEAVY_FLAMER.get().getDefaultInstance();
                } else if (specialWeapon2.getItem() == Registration.LGG_FLAMER_MAGIC.get() &&
                        (specialWeapon.getItem() == Registration.LGG_FLAMER_MAGIC.get() || specialWeapon.getItem() == Registration.LGG_FLAMER.get()) && Objects.equals(bone.getName(), RIGHT_ARM_SLOT)) {
                    return Registration.LGG_HEAVY_FLAMER_MAGIC.get().getDefaultInstance();
                } else if (specialWeapon.getItem() == Registration.LGG_FLAMER_MAGIC.get() &&
                        (specialWeapon2.getItem() == Registration.LGG_FLAMER_MAGIC.get() || specialWeapon2.getItem() == Registration.LGG_FLAMER.get()) && Objects.equals(bone.getName(), RIGHT_ARM_SLOT)) {
                    return Registration.LGG_HEAVY_FLAMER_MAGIC.get().getDefaultInstance();
                } else if (specialWeapon2.is(Registration.LGG_WEAPON_TAG) && Objects.equals(bone.getName(), RIGHT_HAND)) {
                    return specialWeapon2;
                } else if (specialWeapon.is(Registration.LGG_WEAPON_TAG) && Objects.equals(bone.getName(), RIGHT_HAND)) {
                    return specialWeapon;
                } else if (specialWeapon2.is(Registration.LGG_SPECIAL_WEAPON_ARM_TAG) && Objects.equals(bone.getName(), RIGHT_ARM_SLOT)) {
                    return specialWeapon2;
                } else if (specialWeapon.is(Registration.LGG_SPECIAL_WEAPON_ARM_TAG) && Objects.equals(bone.getName(), RIGHT_ARM_SLOT)) {
                    return specialWeapon;
                } else if (specialWeapon.is(Registration.LGG_SPECIAL_WEAPON_HEAVY_UPPER_BODY) && Objects.equals(bone.getName(), UPPER_BODY_RIGHT)) {
                    return specialWeapon;
                } else if (specialWeapon2.is(Registration.LGG_SPECIAL_WEAPON_HEAVY_UPPER_BODY) && Objects.equals(bone.getName(), UPPER_BODY_RIGHT)) {
                    return specialWeapon2;
                } else if (specialWeapon.is(Registration.LGG_SPECIAL_WEAPON_SHOULDER_TAG) && Objects.equals(bone.getName(), RIGHT_SHOULDER)) {
                    return specialWeapon;
                } else if (specialWeapon2.is(Registration.LGG_SPECIAL_WEAPON_SHOULDER_TAG) && Objects.equals(bone.getName(), LEFT_SHOULDER)) {
                    return specialWeapon2;
                } else if (Objects.equals(bone.getName(), LEFT_HAND)) {
                    return weapon;
                }
                // Any other bone, or a bone whose rule did not match, gets null, and the layer
                // draws no item on it.
                return null;
            }

            @Override
            protected ItemDisplayContext getTransformTypeForStack(GeoBone bone, ItemStack stack, LGGEntity golem) {
                ItemDisplayContext transformType;
                // The display context selects which item-model transform is applied. Shoulder
                // bones use GROUND, and any other bone uses NONE, so no hand transform is applied
                // there.
                switch (bone.getName()) {
                    case LEFT_HAND -> transformType = ItemDisplayContext.THIRD_PERSON_LEFT_HAND;
                    case RIGHT_HAND -> transformType = ItemDisplayContext.THIRD_PERSON_LEFT_HAND;
                    case RIGHT_ARM_SLOT -> transformType = ItemDisplayContext.THIRD_PERSON_RIGHT_HAND;
                    case RIGHT_SHOULDER -> transformType = ItemDisplayContext.GROUND;
                    case LEFT_SHOULDER -> transformType = ItemDisplayContext.GROUND;
                    default -> transformType = ItemDisplayContext.NONE;
                }
                return transformType;
            }

            @Override
            protected void renderStackForBone(PoseStack poseStack, GeoBone bone, ItemStack stack, LGGEntity golem, MultiBufferSource bufferSource, float partialTick, int packedLight, int packedOverlay) {
                // Offsets are applied to the pose already placed at the bone, before super draws
                // the item. The blocks below are independent ifs, so a stack matching several of
                // them gets each adjustment in turn.
                if (stack.is(Registration.LGG_WEAPON_TAG) && Objects.equals(bone.getName(), LEFT_HAND)) {
                    poseStack.translate(0, -0.02, -0.1);
                    poseStack.mulPose(Axis.XP.rotationDegrees(-90));

                    if (stack.is(Registration.LGG_SPEAR_TAG)) {
                        // Spears are stretched along the blade. Because the translate follows the
                        // scale, its -0.1 moves -0.1 × 1.8 = -0.18 in the unscaled Y axis.
                        poseStack.scale(1.25f, 1.8f, 1.25f);
                        poseStack.translate(0, -0.1, 0);
                    }
                }

                if (stack.is(Registration.LGG_WEAPON_TAG) && Objects.equals(bone.getName(), RIGHT_HAND)) {
                    poseStack.translate(0, -0.02, -0.1);
                    poseStack.mulPose(Axis.XP.rotationDegrees(-90));

                    if (stack.is(Registration.LGG_SPEAR_TAG)) {
                        poseStack.scale(1.25f, 1.8f, 1.25f);
                        poseStack.translate(0, -0.1, 0);
                    }
                }

                // Shields are lifted and pulled back on whichever bone holds them, regardless of
                // the bone's name.
                if (stack.is(Registration.LGG_SHIELD_TAG)) {
                    poseStack.translate(-0.025, 0.55, -0.3);
                }

                // Each flamer and cannon block translates, scales by 1.2 and tilts -150° about X.
                // Heavy variants use +0.4 in Z instead of -0.2, so the wider merged model sits
                // further forward.
                if (stack.getItem() == Registration.LGG_FLAMER.get()) {
                    poseStack.translate(0, 0.42, -0.2);
                    poseStack.scale(1.2f, 1.2f, 1.2f);
                    poseStack.mulPose(Axis.XP.rotationDegrees(-150));
                }
                if (stack.getItem() == Registration.LGG_PLASMA_CANNON.get()) {
                    poseStack.translate(0, 0.4, 0.1);
                    poseStack.scale(1.2f, 1.2f, 1.2f);
                    poseStack.mulPose(Axis.XP.rotationDegrees(-150));
                }
                if (stack.getItem() == Registration.LGG_HEAVY_FLAMER.get()) {
                    poseStack.translate(0, 0.42, 0.4);
                    poseStack.scale(1.2f, 1.2f, 1.2f);
                    poseStack.mulPose(Axis.XP.rotationDegrees(-150));
                }
                if (stack.getItem() == Registration.LGG_FLAMER_MAGIC.get()) {
                    poseStack.translate(0, 0.42, -0.2);
                    poseStack.scale(1.2f, 1.2f, 1.2f);
                    poseStack.mulPose(Axis.XP.rotationDegrees(-150));
                }
                if (stack.getItem() == Registration.LGG_HEAVY_FLAMER_MAGIC.get()) {
                    poseStack.translate(0, 0.42, 0.4);
                    poseStack.scale(1.2f, 1.2f, 1.2f);
                    poseStack.mulPose(Axis.XP.rotationDegrees(-150));
                }
                // The minigun needs only an offset, with no rotation or scale.
                if (stack.getItem() == Registration.LGG_MINIGUN.get()) {
                    poseStack.translate(0.14, -0.978, -0.408);
                }

                // The cast selects the ItemStack.is(Item) overload for the registered laser item.
                if (stack.is((Item) Registration.LGG_LASER.get())) {
                    poseStack.translate(0, 0, -0.05);
                }

                // The parent draws the item with the pose built above and the display context from
                // getTransformTypeForStack.
                super.renderStackForBone(poseStack, bone, stack, golem, bufferSource, partialTick, packedLight, packedOverlay);
            }
        });
        this.addRenderLayer(new LGGEntityArmorLayer(this));
        this.addRenderLayer(new LGGEnityCrackinessLayer(this));
    }

    private static void renderPart(PoseStack poseStack, VertexConsumer buffer, float r, float g, float b, float a, float minX, float maxX, float minY, float maxY, float minZ, float maxZ, float minU, float maxU, float minV, float maxV) {
        PoseStack.Pose posestack1 = poseStack.last();
        renderQuadTop(posestack1, buffer, minU, maxU, minV, maxV, r, g, b, a, minX, maxX, maxY, minZ, maxZ);
        renderQuad(posestack1, buffer, minU, maxU, minV, maxV, r, g, b, a, minX, maxX, minY, maxY, minZ, minZ);
        renderQuad(posestack1, buffer, minU, maxU, minV, maxV, r, g, b, a, minX, minX, minY, maxY, minZ, maxZ);
        renderQuad(posestack1, buffer, minU, maxU, minV, maxV, r, g, b, a, minX, maxX, minY, maxY, maxZ, maxZ);
        renderQuad(posestack1, buffer, minU, maxU, minV, maxV, r, g, b, a, maxX, maxX, minY, maxY, minZ, maxZ);
    }

    private static void renderCrossPart(PoseStack poseStack, VertexConsumer buffer, float r, float g, float b, float a, float minX, float maxX, float minY, float maxY, float minZ, float maxZ, float minU, float maxU, float minV, float maxV) {
        PoseStack.Pose posestack1 = poseStack.last();
        renderQuad(posestack1, buffer, minU, maxU, minV, maxV, r, g, b, a, minX, maxX, minY, maxY, 0.0F, 0.0F);
        renderQuad(posestack1, buffer, minU, maxU, minV, maxV, r, g, b, a, 0.0F, 0.0F, minY, maxY, minZ, maxZ);
    }

    private static void renderQuad(PoseStack.Pose poseStack, VertexConsumer consumer, float minU, float maxU, float minV, float maxV, float r, float g, float b, float a, float minX, float maxX, float minY, float maxY, float minZ, float maxZ) {
        addVertex(poseStack, consumer, minU, maxV, r, g, b, a, maxX, minY, maxZ);
        addVertex(poseStack, consumer, maxU, maxV, r, g, b, a, minX, minY, minZ);
        addVertex(poseStack, consumer, maxU, minV, r, g, b, a, minX, maxY, minZ);
        addVertex(poseStack, consumer, minU, minV, r, g, b, a, maxX, maxY, maxZ);
    }

    private static void renderQuadTop(PoseStack.Pose poseStack, VertexConsumer consumer, float minU, float maxU, float minV, float maxV, float r, float g, float b, float a, float minX, float maxX, float y, float minZ, float maxZ) {
        addVertex(poseStack, consumer, maxU, maxV, r, g, b, a, minX, y, minZ);
        addVertex(poseStack, consumer, maxU, minV, r, g, b, a, maxX, y, minZ);
        addVertex(poseStack, consumer, minU, minV, r, g, b, a, maxX, y, maxZ);
        addVertex(poseStack, consumer, minU, maxV, r, g, b, a, minX, y, maxZ);
    }

    private static void addVertex(PoseStack.Pose poseStack, VertexConsumer consumer, float u, float v, float r, float g, float b, float a, float x, float y, float z) {
        consumer.addVertex(poseStack, x, y, z).setColor(r, g, b, a).setUv(u, v).setNormal(poseStack, 0.0F, 1.0F, 0.0F);
    }

    @Override
    public void preRender(PoseStack poseStack, LGGEntity animatable, BakedGeoModel model, @Nullable MultiBufferSource bufferSource, @Nullable VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, int colour) {
        // The parent runs first; the fields set below are read later by the item layer during this
        // frame.
        super.preRender(poseStack, animatable, model, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, colour);
        // Slot numbers are fixed: 7 is the hand weapon, and 2 and 3 are the special weapons.
        weapon = animatable.getItem(7);
        ItemStack specialWeapony = animatable.getItem(2);
        ItemStack recialWeapony2 = animatable.getItem(3);

        // The arm's hidden flag stays on the bone until it is changed. It is set explicitly in
        // both branches so that one golem's hidden arm does not carry over to the next golem drawn
        // with the same model.
        if (recialWeapony2.is(Registration.LGG_SPECIAL_WEAPON_HEAVY_REMOVE_ARM_TAG) || specialWeapony.is(Registration.LGG_SPECIAL_WEAPON_HEAVY_REMOVE_ARM_TAG)) {
            this.getGeoModel().getBone(RIGHT_ARM).ifPresent(bone -> bone.setHidden(true));
        } else {
            this.getGeoModel().getBone(RIGHT_ARM).ifPresent(bone -> bone.setHidden(false));
        }

        // Both fields are written together after the arm check, so the layer always sees a
        // matching pair from this frame.
        this.specialWeapon = specialWeapony;
        this.specialWeapon2 = recialWeapony2;
    }

    @Override
    public boolean shouldShowName(LGGEntity entity) {
        // The entity's own flag can veto the name tag; only when it allows it does the usual
        // name-tag check run.
        if (!entity.shouldDisplayName()) {
            return false;
        }
        return super.shouldShowName(entity);
    }
}
