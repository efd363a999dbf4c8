/*
 * Renders a golem's equipment on top of its GeckoLib model, one bone at a time. For each bone,
 * renderForBone first draws any held or carried item on an item bone, then the eye overlay on the
 * head bone, then the armor upgrade on the nine armor bones. Armor follows one of two paths. In
 * preview it is built from colored texture variants through renderLayer, renderEyeLayer and
 * actuallyRender; otherwise prebuilt part models are drawn with optional untinted, crack and eye
 * overlays, accessories, a banner and back items. The wasRendered field is shared between
 * renderForBone and actuallyRender, and render adds a whole-model crack pass after the per-bone
 * pass.
 */
package quaroren.lategamegolems.entities.base.client;

import com.google.common.collect.ImmutableMap;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.datafixers.util.Pair;
import com.mojang.math.Axis;

import java.util.List;
import java.util.Map;

import quaroren.lategamegolems.armor.LGGArmorPartsAndAccessory;
import quaroren.lategamegolems.client.LGGRenderTypes;
import quaroren.lategamegolems.data.utility.ColorSet;
import quaroren.lategamegolems.data.utility.Crackiness;
import quaroren.lategamegolems.entities.base.AbstractLGGEntity;
import quaroren.lategamegolems.entities.base.helper.ColorMapper;
import quaroren.lategamegolems.screen.Color;
import quaroren.lategamegolems.setup.LGGItemTags;
import quaroren.lategamegolems.setup.registers.item.SpecialWeapons;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.Sheets;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.resources.model.Material;
import net.minecraft.core.Holder;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BannerItem;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BannerBlockEntity;
import net.minecraft.world.level.block.entity.BannerPattern;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.BlockAndItemGeoLayer;
import software.bernie.geckolib.util.RenderUtils;

public class AbstractLGGEntityArmorLayer extends BlockAndItemGeoLayer<AbstractLGGEntity> {
	/**
	 * Crack overlays for the two shoulder armor bones, keyed by crack level; only LOW, MEDIUM and
	 * HIGH have entries, so callers rule out NONE before looking up.
	 */
	private static final Map<Crackiness, ResourceLocation> crackShoulderTextures = ImmutableMap.of(
			Crackiness.LOW, ResourceLocation.fromNamespaceAndPath("lategamegolems",
					"textures/entity/lgg_entity_crack/lgg_crack_shoulder_low.png"),
			Crackiness.MEDIUM, ResourceLocation.fromNamespaceAndPath("lategamegolems",
					"textures/entity/lgg_entity_crack/lgg_crack_shoulder_medium.png"),
			Crackiness.HIGH, ResourceLocation.fromNamespaceAndPath("lategamegolems",
					"textures/entity/lgg_entity_crack/lgg_crack_shoulder_high.png"));
	/**
	 * Default crack overlays for other armor parts, used when a part's size() is neither 256 nor
	 * 64, and used by render for the whole-model crack pass.
	 */
	private static final Map<Crackiness, ResourceLocation> armorCrackTextures = ImmutableMap.of(
			Crackiness.LOW, ResourceLocation.fromNamespaceAndPath("lategamegolems",
					"textures/entity/lgg_entity_crack/lgg_crack_armor_low.png"),
			Crackiness.MEDIUM, ResourceLocation.fromNamespaceAndPath("lategamegolems",
					"textures/entity/lgg_entity_crack/lgg_crack_armor_medium.png"),
			Crackiness.HIGH, ResourceLocation.fromNamespaceAndPath("lategamegolems",
					"textures/entity/lgg_entity_crack/lgg_crack_armor_high.png"));
	/**
	 * Crack overlays picked when the armor part's size() is 256.
	 */
	private static final Map<Crackiness, ResourceLocation> armorCrackTextures256 = ImmutableMap.of(
			Crackiness.LOW, ResourceLocation.fromNamespaceAndPath("lategamegolems",
					"textures/entity/lgg_entity_crack/lgg_crack_armor_low_256.png"),
			Crackiness.MEDIUM, ResourceLocation.fromNamespaceAndPath("lategamegolems",
					"textures/entity/lgg_entity_crack/lgg_crack_armor_medium_256.png"),
			Crackiness.HIGH, ResourceLocation.fromNamespaceAndPath("lategamegolems",
					"textures/entity/lgg_entity_crack/lgg_crack_armor_high_256.png"));
	/**
	 * Crack overlays picked when the armor part's size() is 64.
	 */
	private static final Map<Crackiness, ResourceLocation> armorCrackTextures64 = ImmutableMap.of(
			Crackiness.LOW, ResourceLocation.fromNamespaceAndPath("lategamegolems",
					"textures/entity/lgg_entity_crack/lgg_crack_armor_low_64.png"),
			Crackiness.MEDIUM, ResourceLocation.fromNamespaceAndPath("lategamegolems",
					"textures/entity/lgg_entity_crack/lgg_crack_armor_medium_64.png"),
			Crackiness.HIGH, ResourceLocation.fromNamespaceAndPath("lategamegolems",
					"textures/entity/lgg_entity_crack/lgg_crack_armor_high_64.png"));
	
