/*
 * Builds the GeckoLib animation controllers for the golem entity: one per arm and one for the
 * deactivated pose. Each arm controller registers the same trigger names with side-specific attack
 * clips, so one name can fire on either arm; between triggers its predicate picks a looping idle
 * pose from what that side holds and scales playback speed from an attack-speed attribute. The
 * deactivated controller holds a static pose chosen by a synced string id while the entity is
 * flagged deactivated, and registers transition clips under the same ids as triggers.
 */
package quaroren.lategamegolems.entities.base.client;

import quaroren.lategamegolems.data.Animations;
import quaroren.lategamegolems.entities.base.AbstractLGGEntity;
import quaroren.lategamegolems.setup.registers.AttributeRegister;

import net.minecraft.world.entity.ai.attributes.Attribute;

import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.object.PlayState;

public class AbstractLGGEntityAnimations {
    /**
     * Trigger names here resolve to the unsuffixed attack clips and to the basic right-arm swing;
     * the predicate supplies the idle loop in between.
     */
    public static AnimationController<AbstractLGGEntity> createLeftArmController(AbstractLGGEntity entity) {
        return new AnimationController<AbstractLGGEntity>(entity, "left_arm", AbstractLGGEntityAnimations::leftArmPredicate)
                .triggerableAnim("sword_swing", Animations.ATTACK_SWORD_SWING)
                .triggerableAnim("sword_swing2", Animations.ATTACK_SWORD_SWING2)
                .triggerableAnim("sword_thrust", Animations.ATTACK_SWORD_THRUST)
                .triggerableAnim("spear_thrust", Animations.ATTACK_SPEAR_THRUST)
                .triggerableAnim("spear_thrust2", Animations.ATTACK_SPEAR_THRUST2)
                .triggerableAnim("spear_thrust3", Animations.ATTACK_SPEAR_THRUST3)
                .triggerableAnim("mace_swing", Animations.ATTACK_MACE_SWING)
                .triggerableAnim("mace_swing2", Animations.ATTACK_MACE_SWING2)
                .triggerableAnim("basic.swing", Animations.ATTACK_BASIC_RIGHT);
    }

    /**
     * Mirror of the left controller: the same names resolve to the _RIGHT clip variants and the
     * basic left swing, and speed follows ATTACK_SPEED_2 instead of ATTACK_SPEED.
     */
    public static AnimationController<AbstractLGGEntity> createRightArmController(AbstractLGGEntity entity) {
        return new AnimationController<AbstractLGGEntity>(entity, "right_arm", AbstractLGGEntityAnimations::rightArmPredicate)
                .triggerableAnim("sword_swing", Animations.ATTACK_SWORD_SWING_RIGHT)
                .triggerableAnim("sword_swing2", Animations.ATTACK_SWORD_SWING2_RIGHT)
                .triggerableAnim("sword_thrust", Animations.ATTACK_SWORD_THRUST_RIGHT)
                .triggerableAnim("spear_thrust", Animations.ATTACK_SPEAR_THRUST_RIGHT)
                .triggerableAnim("spear_thrust2", Animations.ATTACK_SPEAR_THRUST2_RIGHT)
                .triggerableAnim("spear_thrust3", Animations.ATTACK_SPEAR_THRUST3_RIGHT)
                .triggerableAnim("mace_swing", Animations.ATTACK_MACE_SWING_RIGHT)
                .triggerableAnim("mace_swing2", Animations.ATTACK_MACE_SWING2_RIGHT)
                .triggerableAnim("basic.swing", Animations.ATTACK_BASIC_LEFT);
    }

