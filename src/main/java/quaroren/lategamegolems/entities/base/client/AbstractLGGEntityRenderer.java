/*
 * Renders AbstractLGGEntity with GeckoLib, using AbstractLGGEntityModel and an
 * AbstractLGGEntityArmorLayer added in the constructor. On each pass that is not a re-render,
 * preRender copies inventory stacks into protected fields and shows or hides the arm and gun
 * bones, then hands over to the base renderer. The copied stacks stay as they are until the next
 * such pass, so anything reading them sees the inventory as of that frame. Name tags go through a
 * distance and team visibility test and are recoloured by kill count. renderRecursivelyNoLayers
 * draws one bone and its children with a single packed colour.
 */
package quaroren.lategamegolems.entities.base.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import quaroren.lategamegolems.entities.base.AbstractLGGEntity;
import quaroren.lategamegolems.screen.Color;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.scores.Team;

import org.joml.Matrix4f;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.renderer.GeoEntityRenderer;
import software.bernie.geckolib.util.RenderUtils;

/**
 * The cached stack fields live on the renderer, not on the entity, so they hold whatever the golem
 * most recently prepared by preRender supplied until the next preRender overwrites them.
 */
public class AbstractLGGEntityRenderer extends GeoEntityRenderer<AbstractLGGEntity> {

    //Layer Value Strings
    public static final String HEAD_ARMOR = "head_armor";
    public static final String CHEST_ARMOR = "chest_armor";
    public static final String TORSO_ARMOR = "torso_armor";
    public static final String RIGHT_SHOULDER_ARMOR = "right_shoulder_armor";
    public static final String LEFT_SHOULDER_ARMOR = "left_shoulder_armor";
    public static final String RIGHT_LEG_ARMOR = "right_leg_armor";
    public static final String LEFT_LEG_ARMOR = "left_leg_armor";
    public static final String RIGHT_FOOT_ARMOR = "right_foot_armor";
    public static final String LEFT_FOOT_ARMOR = "left_foot_armor";
    /**
     * Bone names passed to model.getBone; calling get() on the result throws if the model has no
     * bone with that name.
     */
    private static final String LEFT_HAND = "left_hand_slot";
    private static final String RIGHT_HAND = "right_hand_slot";
    private static final String RIGHT_HAND2 = "right_hand_slot2";
    private static final String RIGHT_ARM = "right_arm";
    private static final String LEFT_ARM = "left_arm";
    private static final String UPPER_BODY_RIGHT = "right_upper_body_slot";
    private static final String UPPER_BODY_LEFT = "left_upper_body_slot";
    private static final String RIGHT_SHOULDER_PART = "right_shoulder_arm";
    private static final String LEFT_SHOULDER_PART = "left_shoulder_arm";
    private static final String RIGHT_SHOULDER = "upper_body_top_right_slot";
    private static final String LEFT_SHOULDER = "upper_body_top_left_slot";
    private static final String UPPER_BODY_TOP = "upper_body_top_slot";
    private static final String BACK_LEFT_SLOT = "back_left_slot";
    private static final String BACK_RIGHT_SLOT = "back_right_slot";

    /**
     * All of these stay null until the first preRender call with isReRender false fills them.
     */
    protected ItemStack rightHandItem;
    protected ItemStack rightHandItem2;
    protected ItemStack leftHandItem;

    protected ItemStack rightShoulderItem;
    protected ItemStack leftShoulderItem;
    protected ItemStack rightBodyItem;
    protected ItemStack leftBodyItem;

    protected ItemStack leftBackItem;
    protected ItemStack rightBackItem;

    /**
     * upgrade is read from inventory slot 1 and banner from slot 14.
     */
    protected ItemStack upgrade;
    protected ItemStack banner;



