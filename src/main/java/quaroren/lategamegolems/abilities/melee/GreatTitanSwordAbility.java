package quaroren.lategamegolems.abilities.melee;

import quaroren.lategamegolems.abilities.AttributeBonusAbility;
import quaroren.lategamegolems.setup.registers.AttributeRegister;

import net.minecraft.world.entity.ai.attributes.AttributeModifier;

/**
 * Scales the golem up by 10% while the sword is held.
 */
public class GreatTitanSwordAbility extends AttributeBonusAbility {
    public GreatTitanSwordAbility() {
        // MULTIPLY_TOTAL multiplies the final scale by 1.1, after the additive modifiers.
        super(AttributeRegister.SCALE, "great_sword_scale", 0.1D, AttributeModifier.Operation.MULTIPLY_TOTAL);
    }
}
