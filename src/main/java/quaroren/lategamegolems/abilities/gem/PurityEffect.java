package quaroren.lategamegolems.abilities.gem;

import quaroren.lategamegolems.abilities.GolemAbility;
import quaroren.lategamegolems.entities.base.AbstractLGGEntity;

/**
 * Gem ability: removes every effect on the golem each time it is checked.
 */
public class PurityEffect extends GolemAbility {
    @Override
    public boolean tick(AbstractLGGEntity entity) {
        // Reports success only when at least one effect was actually removed.
        return entity.m_21219_();
    }
}
