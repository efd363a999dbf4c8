/*
 * Declares the GeckoLib animation sequences as shared static RawAnimation constants, each built
 * once when the class loads by chaining from RawAnimation.begin(). Every constant names one
 * animation key, which must exist under that exact string in the model's animation data. thenPlay
 * runs a key once, thenPlayAndHold freezes on its last frame, and thenLoop repeats it. The nested
 * Animation class holds a separate set of short string identifiers.
 */
package quaroren.lategamegolems.data;

import software.bernie.geckolib.core.animation.RawAnimation;

public final class Animations {

    /**
     * The idle entries for arm, shield and weapon are each split by side and play once each.
     */
    public static final RawAnimation IDLE_ARM_LEFT = RawAnimation.begin().thenPlay("idle.left.special_weapon_arm");
    public static final RawAnimation IDLE_ARM_RIGHT = RawAnimation.begin().thenPlay("idle.right.special_weapon_arm");
    public static final RawAnimation IDLE_SHIELD_RIGHT = RawAnimation.begin().thenPlay("idle.right.shield");
    public static final RawAnimation IDLE_SHIELD_LEFT = RawAnimation.begin().thenPlay("idle.left.shield");
    public static final RawAnimation IDLE_WEAPON_RIGHT = RawAnimation.begin().thenPlay("idle.right.weapon");
    public static final RawAnimation IDLE_WEAPON_LEFT = RawAnimation.begin().thenPlay("idle.left.weapon");

    /**
     * The aggressive stance exists only for the weapon slot, one entry per side.
     */
    public static final RawAnimation AGGRESSIVE_WEAPON_RIGHT = RawAnimation.begin().thenPlay("aggressive.right.weapon");
    public static final RawAnimation AGGRESSIVE_WEAPON_LEFT = RawAnimation.begin().thenPlay("aggressive.left.weapon");

    /**
     * The left-side attacks; each of the eight keys has a right-side counterpart below that
     * differs only in the side segment.
     */
    public static final RawAnimation ATTACK_SWORD_SWING = RawAnimation.begin().thenPlay("attack.left.sword.swing");
    public static final RawAnimation ATTACK_SWORD_SWING2 = RawAnimation.begin().thenPlay("attack.left.sword.swing2");
    public static final RawAnimation ATTACK_SWORD_THRUST = RawAnimation.begin().thenPlay("attack.left.sword.thrust");
    public static final RawAnimation ATTACK_MACE_SWING = RawAnimation.begin().thenPlay("attack.left.mace.swing");
    public static final RawAnimation ATTACK_MACE_SWING2 = RawAnimation.begin().thenPlay("attack.left.mace.swing2");
    /**
     * The first thrust names a pole key, while thrust2 and thrust3 name spear keys, so all three
     * keys must exist as written.
     */
    public static final RawAnimation ATTACK_SPEAR_THRUST = RawAnimation.begin().thenPlay("attack.left.pole.thrust");
    public static final RawAnimation ATTACK_SPEAR_THRUST2 = RawAnimation.begin().thenPlay("attack.left.spear.thrust2");
    public static final RawAnimation ATTACK_SPEAR_THRUST3 = RawAnimation.begin().thenPlay("attack.left.spear.thrust3");
    
    /**
     * Mirrors the left list in order, with "right" in place of "left" in each key.
     */
    public static final RawAnimation ATTACK_SWORD_SWING_RIGHT = RawAnimation.begin().thenPlay("attack.right.sword.swing");
    public static final RawAnimation ATTACK_SWORD_SWING2_RIGHT = RawAnimation.begin().thenPlay("attack.right.sword.swing2");
    public static final RawAnimation ATTACK_SWORD_THRUST_RIGHT = RawAnimation.begin().thenPlay("attack.right.sword.thrust");
    public static final RawAnimation ATTACK_MACE_SWING_RIGHT = RawAnimation.begin().thenPlay("attack.right.mace.swing");
    public static final RawAnimation ATTACK_MACE_SWING2_RIGHT = RawAnimation.begin().thenPlay("attack.right.mace.swing2");
    public static final RawAnimation ATTACK_SPEAR_THRUST_RIGHT = RawAnimation.begin().thenPlay("attack.right.pole.thrust");
    public static final RawAnimation ATTACK_SPEAR_THRUST2_RIGHT = RawAnimation.begin().thenPlay("attack.right.spear.thrust2");
    public static final RawAnimation ATTACK_SPEAR_THRUST3_RIGHT = RawAnimation.begin().thenPlay("attack.right.spear.thrust3");

