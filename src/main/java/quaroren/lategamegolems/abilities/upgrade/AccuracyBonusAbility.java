package quaroren.lategamegolems.abilities.upgrade;

import java.util.UUID;

import quaroren.lategamegolems.abilities.GolemAbility;
import quaroren.lategamegolems.entities.base.AbstractLGGEntity;
import quaroren.lategamegolems.setup.registers.AttributeRegister;

import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

/**
 * Changes gun accuracy by the given fraction, e.g. 0.05 for +5%, while the upgrade is equipped.
 */
public class AccuracyBonusAbility extends GolemAbility {
    private final float bonus;

    public AccuracyBonusAbility(float bonus) {
        this.bonus = bonus;
    }

    @Override
    public void onEquip(AbstractLGGEntity golem, UUID crystalModifier) {
        // The slot re-applies its item on every change, so an earlier modifier is removed first.
        AttributeInstance attribute = golem.m_21051_(AttributeRegister.GUN_ACCURACY.get());
        attribute.m_22120_(crystalModifier);
        attribute.m_22125_(new AttributeModifier(crystalModifier, "upgrade_gun_accuracy", bonus, AttributeModifier.Operation.MULTIPLY_TOTAL));
    }

    @Override
    public void onUnEquip(AbstractLGGEntity golem, UUID crystalModifier) {
        golem.m_21051_(AttributeRegister.GUN_ACCURACY.get()).m_22120_(crystalModifier);
    }
}