	/**
	 * Eye texture drawn onto the shared head overlay model in renderForBone, whether or not an
	 * armor upgrade is worn.
	 */
	private static final ResourceLocation eye_location = ResourceLocation.fromNamespaceAndPath("lategamegolems",
			"textures/entity/lgg_entity_eye_color/lgg_entity_eyes.png");
	/**
	 * Same object as the renderer given to the constructor, kept with the narrower type so
	 * getRenderer can expose the banner, upgrade and item stacks.
	 */
	private final AbstractLGGEntityRenderer golemRenderer;

	/**
	 * Armor bone names are compared against GeoBone names and also used as keys into the entity's
	 * ARMOR_DATA, ARMOR_VARIANT, ARMOR_PARTS_DATA, BANNER_TOGGLES and BANNER_PALETTE_TOGGLES maps,
	 * so renaming one breaks those lookups.
	 */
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
	 * Names of the model's non-armor bones; getStackForBone matches the hand, body, shoulder-slot
	 * and back-slot names, and the back-slot names are also matched against armor part groups.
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

	public AbstractLGGEntityArmorLayer(GeoRenderer<AbstractLGGEntity> renderer) {
		super(renderer);
		// The cast throws ClassCastException for any other GeoRenderer, so this layer only works
		// with an AbstractLGGEntityRenderer.
		this.golemRenderer = (AbstractLGGEntityRenderer) renderer;
	}
	
	/**
	 * Set false before each preview bone's layer passes and true after the first actuallyRender
	 * pass that reaches its draw loop, so the banner and accessories are drawn once per bone and
	 * not once per texture layer.
	 */
	boolean wasRendered = false;

