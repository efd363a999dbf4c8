package quaroren.lategamegolems.abilities.upgrade;

import quaroren.lategamegolems.abilities.AttributeBonusAbility;
import quaroren.lategamegolems.setup.registers.AttributeRegister;

import net.minecraft.world.entity.ai.attributes.AttributeModifier;

/**
 * Scales the golem down by 30% while the upgrade is equipped.
 */
public class CompactAbility extends AttributeBonusAbility {
    public CompactAbility() {
        // MULTIPLY_TOTAL multiplies the final scale by 0.7. Together with the great sword's 1.1 it
        // gives 0.77.
        super(AttributeRegister.SCALE, "upgrade_compact_scale", -0.3D, AttributeModifier.Operation.MULTIPLY_TOTAL);
    }
}
