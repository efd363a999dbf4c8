package quaroren.lategamegolems.abilities.melee;

import quaroren.lategamegolems.abilities.GolemAbility;
import quaroren.lategamegolems.entities.base.AbstractLGGEntity;
import quaroren.lategamegolems.setup.Registration;

import net.minecraft.world.entity.LivingEntity;

/**
 * Every melee hit that hurts deals percent% of its damage once more as armor-ignoring damage.
 */
public class TrueDamageMeleeAbility extends GolemAbility {
    /**
     * Whole percent of the melee damage. For example, 25 turns a 12 damage hit into 3 extra.
     */
    private final int percent;

    public TrueDamageMeleeAbility(int percent) {
        this.percent = percent;
    }

    @Override
    public boolean meleeHitOnTarget(AbstractLGGEntity abstractLGGEntity, float cooldownPercent, LivingEntity victim, boolean hurt, boolean killed, float damage) {
        if (hurt) {
            // The melee hit just started the victim's invulnerability window, which would swallow
            // this second hit; it is cleared for the hit and restored afterwards, as Bolter does.
            int time = victim.f_19802_;
            victim.f_19802_ = 0;
            // Float division keeps fractions. Damage 7 at 25 percent gives 1.75, not 1.
            victim.m_6469_(abstractLGGEntity.m_269291_().m_269298_(Registration.MELEE_TRUE_DAMAGE, abstractLGGEntity), damage * percent / 100F);
            victim.f_19802_ = time;
        }
        return false;
    }

    @Override
    public boolean meleeSweepHitOnTarget(AbstractLGGEntity abstractLGGEntity, float cooldownPercent, LivingEntity victim, boolean hurt, boolean killed, float damage) {
        return meleeHitOnTarget(abstractLGGEntity, cooldownPercent, victim, hurt, killed, damage);
    }
}
