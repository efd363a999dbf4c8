/*
 * Drives the golem's bones each frame from its walk cycle, held equipment and attack state, then
 * hands off to GeckoLib's default processing. Helpers turn bone-to-entity offsets into pitch and
 * yaw in degrees.
 */
package quaroren.lategamegolems.entities.models;

import java.util.Optional;

import quaroren.lategamegolems.entities.LGGEntity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;

import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.model.DefaultedEntityGeoModel;
import software.bernie.geckolib.model.data.EntityModelData;

public class LGGEntityModel extends DefaultedEntityGeoModel<LGGEntity> {
	public LGGEntityModel() {
		// The true flag asks GeckoLib to turn the head bone with the entity's look direction.
		super(ResourceLocation.fromNamespaceAndPath("lategamegolems", "lgg_entity"), true);
	}

	public void setCustomAnimations(LGGEntity entity, long instanceId, AnimationState<LGGEntity> animationState) {
		GeoBone rightarm = (GeoBone)this.getAnimationProcessor().getBone("right_arm");
		GeoBone leftarm = (GeoBone)this.getAnimationProcessor().getBone("left_arm");
		GeoBone rightleg = (GeoBone)this.getAnimationProcessor().getBone("right_leg");
		GeoBone leftleg = (GeoBone)this.getAnimationProcessor().getBone("left_leg");
		GeoBone rightupperbody = (GeoBone)this.getAnimationProcessor().getBone("right_upper_body");
		GeoBone rightshoulder = (GeoBone)this.getAnimationProcessor().getBone("right_shoulder");
		GeoBone leftshoulder = (GeoBone)this.getAnimationProcessor().getBone("left_shoulder");
		// Legs use opposite signs so they swing out of phase over a 13-unit cycle of limb swing;
		// scaling by the swing amount keeps them still when the entity stands still.
		rightleg.setRotX(-1.5F * Mth.triangleWave(animationState.getLimbSwing(), 13.0F) * animationState.getLimbSwingAmount());
		leftleg.setRotX(1.5F * Mth.triangleWave(animationState.getLimbSwing(), 13.0F) * animationState.getLimbSwingAmount());
		rightleg.setRotY(0.0F);
		leftleg.setRotY(0.0F);
		EntityModelData entityData = (EntityModelData)animationState.getData(DataTickets.ENTITY_MODEL_DATA);
		int attackanimationtick = entity.getAttackAnimationTick();
		// With neither weapon flag set, the left arm plays the punch swing while the attack tick
		// counts down. triangleWave stays within -1 to 1, so the rotation stays between 0.5 and
		// 3.5 radians; subtracting the partial tick smooths it between ticks.
		if (!entity.hasWeapon() && !entity.hasRightWeapon()) {
			if (attackanimationtick > 0) {
				leftarm.setRotX(2.0F - 1.5F * Mth.triangleWave((float)attackanimationtick - animationState.getPartialTick(), 10.0F));
			} else {
				leftarm.setRotX((-0.2F - 1.5F * Mth.triangleWave(animationState.getLimbSwing(), 13.0F)) * animationState.getLimbSwingAmount());
			}
		} else {
			leftarm.setRotX((0.2F - 0.2F * Mth.triangleWave(animationState.getLimbSwing(), 13.0F)) * animationState.getLimbSwingAmount());
		}

		// Only the first matching branch sets the right arm. The flamer and plasma cannon follow
		// head pitch (and yaw), converted from degrees to radians by 0.017453292. The minigun
		// tilts the whole right upper body instead of the arm.
		if (entity.hasShield() || entity.hasRightWeapon()) {
			rightarm.setRotX(0.2F * Mth.triangleWave(animationState.getLimbSwing(), 13.0F) * animationState.getLimbSwingAmount());
		} else if (entity.hasFlamer()) {
			rightarm.setRotY(0.13962634F);
			rightarm.setRotX(entityData.headPitch() * 0.017453292F + -0.2F * Mth.triangleWave(animationState.getLimbSwing(), 13.0F) * animationState.getLimbSwingAmount());
		} else if (entity.hasMinigun()) {
			rightupperbody.setRotX((entityData.headPitch() + 1.0F) * 0.017453292F);
		} else if (entity.hasPlasmaCannon()) {
			rightarm.setRotY((entityData.netHeadYaw() + 1.0F) * 0.017453292F);
			rightarm.setRotX((entityData.headPitch() + 2.0F) * 0.017453292F + -0.2F * Mth.triangleWave(animationState.getLimbSwing(), 13.0F) * animationState.getLimbSwingAmount());
		} else if (attackanimationtick > 0 && !entity.hasWeapon()) {
			rightarm.setRotX(2.0F - 1.5F * Mth.triangleWave((float)attackanimationtick - animationState.getPartialTick(), 10.0F));
		} else {
			rightarm.setRotX((-0.2F + 1.5F * Mth.triangleWave(animationState.getLimbSwing(), 13.0F)) * animationState.getLimbSwingAmount());
		}

		// rad90 widens the shoulder spread as the active attack target value falls toward zero.
		// For example, 25 gives d = 0.75 and rad90 about 1.18; 100 or more gives 0. It is added to
		// the right yaw and taken from the left, so the two shoulders turn apart. Pitch is halved
		// and yaw cut to 30 percent.
		if (entity.shouldAnimateShoulderWeapon()) {
			float rad90 = 0.0F;
			if (entity.getActiveAttackTarget() != null) {
				float d = (float)entity.getActiveAttackTarget() / 100.0F;
				d = Math.max(1.0F - d, 0.0F);
				rad90 = 1.571F * d;
			}

			rightshoulder.setRotX(entityData.headPitch() * 0.5F * 0.017453292F);
			leftshoulder.setRotX(entityData.headPitch() * 0.5F * 0.017453292F);
			rightshoulder.setRotY((entityData.netHeadYaw() + rad90) * 0.3F * 0.017453292F);
			leftshoulder.setRotY((entityData.netHeadYaw() - rad90) * 0.3F * 0.017453292F);
		}

		// The base hook runs after the rotations above have been set.
		super.setCustomAnimations(entity, instanceId, animationState);
	}

