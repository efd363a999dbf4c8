/*
 * Only at a cooldown percent of exactly 0 does onDying pass a quarter of m_21233_() to m_21153_,
 * play a sound and return true; for example, 400 gives 100.
 */
package quaroren.lategamegolems.abilities.death_process;

import quaroren.lategamegolems.abilities.GolemAbility;
import quaroren.lategamegolems.entities.base.AbstractLGGEntity;

import net.minecraft.sounds.SoundEvents;

public class ReviveAbility extends GolemAbility {
    @Override
    public boolean onDying(AbstractLGGEntity entity, float cooldownPercent) {
        if(cooldownPercent == 0){
            entity.m_21153_(entity.m_21233_() * 0.25F);
            entity.m_5496_(SoundEvents.f_12513_, 1.5F, 1.0F);
            return true;
        }
        return false;
    }
}