	@Override
	public void renderForBone(PoseStack poseStack, AbstractLGGEntity animatable, GeoBone bone, RenderType renderType,
	                          MultiBufferSource bufferSource, VertexConsumer buffer, float partialTick, int packedLight, int packedOverlay) {
		
		// A non-null stack marks an item bone; item bones take this branch and return, so they
		// never get eyes or armor.
		ItemStack stack = getStackForBone(bone, animatable);
		
		//Item slots
		if (stack != null && !stack.m_41619_()) {
			poseStack.m_85836_();
			// Moves the matrix to the bone's pivot and rotation so the item follows the animated
			// bone; the paired stack calls around it keep the transform from reaching later bones.
			RenderUtils.translateAndRotateMatrixForBone(poseStack, bone);
			
			renderStackForBone(poseStack, bone, stack, animatable, bufferSource, partialTick, packedLight, packedOverlay);
			// Calls m_6299_ with the layer's own renderType again after another render type was
			// used, so the buffer source ends on the type the caller passed in; the same step
			// follows every other foreign draw in this class.
			buffer = bufferSource.m_6299_(renderType);
			
			poseStack.m_85849_();
			return;
		}
		
		// The DEACTIVATED flag picks both the eye color here and the eye render type below.
		boolean deactive = animatable.m_20088_().m_135370_(AbstractLGGEntity.DEACTIVATED);
		int eyeColor = deactive ? animatable.getLGGEntityDeactiveEyesColor().color : animatable.getLGGEntityEyesColor().color;
		
		//Eyes
		if (bone.getName().equals(HEAD_ARMOR)) {
			poseStack.m_85836_();
			RenderUtils.translateAndRotateMatrixForBone(poseStack, bone);
			
			RenderType eyeRenderType = deactive ? RenderType.m_110458_(eye_location) : RenderType.m_110488_(eye_location);
			// Draws only the first top-level bone of the shared head overlay model, tinted with
			// the eye color.
			getRenderer().renderRecursivelyNoLayers(poseStack, animatable, LGGArmorPartsAndAccessory.headOverlayModel.topLevelBones().get(0), eyeRenderType,
					bufferSource, bufferSource.m_6299_(eyeRenderType), partialTick, packedLight, OverlayTexture.f_118083_, eyeColor);
			buffer = bufferSource.m_6299_(renderType);	
			
			poseStack.m_85849_();
		}
		
		// Only the nine armor bones get a stack here; every other bone returns, and so does an
		// armor bone whose upgrade stack reports m_41619_ as true.
		ItemStack upgrade = getUpgradeForBone(bone);
		if (upgrade == null) return;
		if (upgrade.m_41619_()) return;
		
		//preview
		if (animatable.preview) {
			// Preview reads the per-bone armor data and variant name from the entity; a bone with
			// no ARMOR_DATA entry draws nothing.
			LGGArmorPartsAndAccessory.ArmorData armor = animatable.ARMOR_DATA.get(bone.getName());
			if (armor == null) return;
			
			String variant = animatable.ARMOR_VARIANT.get(bone.getName());
			
			poseStack.m_85836_();
			RenderUtils.translateAndRotateMatrixForBone(poseStack, bone);
			
			wasRendered = false;
			ColorSet set = null;
			// Head and both shoulders have their own color sets; every other armor bone shares
			// COLOR_SET, and each set is mapped through ColorMapper.mapForwardARGB.
			switch (bone.getName()) {
			case "head_armor": 
				set = ColorMapper.mapForwardARGB(animatable.COLOR_HEAD_SET);
				break;
			case "left_shoulder_armor":
			case "right_shoulder_armor": 
				set = ColorMapper.mapForwardARGB(animatable.COLOR_SHOULDERS_SET);
				break;
			default: 
				set = ColorMapper.mapForwardARGB(animatable.COLOR_SET);
				break;
			}
			
			// Six passes run in fixed order, each looking up the variant name plus a suffix; for
			// variant "v" that is "v", "v_secondary", "v_trim", "v_detail", "v_untinted" with
			// color -1, then "v_eye" with the eye color, and a missing key skips only that pass.
			renderLayer(armor, variant, "", set.color(), poseStack, animatable, bufferSource, partialTick, packedLight, packedOverlay, bone.getName(), buffer, renderType);
			buffer = bufferSource.m_6299_(renderType);
			renderLayer(armor, variant, "_secondary", set.color2(), poseStack, animatable, bufferSource, partialTick, packedLight, packedOverlay, bone.getName(), buffer, renderType);
			buffer = bufferSource.m_6299_(renderType);
			renderLayer(armor, variant, "_trim", set.trim(), poseStack, animatable, bufferSource, partialTick, packedLight, packedOverlay, bone.getName(), buffer, renderType);
			buffer = bufferSource.m_6299_(renderType);
			renderLayer(armor, variant, "_detail", set.detail(), poseStack, animatable, bufferSource, partialTick, packedLight, packedOverlay, bone.getName(), buffer, renderType);
			buffer = bufferSource.m_6299_(renderType);
			renderLayer(armor, variant, "_untinted", -1, poseStack, animatable, bufferSource, partialTick, packedLight, packedOverlay, bone.getName(), buffer, renderType);
			buffer = bufferSource.m_6299_(renderType);
			renderEyeLayer(armor, variant, "_eye", eyeColor, poseStack, animatable, bufferSource, partialTick, packedLight, packedOverlay, bone.getName(), deactive, buffer, renderType);
			buffer = bufferSource.m_6299_(renderType);
			
			poseStack.m_85849_();
			return;
		}
		
		//normal
		AbstractLGGEntity.ArmorPartsData result = animatable.ARMOR_PARTS_DATA.get(bone.getName());

		if (result != null) {
			poseStack.m_85836_();
			RenderUtils.translateAndRotateMatrixForBone(poseStack, bone);
			
			boolean isShoulder = bone.getName().equals(RIGHT_SHOULDER_ARMOR) || bone.getName().equals(LEFT_SHOULDER_ARMOR);
			// Crack level, untinted texture and eye texture are decided once per bone and applied
			// to every top-level group of the part model.
			Crackiness crackiness = animatable.getLGGEntityCrackiness();
			boolean renderCrack = (crackiness != Crackiness.NONE);
			boolean untinted = (result.textureUntinted() != null);
			boolean eyeLayer = (result.eyeTexture() != null);
			
			// Each top-level group gets its base, untinted, crack and eye layers, then the banner,
			// back item and accessory checks against the group's name, in that order.
			for (GeoBone group : result.model().topLevelBones()) {
				// Shoulders use the round-shape render type and all other parts use m_110473_; the
				// base texture is drawn with color -1, the all-ones ARGB value.
				RenderType armorRenderType = isShoulder ? LGGRenderTypes.renderTypeForRoundShape(result.texture()) : LGGRenderTypes.m_110473_(result.texture());
				getRenderer().renderRecursivelyNoLayers(poseStack, animatable, group, armorRenderType, bufferSource, bufferSource.m_6299_(armorRenderType), partialTick, packedLight, packedOverlay, -1);
				buffer = bufferSource.m_6299_(renderType);
				
				if (untinted) {
					RenderType untintedRenderType = LGGRenderTypes.m_110473_(result.textureUntinted());
					VertexConsumer untintedBuffer = bufferSource.m_6299_(untintedRenderType);
					
					getRenderer().renderRecursivelyNoLayers(poseStack, animatable, group, untintedRenderType, bufferSource, untintedBuffer, partialTick, packedLight, packedOverlay, -1);
					
					buffer = bufferSource.m_6299_(renderType);
				}
				
				if (renderCrack) {
					// Shoulders always take the shoulder crack set; other parts pick by size():
					// 256 gives the _256 set, 64 gives the _64 set, and any other size, for
					// example 128, gives the default set.
					ResourceLocation res = isShoulder ? crackShoulderTextures.get(crackiness) : 
						(result.size() == 256 ? armorCrackTextures256.get(crackiness) : 
							(result.size() == 64 ? armorCrackTextures64.get(crackiness) :
									armorCrackTextures.get(crackiness)));
					
					RenderType crackRenderType = RenderType.m_110458_(res);
					VertexConsumer crackBuffer = bufferSource.m_6299_(crackRenderType);

					getRenderer().renderRecursivelyNoLayers(poseStack, animatable, group, crackRenderType, bufferSource, crackBuffer, partialTick, packedLight, packedOverlay, -1);

					buffer = bufferSource.m_6299_(renderType);
				}
				
				if (eyeLayer) {
					// A deactivated golem draws the eye texture with RenderType.m_110458_ and an
					// active one with LGGRenderTypes.m_110488_; both are tinted with eyeColor.
					RenderType eyeRenderType = deactive ? RenderType.m_110458_(result.eyeTexture()) : LGGRenderTypes.m_110488_(result.eyeTexture());
					VertexConsumer eyeBuffer = bufferSource.m_6299_(eyeRenderType);
 					
					getRenderer().renderRecursivelyNoLayers(poseStack, animatable, group, eyeRenderType, bufferSource, eyeBuffer, partialTick, packedLight, packedOverlay, eyeColor);
					
					buffer = bufferSource.m_6299_(renderType);
				}
				
				// Accessory tint comes from the _24 color sets, with head and shoulders using
				// their own; the preview path instead maps the non-_24 sets through ColorMapper.
				int accesoryColor;
				switch (bone.getName()) {
					case HEAD_ARMOR: 
						accesoryColor = animatable.COLOR_HEAD_SET_24.accessory();
						break;
					case LEFT_SHOULDER_ARMOR:
					case RIGHT_SHOULDER_ARMOR: 
						accesoryColor = animatable.COLOR_SHOULDERS_SET_24.accessory();
						break;
					default: 
						accesoryColor = animatable.COLOR_SET_24.accessory();
						break;
				}
				
				//Banner
				if (group.getName().equals("banner") && animatable.BANNER_TOGGLES.get(CHEST_ARMOR) && !getRenderer().banner.m_41619_()) {
					poseStack.m_85836_();
					RenderUtils.translateAndRotateMatrixForBone(poseStack, group);
					poseStack.m_252880_(0, 0.5f, 0);
					poseStack.m_85841_(1.12f, 1.12f, 1.12f);
					renderStackForBone(poseStack, group, getRenderer().banner, animatable, bufferSource, partialTick, packedLight, packedOverlay);
					buffer = bufferSource.m_6299_(renderType);
					poseStack.m_85849_();
				}
				
				//items
				if (group.getName().equals(BACK_LEFT_SLOT) && !getRenderer().leftBackItem.m_41619_()) {
					poseStack.m_85836_();
					RenderUtils.translateAndRotateMatrixForBone(poseStack, group);
					renderStackForBone(poseStack, group, getRenderer().leftBackItem, animatable, bufferSource, partialTick, packedLight, packedOverlay);
					buffer = bufferSource.m_6299_(renderType);
					poseStack.m_85849_();
				}
				
				if (group.getName().equals(BACK_RIGHT_SLOT) && !getRenderer().rightBackItem.m_41619_()) {
					poseStack.m_85836_();
					RenderUtils.translateAndRotateMatrixForBone(poseStack, group);
					renderStackForBone(poseStack, group, getRenderer().rightBackItem, animatable, bufferSource, partialTick, packedLight, packedOverlay);
					buffer = bufferSource.m_6299_(renderType);
					poseStack.m_85849_();
				}
				
				//Accessory
				if (group.getName().equals("accessory") || group.getName().equals("accessory_back")) {
					// Accessory data is keyed by bone and group name, for example
					// "head_armor_accessory" or "chest_armor_accessory_back"; a missing key draws
					// nothing.
					LGGArmorPartsAndAccessory.AccessoryData accessory = animatable.ACCESSORY_DATA.get(bone.getName() + "_" + group.getName());

					if (accessory != null) {
						poseStack.m_85836_();
						RenderUtils.translateAndRotateMatrixForBone(poseStack, group);
						
						RenderType accessoryRender = LGGRenderTypes.renderTypeForAccessory(accessory.texture());
						for (GeoBone geoBone : accessory.model().topLevelBones()) {
							getRenderer().renderRecursivelyNoLayers(poseStack, animatable, geoBone, accessoryRender, bufferSource,
									bufferSource.m_6299_(accessoryRender), partialTick, packedLight, packedOverlay, accesoryColor);
							
							buffer = bufferSource.m_6299_(renderType);
						}
						
						poseStack.m_85849_();
					}
					
					buffer = bufferSource.m_6299_(renderType);
				}
			}
			
			poseStack.m_85849_();
		}
	}
	