	/**
	 * Moves pAngle toward the target by the shortest wrapped difference, capped at pMaxIncrease.
	 * For example, 170 toward -170 with a cap of 5 gives 175. The result is not wrapped back into
	 * range.
	 */
	protected float rotateTowards(float pAngle, float pTargetAngle, float pMaxIncrease) {
		float f = Mth.degreesDifference(pAngle, pTargetAngle);
		float f1 = Mth.clamp(f, -pMaxIncrease, pMaxIncrease);
		return pAngle + f1;
	}

	/**
	 * Pitch in degrees from the bone to the entity, negated so a target above gives a negative
	 * value. A rise of 1 over a horizontal distance of 1 gives -45. Empty when both offsets are
	 * within 1e-5, where atan2 has no meaningful angle.
	 */
	protected Optional<Float> getXRotD(LivingEntity livingEntity, GeoBone coreGeoBone) {
		double d0 = livingEntity.getX() - coreGeoBone.getPosX();
		double d1 = livingEntity.getY() - coreGeoBone.getPosY();
		double d2 = livingEntity.getZ() - coreGeoBone.getPosZ();
		double d3 = Math.sqrt(d0 * d0 + d2 * d2);
		return !(Math.abs(d1) > (double)1.0E-5F) && !(Math.abs(d3) > (double)1.0E-5F) ? Optional.empty() : Optional.of((float)(-(Mth.atan2(d1, d3) * 57.2957763671875)));
	}

	/**
	 * Yaw in degrees from the bone to the entity, shifted by -90 so a pure +Z offset gives 0.
	 * Empty when both horizontal offsets are within 1e-5.
	 */
	protected Optional<Float> getYRotD(LivingEntity livingEntity, GeoBone coreGeoBone) {
		double d0 = livingEntity.getX() - coreGeoBone.getPosX();
		double d2 = livingEntity.getZ() - coreGeoBone.getPosZ();
		return !(Math.abs(d2) > (double)1.0E-5F) && !(Math.abs(d0) > (double)1.0E-5F) ? Optional.empty() : Optional.of((float)(Mth.atan2(d2, d0) * (double)(180F / (float)Math.PI)) - 90.0F);
	}
}
