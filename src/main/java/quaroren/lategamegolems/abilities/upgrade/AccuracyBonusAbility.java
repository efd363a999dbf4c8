package quaroren.lategamegolems.abilities.upgrade;

import quaroren.lategamegolems.abilities.AttributeBonusAbility;
import quaroren.lategamegolems.setup.registers.AttributeRegister;

import net.minecraft.world.entity.ai.attributes.AttributeModifier;

/**
 * Changes gun accuracy by the given fraction, e.g. 0.05 for +5%, while the upgrade is equipped.
 */
public class AccuracyBonusAbility extends AttributeBonusAbility {
    public AccuracyBonusAbility(float bonus) {
        // A bonus of 0.05 multiplies the final accuracy by 1.05, and a negative bonus lowers it.
        super(AttributeRegister.GUN_ACCURACY, "upgrade_gun_accuracy", bonus, AttributeModifier.Operation.MULTIPLY_TOTAL);
    }
}