	@Override
	public AbstractLGGEntityRenderer getRenderer() {
		return this.golemRenderer;
	}
	
	/**
	 * Resolves one preview texture as variant name plus suffix and skips the pass when absent;
	 * render then picks the render type.
	 */
	private void renderLayer(LGGArmorPartsAndAccessory.ArmorData armor, String base, String suffix, int color, PoseStack pose, AbstractLGGEntity entity, MultiBufferSource bufferSource, float pt, int light, int overlay, String slot, VertexConsumer buffer, RenderType renderType) {
		ResourceLocation tex = armor.textureVariants().get(base + suffix);
		if (tex == null) return;
		
		render(pose, entity, suffix, armor.model(), tex, bufferSource, pt, light, overlay, color, slot, buffer, renderType);
	}
	
	/**
	 * Same lookup as renderLayer, but routed to renderEye, which picks the render type from the
	 * deactivated flag.
	 */
	private void renderEyeLayer(LGGArmorPartsAndAccessory.ArmorData armor, String base, String suffix, int color, PoseStack pose, AbstractLGGEntity entity, MultiBufferSource bufferSource, float pt, int light, int overlay, String slot, boolean deactive, VertexConsumer buffer, RenderType renderType) {
		ResourceLocation tex = armor.textureVariants().get(base + suffix);
		if (tex == null) return;
		
		renderEye(pose, entity, suffix, armor.model(), tex, bufferSource, pt, light, overlay, color, slot, deactive, buffer, renderType);
	}
	
