package quaroren.lategamegolems.abilities.melee;

import java.util.UUID;

import quaroren.lategamegolems.abilities.GolemAbility;
import quaroren.lategamegolems.entities.base.AbstractLGGEntity;
import quaroren.lategamegolems.setup.registers.AttributeRegister;

import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

/**
 * Scales the golem up by 10% while the sword is held.
 */
public class GreatTitanSwordAbility extends GolemAbility {
    @Override
    public void onEquip(AbstractLGGEntity golem, UUID crystalModifier) {
        // The slot re-applies its item on every change, so an earlier modifier is removed first.
        AttributeInstance scale = golem.m_21051_(AttributeRegister.SCALE.get());
        scale.m_22120_(crystalModifier);
        scale.m_22125_(new AttributeModifier(crystalModifier, "great_sword_scale", 0.1D, AttributeModifier.Operation.MULTIPLY_TOTAL));
    }

    @Override
    public void onUnEquip(AbstractLGGEntity golem, UUID crystalModifier) {
        golem.m_21051_(AttributeRegister.SCALE.get()).m_22120_(crystalModifier);
    }
}
