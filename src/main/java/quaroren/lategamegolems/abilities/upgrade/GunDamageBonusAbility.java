package quaroren.lategamegolems.abilities.upgrade;

import quaroren.lategamegolems.abilities.AttributeBonusAbility;
import quaroren.lategamegolems.setup.registers.AttributeRegister;

import net.minecraft.world.entity.ai.attributes.AttributeModifier;

/**
 * Changes gun damage by the given fraction, e.g. 0.05 for +5%, while the upgrade is equipped.
 */
public class GunDamageBonusAbility extends AttributeBonusAbility {
    public GunDamageBonusAbility(float bonus) {
        // A bonus of 0.05 multiplies the final gun damage by 1.05. Upgrades in two slots give
        // 1.1025.
        super(AttributeRegister.GUN_DAMAGE, "upgrade_gun_damage", bonus, AttributeModifier.Operation.MULTIPLY_TOTAL);
    }
}