    /**
     * ATTACK_BASIC_RIGHT plays the left-side key and ATTACK_BASIC_LEFT plays the right-side key,
     * so callers get the side the string names.
     */
    public static final RawAnimation ATTACK_BASIC_RIGHT = RawAnimation.begin().thenPlay("attack.left.basic");
    public static final RawAnimation ATTACK_BASIC_LEFT = RawAnimation.begin().thenPlay("attack.right.basic");

    /**
     * In this group, only BASIC_STATIC_DEACTIVATED loops; the others hold their final pose.
     */
    public static final RawAnimation BASIC_DEACTIVATED = RawAnimation.begin().thenPlayAndHold("basic.deactivated");
    public static final RawAnimation BASIC_STATIC_DEACTIVATED = RawAnimation.begin().thenLoop("basic.static.deactivated");
    public static final RawAnimation BASIC_LOOK_UP_DEACTIVATED = RawAnimation.begin().thenPlayAndHold("basic_up.deactivated");
    public static final RawAnimation BASIC_STATIC_LOOK_UP_DEACTIVATED = RawAnimation.begin().thenPlayAndHold("basic_up.static.deactivated");

    /**
     * Falls in four directions, all holding their last frame; the back direction has a second
     * variant.
     */
    public static final RawAnimation BASIC_BACK_FALL = RawAnimation.begin().thenPlayAndHold("basic.back.fall.deactivated");
    public static final RawAnimation BASIC_BACK_FALL_2 = RawAnimation.begin().thenPlayAndHold("basic.back.fall.2.deactivated");

    /**
     * Each static variant adds a "static." prefix to its moving counterpart's key.
     */
    public static final RawAnimation BASIC_BACK_FALL_STATIC = RawAnimation.begin().thenPlayAndHold("static.basic.back.fall.deactivated");

    public static final RawAnimation BASIC_FRONT_FALL = RawAnimation.begin().thenPlayAndHold("basic.front.fall.deactivated");
    public static final RawAnimation BASIC_FRONT_FALL_STATIC = RawAnimation.begin().thenPlayAndHold("static.basic.front.fall.deactivated");
    
    public static final RawAnimation BASIC_RIGHT_FALL = RawAnimation.begin().thenPlayAndHold("basic.right.fall.deactivated");
    public static final RawAnimation BASIC_RIGHT_FALL_STATIC = RawAnimation.begin().thenPlayAndHold("static.basic.right.fall.deactivated");

    public static final RawAnimation BASIC_LEFT_FALL = RawAnimation.begin().thenPlayAndHold("basic.left.fall.deactivated");
    public static final RawAnimation BASIC_LEFT_FALL_STATIC = RawAnimation.begin().thenPlayAndHold("static.basic.left.fall.deactivated");


    /**
     * These short identifiers differ from the dotted keys above, for example "sword_swing" versus
     * "attack.left.sword.swing", so the two sets are not interchangeable.
     */
    public static class Animation {
        public static final String SWORD_SWING = "sword_swing";
        public static final String SWORD_SWING2 = "sword_swing2";
        public static final String SWORD_THRUST = "sword_thrust";
        public static final String SPEAR_THRUST = "spear_thrust";
        public static final String SPEAR_THRUST2 = "spear_thrust2";
        public static final String SPEAR_THRUST3 = "spear_thrust3";
        public static final String MACE_SWING = "mace_swing";
        public static final String MACE_SWING2 = "mace_swing2";
    }
}
