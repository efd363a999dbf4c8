package quaroren.lategamegolems.abilities.upgrade;

import java.util.UUID;

import quaroren.lategamegolems.abilities.GolemAbility;
import quaroren.lategamegolems.entities.base.AbstractLGGEntity;
import quaroren.lategamegolems.setup.registers.AttributeRegister;

import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

/**
 * Scales the golem down by 30% while the upgrade is equipped.
 */
public class CompactAbility extends GolemAbility {
    @Override
    public void onEquip(AbstractLGGEntity golem, UUID crystalModifier) {
        // The slot re-applies its item on every change, so an earlier modifier is removed first.
        AttributeInstance attribute = golem.m_21051_(AttributeRegister.SCALE.get());
        attribute.m_22120_(crystalModifier);
        attribute.m_22125_(new AttributeModifier(crystalModifier, "upgrade_compact_scale", -0.3D, AttributeModifier.Operation.MULTIPLY_TOTAL));
    }

    @Override
    public void onUnEquip(AbstractLGGEntity golem, UUID crystalModifier) {
        golem.m_21051_(AttributeRegister.SCALE.get()).m_22120_(crystalModifier);
    }
}
