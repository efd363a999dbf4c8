package quaroren.lategamegolems.setup.registers;

import java.util.Map;

import quaroren.lategamegolems.data.utility.AnimationComposer;

/**
 * Melee attack triggers of the arm controllers, by the weapon's animation id (the last int of its
 * ItemData.WeaponStats).
 */
public class AnimationRegistry {

    /**
     * The map cannot be modified. Weapons that share an id share its triggers. An id missing here
     * falls back in getRandomAnimation.
     */
    private static final Map<Integer, AnimationComposer> ANIMATIONS = Map.of(
            // sword, great sword
            0, new AnimationComposer().addSwordSwing().addSwordSwing2().addSwordThrust(),
            // spear, lightning spear
            1, new AnimationComposer().addSpearThrust().addSpearThrust2().addSpearThrust3(),
            // axe, viking shield, anchor, sickle
            2, new AnimationComposer().addSwordSwing().addSwordSwing2(),
            // mace, hammer, log, magma hammer, worldbreaker
            3, new AnimationComposer().addMaceSwing().addMaceSwing2());

    /** A random trigger for the id; an unknown id gets the plain swing. */
    public static String getRandomAnimation(int animationID) {
        // Get returns null for an unknown id, which the next line turns into the plain swing.
        AnimationComposer composer = ANIMATIONS.get(animationID);
        return composer == null ? "basic.swing" : composer.getRandom();
    }
}