	private void render(PoseStack poseStack, AbstractLGGEntity animatable, String suffix, BakedGeoModel model, ResourceLocation resourceLocation, MultiBufferSource bufferSource, float partialTick, int packedLight,
			int packedOverlay, int colour, String slot, VertexConsumer buffer, RenderType renderType) {		
		// Shoulder slots use the round-shape render type, matching the normal path.
		boolean isShoulder = slot.equals(RIGHT_SHOULDER_ARMOR) || slot.equals(LEFT_SHOULDER_ARMOR);
		RenderType armorRenderType = isShoulder ? LGGRenderTypes.renderTypeForRoundShape(resourceLocation) :  LGGRenderTypes.m_110473_(resourceLocation);
		
		actuallyRender(poseStack, animatable, suffix, model, armorRenderType, bufferSource, partialTick, packedLight, packedOverlay, colour, slot, buffer, renderType);
	}
	
	private void renderEye(PoseStack poseStack, AbstractLGGEntity animatable, String suffix, BakedGeoModel model, ResourceLocation resourceLocation, MultiBufferSource bufferSource, float partialTick, int packedLight,
			int packedOverlay, int colour, String slot, boolean deactive, VertexConsumer buffer, RenderType renderType) {
		RenderType eyeRenderType = deactive ? RenderType.m_110458_(resourceLocation) : LGGRenderTypes.m_110488_(resourceLocation);
		
		actuallyRender(poseStack, animatable, suffix, model, eyeRenderType, bufferSource, partialTick, packedLight, packedOverlay, colour, slot, buffer, renderType);
	}
	