    public static AnimationController<AbstractLGGEntity> createDeactivatedController(AbstractLGGEntity entity) {
        return new AnimationController<AbstractLGGEntity>(entity, "deactivated", animationState -> {
            // The static pose is held only while the synced DEACTIVATED flag is true and no
            // triggered clip is still playing, so a transition finishes before the pose takes
            // over.
            if (animationState.getAnimatable().m_20088_().m_135370_(AbstractLGGEntity.DEACTIVATED)
                    && !animationState.getController().isPlayingTriggeredAnimation()) {
                String animationType = animationState.getAnimatable().m_20088_().m_135370_(
                        AbstractLGGEntity.DEACTIVATED_ANIM_ID);
                // Ids "1" to "7" match the trigger names registered below, so the trigger and the
                // held pose share one id; any other id falls through to STOP.
                if (animationType.equals("1")) {
                    return animationState.setAndContinue(Animations.BASIC_STATIC_DEACTIVATED);
                } else if (animationType.equals("2")) {
                    return animationState.setAndContinue(Animations.BASIC_STATIC_LOOK_UP_DEACTIVATED);
                } else if (animationType.equals("3")) {
                    return animationState.setAndContinue(Animations.BASIC_FRONT_FALL_STATIC);
                } else if (animationType.equals("4")) {
                    return animationState.setAndContinue(Animations.BASIC_LEFT_FALL_STATIC);
                } else if (animationType.equals("5")) {
                    return animationState.setAndContinue(Animations.BASIC_RIGHT_FALL_STATIC);
                } else if (animationType.equals("6")) {
                    return animationState.setAndContinue(Animations.BASIC_BACK_FALL_STATIC);
                } else if (animationType.equals("7")) {
                    return animationState.setAndContinue(Animations.BASIC_BACK_FALL_STATIC);
                }
            }

            // Reached when the entity is active, while a triggered clip plays, or for an unknown
            // id.
            return PlayState.STOP;
        }).triggerableAnim("1", Animations.BASIC_DEACTIVATED).triggerableAnim("2",
                Animations.BASIC_LOOK_UP_DEACTIVATED).triggerableAnim("3", Animations.BASIC_FRONT_FALL).triggerableAnim(
                "4", Animations.BASIC_LEFT_FALL).triggerableAnim("5", Animations.BASIC_RIGHT_FALL).triggerableAnim("6",
                Animations.BASIC_BACK_FALL).triggerableAnim("7", Animations.BASIC_BACK_FALL_2);
    }

    /**
     * Left-arm idle choice: a melee weapon outranks a shield, which outranks a gun, and an empty
     * hand stops the controller.
     */
    private static PlayState leftArmPredicate(AnimationState<AbstractLGGEntity> animationState) {
        AbstractLGGEntity entity = animationState.getAnimatable();
        float attackSpeed = (float) entity.m_21133_((Attribute) AttributeRegister.ATTACK_SPEED.get());
        // Speed falls 0.05 per point of attack speed above 20: attack speed 10 gives 1.5, 20 gives
        // 1.0, 30 gives 0.5.
        float animationSpeed = 1.0f + (20.0f - attackSpeed) * 0.05f;
        // Only pushed to the controller when it differs, so an unchanged attribute leaves the
        // controller speed untouched.
        if (animationState.getController().getAnimationSpeed() != animationSpeed) {
            animationState.setControllerSpeed(animationSpeed);
        }

        // While a triggered attack plays, no idle loop is set over it.
        if (animationState.getController().isPlayingTriggeredAnimation()) {
            return PlayState.STOP;
        } else if (entity.getInventory().hasLeftMelee()) {
            return animationState.setAndContinue(Animations.IDLE_WEAPON_LEFT);
        } else if (entity.getInventory().hasLeftShield()) {
            return animationState.setAndContinue(Animations.IDLE_SHIELD_LEFT);
        } else if (entity.getInventory().hasLeftGun()) {
            return animationState.setAndContinue(Animations.IDLE_ARM_LEFT);
        }

        return PlayState.STOP;
    }

    /**
     * Same ranking as the left arm, reading the right-side inventory checks.
     */
    private static PlayState rightArmPredicate(AnimationState<AbstractLGGEntity> animationState) {
        AbstractLGGEntity entity = animationState.getAnimatable();
        float attackSpeed = (float) entity.m_21133_((Attribute) AttributeRegister.ATTACK_SPEED_2.get());
        // Same formula as the left arm, 1 + (20 - attack speed) * 0.05, fed by ATTACK_SPEED_2.
        float animationSpeed = 1.0f + (20.0f - attackSpeed) * 0.05f;
        if (animationState.getController().getAnimationSpeed() != animationSpeed) {
            animationState.setControllerSpeed(animationSpeed);
        }

        if (animationState.getController().isPlayingTriggeredAnimation()) {
            return PlayState.STOP;
        } else if (entity.getInventory().hasRightMelee()) {
            return animationState.setAndContinue(Animations.IDLE_WEAPON_RIGHT);
        } else if (entity.getInventory().hasRightShield()) {
            return animationState.setAndContinue(Animations.IDLE_SHIELD_RIGHT);
        } else if (entity.getInventory().hasRightGun()) {
            return animationState.setAndContinue(Animations.IDLE_ARM_RIGHT);
        }

        return PlayState.STOP;
    }
}
