/*
 * On death only writes 300 to the SELF_REPAIR_COOLDOWN entry of the golem's m_20088_ data.
 */
package quaroren.lategamegolems.abilities.death_process;

import quaroren.lategamegolems.abilities.GolemAbility;
import quaroren.lategamegolems.entities.base.AbstractLGGEntity;

public class SelfRepairAbility extends GolemAbility {
    @Override
    public void onDead(AbstractLGGEntity abstractLGGEntity, float currentAbilityCooldownPercent) {
        abstractLGGEntity.m_20088_().m_135381_(AbstractLGGEntity.SELF_REPAIR_COOLDOWN, 300);
    }
}