	/**
	 * Draws one preview layer, with the branch chosen by the slot's banner toggles, the suffix,
	 * the slot and the renderer's banner stack. Banner patterns and banner-color tint replace only
	 * the "_secondary" layer on slots other than chest and torso. Torso uses the banner color on
	 * its base layer, and every other case draws with the given colour.
	 */
	private void actuallyRender(PoseStack poseStack, AbstractLGGEntity animatable, String suffix, BakedGeoModel model, @Nullable RenderType renderType, MultiBufferSource bufferSource, float partialTick, int packedLight,
			int packedOverlay, int colour, String slot, VertexConsumer buffer, RenderType resetRenderType) {
		boolean doBanner = animatable.BANNER_TOGGLES.get(slot);
		boolean doBannerPalette = animatable.BANNER_PALETTE_TOGGLES.get(slot);
		
		// Example: slot "head_armor", suffix "_secondary", BANNER_TOGGLES true and banner present
		// makes every clause false, so control skips to the banner code below; any one clause
		// true, such as suffix "_trim", takes this plain branch.
		if (!(doBanner || doBannerPalette) || !suffix.equals("_secondary") || slot.equals(CHEST_ARMOR) || slot.equals(TORSO_ARMOR) || getRenderer().banner.m_41619_()) {
			// With palette on, the torso's base ("" suffix) layer is tinted with the banner item's
			// dye via Color.ofRGB. This return comes before wasRendered is set, so the torso's
			// banner and accessories wait for a later pass.
			if (doBannerPalette && suffix.isEmpty() && slot.equals(TORSO_ARMOR) && !getRenderer().banner.m_41619_()) {
				int bannerColor = Color.ofRGB(((BannerItem) getRenderer().banner.m_41720_()).m_40545_().m_41068_()).getColor();
				
				for (GeoBone group : model.topLevelBones()) {
					getRenderer().renderRecursivelyNoLayers(poseStack, animatable, group, renderType, bufferSource, bufferSource.m_6299_(renderType), partialTick, packedLight, packedOverlay, bannerColor);
					buffer = bufferSource.m_6299_(resetRenderType);
				}
				return;
			}
			for (GeoBone group : model.topLevelBones()) {
				// Only the first pass per bone to reach this loop draws banner and accessory
				// groups; the group's own geometry is drawn on every pass.
				if (!wasRendered) {
					//banner
					if (group.getName().equals("banner") && doBanner && !getRenderer().banner.m_41619_()) {
						poseStack.m_85836_();
						RenderUtils.translateAndRotateMatrixForBone(poseStack, group);
						poseStack.m_252880_(0, 0.5f, 0);
						poseStack.m_85841_(1.12f, 1.12f, 1.12f);
						renderStackForBone(poseStack, group, getRenderer().banner, animatable, bufferSource, partialTick, packedLight, packedOverlay);
						buffer = bufferSource.m_6299_(resetRenderType);
						poseStack.m_85849_();
					}
					
					// Preview accessory tint, passed through ColorMapper.mapForwardARGB when
					// drawn.
					int accessoryColor;
					switch (slot) {
						case HEAD_ARMOR: 
							accessoryColor = animatable.COLOR_HEAD_SET.accessory();
							break;
						case LEFT_SHOULDER_ARMOR:
						case RIGHT_SHOULDER_ARMOR: 
							accessoryColor = animatable.COLOR_SHOULDERS_SET.accessory();
							break;
						default: 
							accessoryColor = animatable.COLOR_SET.accessory();
							break;
					}
					//accessory
					if (group.getName().equals("accessory") || group.getName().equals("accessory_back")) {
						LGGArmorPartsAndAccessory.AccessoryData accessory = animatable.ACCESSORY_DATA.get(slot + "_" + group.getName());

						if (accessory != null) {
							poseStack.m_85836_();
							RenderUtils.translateAndRotateMatrixForBone(poseStack, group);
							
							for (GeoBone geoBone : accessory.model().topLevelBones()) {
								RenderType armorRenderType = LGGRenderTypes.renderTypeForAccessory(accessory.texture());
								
								getRenderer().renderRecursivelyNoLayers(poseStack, animatable, geoBone, armorRenderType, bufferSource,
										bufferSource.m_6299_(armorRenderType), partialTick, packedLight, packedOverlay, ColorMapper.mapForwardARGB(accessoryColor));
							}
							
							buffer = bufferSource.m_6299_(resetRenderType);
							poseStack.m_85849_();
						}
					}
				}
				
				getRenderer().renderRecursivelyNoLayers(poseStack, animatable, group, renderType, bufferSource, bufferSource.m_6299_(renderType), partialTick, packedLight, packedOverlay, colour);
				
				buffer = bufferSource.m_6299_(resetRenderType);
			}
			// Marks the bone done for banner and accessories for its remaining layer passes.
			wasRendered = true;
			return;
		}
		//banner color
		if (doBannerPalette) {
			// The tint is the banner item's dye color converted with Color.ofRGB.
			int bannerColor = Color.ofRGB(((BannerItem) getRenderer().banner.m_41720_()).m_40545_().m_41068_()).getColor();
			
			for (GeoBone group : model.topLevelBones()) {
				getRenderer().renderRecursivelyNoLayers(poseStack, animatable, group, renderType, bufferSource, bufferSource.m_6299_(renderType), partialTick, packedLight, packedOverlay, bannerColor);
				buffer = bufferSource.m_6299_(resetRenderType);
			}
		}
		else {
			//armour color
			for (GeoBone group : model.topLevelBones()) {
				getRenderer().renderRecursivelyNoLayers(poseStack, animatable, group, renderType, bufferSource, bufferSource.m_6299_(renderType), partialTick, packedLight, packedOverlay, colour);
				
				buffer = bufferSource.m_6299_(resetRenderType);
			}
		}
		
		//draw banner
		if (doBanner) {
			ListTag patternLayers = BannerBlockEntity.m_58487_(getRenderer().banner);
			if (patternLayers != null) {
				DyeColor dyeColor = ((BannerItem) getRenderer().banner.m_41720_()).m_40545_();
				List<Pair<Holder<BannerPattern>, DyeColor>> list = BannerBlockEntity.m_58484_(dyeColor, patternLayers);
				
				// Draws the base layer plus at most 16 pattern layers, and never more than the list
				// holds, so an index past the end of the pattern list is never read.
				for(int i = 0; i <= 16 && i < list.size(); ++i) {
					Pair<Holder<BannerPattern>, DyeColor> layer = list.get(i);
					
					// Each pattern holder resolves to a material from Sheets, and the vertex
					// consumer comes from that material's m_119194_ with renderTypeForAccessory.
					Material material = Sheets.m_234347_(layer.getFirst().m_203543_().get());
					RenderType renderT = LGGRenderTypes.renderTypeForAccessory(material.m_119203_());
					int dye = Color.ofRGB(layer.getSecond().m_41068_()).getColor();
					
					for (GeoBone group : model.topLevelBones()) {
						getRenderer().renderRecursivelyNoLayers(poseStack, animatable, group, renderT, bufferSource, 
								material.m_119194_(bufferSource, LGGRenderTypes::renderTypeForAccessory), partialTick, packedLight, packedOverlay, dye);
					}
					
					buffer = bufferSource.m_6299_(resetRenderType);
				}
			}
		}
	}