    public AbstractLGGEntityRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new AbstractLGGEntityModel());
        this.f_114477_ = 1f;
        this.addRenderLayer(new AbstractLGGEntityArmorLayer(this));
    }

    @Override
    public boolean m_6512_(AbstractLGGEntity entity) {
        double nameRenderCutoff = getNameRenderCutoffDistance(entity);
        // Both sides are squared so no root is taken; for example, a cutoff of 64 compares
        // m_114471_ against 4096.
        if (this.f_114476_.m_114471_(entity) < nameRenderCutoff * nameRenderCutoff) {
            boolean shouldShowName = entity.m_6052_();
            shouldShowName = shouldShowName || entity.m_8077_();
            if (!shouldShowName) {
                return false;
            }
            Minecraft minecraft = Minecraft.m_91087_();
            // Used by every team case below, so a true m_20177_ check against the client player
            // can hide the tag whatever the team setting.
            boolean isClientPlayerNotRidingThis = !entity.m_20177_(minecraft.f_91074_);
            Team team = entity.m_5647_();
            if (team == null) {
                // Without a team, all four conditions must hold: Minecraft.m_91404_() is true, the
                // entity is not minecraft.m_91288_(), the m_20177_ check is false, and m_20160_ is
                // false.
                return Minecraft.m_91404_() && entity != minecraft.m_91288_() && isClientPlayerNotRidingThis && !entity.m_20160_();
            } else {
                Team clientPlayerTeam = minecraft.f_91074_.m_5647_();
                // The switch expression has a branch for each of the four visibility values, so it
                // needs no default.
                return switch (team.m_7470_()) {
                    case ALWAYS -> isClientPlayerNotRidingThis;
                    case NEVER -> false;
                    // When the client player has a team, the result needs m_83536_ to be true for
                    // that team and then either m_6259_ or the rider check; a player with no team
                    // falls back to the rider check alone.
                    case HIDE_FOR_OTHER_TEAMS ->
                            clientPlayerTeam == null ? isClientPlayerNotRidingThis : team.m_83536_(clientPlayerTeam) && (team.m_6259_() || isClientPlayerNotRidingThis);
                    // The mirror case: with a player team, the tag shows only when m_83536_ is
                    // false for that team and the rider check passes.
                    case HIDE_FOR_OWN_TEAM ->
                            clientPlayerTeam == null ? isClientPlayerNotRidingThis : !team.m_83536_(clientPlayerTeam) && isClientPlayerNotRidingThis;
                };
            }
        } else {
            return false;
        }
    }

    @Override
    protected void m_7649_(AbstractLGGEntity entity, Component name, PoseStack poseStack, MultiBufferSource multiBufferSource, int packedLight) {
        // The count is read from m_20088_() under the key KILL_COUNT.
        int kills = entity.m_20088_().m_135370_(AbstractLGGEntity.KILL_COUNT);

        // Tiers are tested from the highest down and the first match wins. For example, 1200 kills
        // fails the 1500 test and matches 1000, giving plain gold, and below 100 the name is
        // passed on unchanged. Each branch rebuilds the component from getString(), so any style
        // the name already had is replaced.
        if (kills >= 10000) {
            name = Component.m_237113_(name.getString()).m_130940_(ChatFormatting.GOLD).m_130940_(ChatFormatting.BOLD).m_130940_(ChatFormatting.ITALIC);
        } else if (kills >= 7000) {
            name = Component.m_237113_(name.getString()).m_130940_(ChatFormatting.DARK_PURPLE).m_130940_(ChatFormatting.BOLD);
        } else if (kills >= 6000) {
            name = Component.m_237113_(name.getString()).m_130940_(ChatFormatting.WHITE).m_130940_(ChatFormatting.BOLD);
        } else if (kills >= 5000) {
            name = Component.m_237113_(name.getString()).m_130940_(ChatFormatting.DARK_GREEN).m_130940_(ChatFormatting.BOLD);
        } else if (kills >= 4000) {
            name = Component.m_237113_(name.getString()).m_130940_(ChatFormatting.DARK_AQUA).m_130940_(ChatFormatting.BOLD);
        } else if (kills >= 3000) {
            name = Component.m_237113_(name.getString()).m_130940_(ChatFormatting.RED).m_130940_(ChatFormatting.BOLD);
        } else if (kills >= 2000) {
            name = Component.m_237113_(name.getString()).m_130940_(ChatFormatting.RED);
        } else if (kills >= 1500) {
            name = Component.m_237113_(name.getString()).m_130940_(ChatFormatting.BLUE);
        } else if (kills >= 1000) {
            name = Component.m_237113_(name.getString()).m_130940_(ChatFormatting.GOLD);
        } else if (kills >= 800) {
            name = Component.m_237113_(name.getString()).m_130940_(ChatFormatting.LIGHT_PURPLE);
        } else if (kills >= 500) {
            name = Component.m_237113_(name.getString()).m_130940_(ChatFormatting.YELLOW);
        } else if (kills >= 300) {
            name = Component.m_237113_(name.getString()).m_130940_(ChatFormatting.GREEN);
        } else if (kills >= 100) {
            name = Component.m_237113_(name.getString()).m_130940_(ChatFormatting.AQUA);
        }

        super.m_7649_(entity, name, poseStack, multiBufferSource, packedLight);
    }


    /**
     * Draws one bone and its children without render layers. The packed colour is split by
     * Color.intToRGBA, and its four entries are passed on as red, green, blue and alpha.
     */
    public void renderRecursivelyNoLayers(PoseStack poseStack, AbstractLGGEntity animatable, GeoBone bone, RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer, float partialTick, int packedLight, int packedOverlay, int colour) {
        float[] colors = Color.intToRGBA(colour);

        // Paired with m_85849_ at the end so this bone's transforms do not leak into the caller's
        // pose.
        poseStack.m_85836_();
        // The order matters: translate to the bone, move to its pivot, rotate and scale there,
        // then move back from the pivot further down, so rotation and scale happen around the
        // pivot rather than the origin.
        RenderUtils.translateMatrixToBone(poseStack, bone);
        RenderUtils.translateToPivotPoint(poseStack, bone);
        RenderUtils.rotateMatrixAroundBone(poseStack, bone);
        RenderUtils.scaleMatrixForBone(poseStack, bone);
        // Only tracked bones get their matrices refreshed. Model space is taken relative to
        // modelRenderTranslations, local space is taken relative to entityRenderTranslations and
        // shifted by m_7860_, and world space shifts that local matrix by the entity position
        // m_20182_.
        if (bone.isTrackingMatrices()) {
            Matrix4f poseState = new Matrix4f(poseStack.m_85850_().m_252922_());
            Matrix4f localMatrix = RenderUtils.invertAndMultiplyMatrices(poseState, this.entityRenderTranslations);
            bone.setModelSpaceMatrix(RenderUtils.invertAndMultiplyMatrices(poseState, this.modelRenderTranslations));
            bone.setLocalSpaceMatrix(RenderUtils.translateMatrix(localMatrix, this.m_7860_(this.animatable, 1.0F).m_252839_()));
            bone.setWorldSpaceMatrix(RenderUtils.translateMatrix(new Matrix4f(localMatrix), this.animatable.m_20182_().m_252839_()));
        }

        RenderUtils.translateAwayFromPivotPoint(poseStack, bone);

        renderCubesOfBone(poseStack, bone, buffer, packedLight, packedOverlay, colors[0], colors[1], colors[2], colors[3]);
        // Children are drawn while this bone's pose is still pushed, so they inherit its
        // transforms.
        renderChildBones(poseStack, animatable, bone, renderType, bufferSource, buffer, false, partialTick, packedLight, packedOverlay, colors[0], colors[1], colors[2], colors[3]);

        poseStack.m_85849_();
    }

    /**
     * The inventory cache and bone visibility are refreshed only when isReRender is false, while
     * the scale is reapplied on every call.
     */
    @Override
    public void preRender(PoseStack poseStack, AbstractLGGEntity animatable, BakedGeoModel model, MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, float renderColorR, float renderColorG, float renderColorB, float renderColorA) {

        //Cache the inventory items used by the render layers
        if (!isReRender) {
            this.upgrade = animatable.getInventory().getItem(1);
            this.banner = animatable.getInventory().getItem(14);

            var hasExta2 = animatable.getInventory().hasExtra2Slots();
            //With the extra slots the left hand uses slot 12 and the right hand stays empty
            this.leftHandItem = hasExta2 ? animatable.getInventory().getItem(12) : animatable.getInventory().getItem(11);
            this.rightHandItem = hasExta2 ? ItemStack.f_41583_ : animatable.getInventory().getItem(12);
            // Slot 13 feeds the second right-hand stack whether or not the extra slots are
            // present.
            this.rightHandItem2 = animatable.getInventory().getItem(13);

            // Slots 7 to 10 hold the body and shoulder stacks, with left before right in each
            // pair.
            this.leftShoulderItem = animatable.getInventory().getItem(9);
            this.rightShoulderItem = animatable.getInventory().getItem(10);
            this.leftBodyItem = animatable.getInventory().getItem(7);
            this.rightBodyItem = animatable.getInventory().getItem(8);

            // The back pair is reversed: the left stack comes from slot 17 and the right from slot
            // 16.
            this.leftBackItem = animatable.getInventory().getItem(17);
            this.rightBackItem = animatable.getInventory().getItem(16);

            //Body guns replace the arms
            model.getBone(RIGHT_ARM).get().setHidden(animatable.getInventory().hasRightBodyGun());
            model.getBone(LEFT_ARM).get().setHidden(animatable.getInventory().hasLeftBodyGun());

            //Gun slots are only shown when a matching gun is equipped
            model.getBone(UPPER_BODY_RIGHT).get().setHidden(!animatable.getInventory().hasRightBodyGun());
            model.getBone(UPPER_BODY_LEFT).get().setHidden(!animatable.getInventory().hasLeftBodyGun());
            // The shoulder parts follow the shoulder guns in the same way, shown only while the
            // matching gun is equipped.
            model.getBone(RIGHT_SHOULDER_PART).get().setHidden(!animatable.getInventory().hasRightShoulderGun());
            model.getBone(LEFT_SHOULDER_PART).get().setHidden(!animatable.getInventory().hasLeftShoulderGun());

        }




        // Applied on every call, re-renders included, and before super.preRender so the base
        // renderer works with the current m_6134_ value.
        this.withScale(animatable.m_6134_());

        // Called last so the cached stacks and bone visibility set above are already in place when
        // the base renderer continues.
        super.preRender(poseStack, animatable, model, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, renderColorR, renderColorG, renderColorB, renderColorA);
    }

    @Override
    protected float getDeathMaxRotation(AbstractLGGEntity animatable) {
        return 0.0F;
    }

}
