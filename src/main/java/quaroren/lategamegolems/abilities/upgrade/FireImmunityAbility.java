package quaroren.lategamegolems.abilities.upgrade;

import quaroren.lategamegolems.abilities.GolemAbility;

/**
 * Makes the golem immune to fire and lava while its item is equipped.
 */
public class FireImmunityAbility extends GolemAbility {
    @Override
    public boolean isFireImmune() {
        // Constant, so the immunity lasts exactly as long as the item is equipped.
        return true;
    }
}