	@Override
	protected ItemStack getStackForBone(GeoBone bone, AbstractLGGEntity animatable) {
		// Items held by the item-carrying bones; back slots stay empty while an armor upgrade is worn
		switch (bone.getName()) {
		case BACK_LEFT_SLOT:
			if (!getRenderer().upgrade.m_41619_()) return null;
			return getRenderer().leftBackItem;
		case BACK_RIGHT_SLOT:
			if (!getRenderer().upgrade.m_41619_()) return null; 
			return getRenderer().rightBackItem;
		case LEFT_HAND:
			return getRenderer().leftHandItem;
		case RIGHT_HAND:
			return getRenderer().rightHandItem;
		case RIGHT_HAND2:
			return getRenderer().rightHandItem2;
		case UPPER_BODY_RIGHT:
			return getRenderer().rightBodyItem;
		case UPPER_BODY_LEFT:
			return getRenderer().leftBodyItem;
		case LEFT_SHOULDER:
			return getRenderer().leftShoulderItem;
		case RIGHT_SHOULDER:
			return getRenderer().rightShoulderItem;
		// Any other bone returns null, which makes renderForBone fall through to the eye and armor
		// handling.
		default:
			return null;
		}
	}
	
	/**
	 * Maps all nine armor bones to the renderer's single upgrade stack; any other bone gets null.
	 */
	protected ItemStack getUpgradeForBone(GeoBone bone) {
		switch (bone.getName()) {
		case HEAD_ARMOR:
		case CHEST_ARMOR:
		case TORSO_ARMOR:
		case RIGHT_SHOULDER_ARMOR:
		case LEFT_SHOULDER_ARMOR:
		case RIGHT_LEG_ARMOR:
		case LEFT_LEG_ARMOR:
		case RIGHT_FOOT_ARMOR:
		case LEFT_FOOT_ARMOR:
			return getRenderer().upgrade;
		default:
			return null;
		}
	}

	// Applies per-item transforms before rendering the stack on its bone
	@Override
	protected void renderStackForBone(PoseStack poseStack, GeoBone bone, ItemStack stack, AbstractLGGEntity animatable,
	                                  MultiBufferSource bufferSource, float partialTick, int packedLight, int packedOverlay) {
		// Transforms accumulate because each check is a separate if; for example, a melee spear
		// without SCALE_25 or NO_SCALE ends at 1.5 × 1.25 = 1.875 on x and z and 1.5 × 1.8 = 2.7
		// on y.
		if (stack.m_204117_(LGGItemTags.MELEE_WEAPON)) {
			if (!stack.m_204117_(LGGItemTags.SPECIAL_MELEE)) {
				poseStack.m_85837_(0, 0.05, -0.42);
			}
			if (!stack.m_204117_(LGGItemTags.NO_SCALE)) {
				if (stack.m_204117_(LGGItemTags.SCALE_25)) poseStack.m_85841_(1.25f, 1.25f, 1.25f);
				else poseStack.m_85841_(1.5f, 1.5f, 1.5f);
			}
			if (stack.m_204117_(LGGItemTags.SPEAR_TAG)) {
				poseStack.m_85841_(1.25f, 1.8f, 1.25f);
			}
			// Sided melee items are mirrored on x in both right hand bones through scale, which
			// also flips the normals.
			if ((bone.getName().equals(RIGHT_HAND) || bone.getName().equals(RIGHT_HAND2)) && stack.m_204117_(LGGItemTags.SIDED)) {
				scale(poseStack, -1F, 1F, 1F);
			}
			poseStack.m_252781_(Axis.f_252495_.m_252977_(90F));
		}
		
		if (stack.m_204117_(LGGItemTags.SHIELD_TAG)) {
			// Left-hand shields are turned 180 degrees and then offset with y -0.78, while shields
			// on other bones use y 0.22 without the turn.
			if (bone.getName().equals(LEFT_HAND)) {
				poseStack.m_252781_(Axis.f_252403_.m_252977_(180F));
				poseStack.m_85837_(-0.185, -0.78, 0.5);
			}
			else {
				poseStack.m_85837_(-0.185, 0.22, 0.5);
			}
		}
		
		// Special weapons are matched by item identity, not by tag, each with its own offset,
		// 90-degree turn and, except the twin bolter, a 0.85 scale; the two autocannons share
		// identical transforms.
		if (stack.m_41720_() == SpecialWeapons.TWIN_BOLTER.get()) {
			poseStack.m_85837_(0, -0.175, -0.335);
			poseStack.m_252781_(Axis.f_252495_.m_252977_(90F));
		}
		if (stack.m_41720_() == SpecialWeapons.FLAMER.get() || stack.m_41720_() == SpecialWeapons.FLAMER_MAGIC.get()) {
			poseStack.m_252781_(Axis.f_252495_.m_252977_(90F));
			poseStack.m_85837_(0, -0.325, -0.525);
			poseStack.m_85841_(0.85f, 0.85f, 0.85f);
		}
		if (stack.m_41720_() == SpecialWeapons.HEAVY_FLAMER.get() || stack.m_41720_() == SpecialWeapons.HEAVY_FLAMER_MAGIC.get() 
				|| stack.m_41720_() == SpecialWeapons.HEAVY_FLAMER_MIXED.get()) {
			poseStack.m_252781_(Axis.f_252495_.m_252977_(90F));
			poseStack.m_85837_(0, -0.55, -0.375);
			poseStack.m_85841_(0.85f, 0.85f, 0.85f);
		}
		if (stack.m_41720_() == SpecialWeapons.PLASMA_CANNON.get()) {
			poseStack.m_85837_(0.055, -0.435, 0.58);
			poseStack.m_252781_(Axis.f_252495_.m_252977_(90F));
			poseStack.m_85841_(0.85f, 0.85f, 0.85f);
		}
		if (stack.m_41720_() == SpecialWeapons.AUTOCANNON_DOUBLE.get()) {
			poseStack.m_85837_(0, -0.1, -0.24);
			poseStack.m_252781_(Axis.f_252495_.m_252977_(90F));
			poseStack.m_85841_(0.85f, 0.85f, 0.85f);
		}
		if (stack.m_41720_() == SpecialWeapons.AUTOCANNON_SINGLE.get()) {
			poseStack.m_85837_(0, -0.1, -0.24);
			poseStack.m_252781_(Axis.f_252495_.m_252977_(90F));
			poseStack.m_85841_(0.85f, 0.85f, 0.85f);
		}
		
		// Upper-body items on the left body slot are mirrored on x.
		if (stack.m_204117_(LGGItemTags.FOR_UPPER_BODY) && bone.getName().equals(UPPER_BODY_LEFT))
			scale(poseStack, -1F, 1F, 1F);
		
		// Draws the stack with ItemDisplayContext.NONE in the current pose, passing the entity's
		// level, light, overlay and m_19879_ value.
		Minecraft.m_91087_().m_91291_().m_269491_(animatable, stack,
				ItemDisplayContext.NONE, false, poseStack, bufferSource, animatable.m_9236_(), packedLight,
				packedOverlay, animatable.m_19879_());
	}
	
	/**
	 * Scales the top pose and keeps its normal matrix consistent. For a uniform scale the normals
	 * are only flipped on negative axes, so scale(-1, 1, 1) multiplies them by (-1, 1, 1). A
	 * non-uniform scale such as (2, 1, 1) multiplies them by the inverse, (0.5, 1, 1).
	 */
	public void scale(PoseStack poseStack, float x, float y, float z) {
		PoseStack.Pose lastPose = poseStack.m_85850_();
		lastPose.m_252922_().scale(x, y, z);
		if (Math.abs(x) == Math.abs(y) && Math.abs(y) == Math.abs(z)){
			if (x < 0 || y < 0 || z < 0){
				lastPose.m_252943_().scale(Math.signum(x), Math.signum(y), Math.signum(z));
			}
		}
		else {
			lastPose.m_252943_().scale(1/x, 1/y, 1/z);
		}
	}

	@Override
	public void render(PoseStack poseStack, AbstractLGGEntity animatable, BakedGeoModel bakedModel, RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer, float partialTick, int packedLight, int packedOverlay) {
		// The per-bone pass through renderForBone runs first; a cracked golem then gets the
		// default armor crack texture drawn over the whole baked model.
		super.render(poseStack, animatable, bakedModel, renderType, bufferSource, buffer, partialTick, packedLight, packedOverlay);

		Crackiness crack = animatable.getLGGEntityCrackiness();
		if (!(crack == Crackiness.NONE)) {
			RenderType armorRenderType = RenderType.m_110458_(armorCrackTextures.get(crack));
			// The crack pass uses the fixed packed light 15728880 instead of the entity's
			// packedLight, with every color component set to 1.
			getRenderer().reRender(bakedModel, poseStack, bufferSource, animatable, armorRenderType,bufferSource.m_6299_(armorRenderType), partialTick, 15728880, packedOverlay, 1, 1, 1, 1);
		}
	}
}
