/*
 * Sets melee victims on fire for 5 seconds, but only when the hit actually hurt them. Sweep hits
 * are routed through the same handler.
 */
package quaroren.lategamegolems.abilities.melee;

import quaroren.lategamegolems.abilities.GolemAbility;
import quaroren.lategamegolems.entities.base.AbstractLGGEntity;

import net.minecraft.world.entity.LivingEntity;

/**
 * Sets every target the golem hurts in melee, directly or by sweep, on fire for 5 seconds.
 */
public class BurnOnHitAbility extends GolemAbility {
    @Override
    public boolean meleeHitOnTarget(AbstractLGGEntity abstractLGGEntity, float cooldownPercent, LivingEntity victim, boolean hurt, boolean killed, float damage) {
        // A hit that did no damage, for example one that was blocked, sets nothing alight.
        if (hurt) {
            victim.m_20254_(5);
        }
        // Returns false whether or not the victim was set on fire.
        return false;
    }

    @Override
    public boolean meleeSweepHitOnTarget(AbstractLGGEntity abstractLGGEntity, float cooldownPercent, LivingEntity victim, boolean hurt, boolean killed, float damage) {
        // Delegates, so direct and sweep hits behave exactly alike.
        return meleeHitOnTarget(abstractLGGEntity, cooldownPercent, victim, hurt, killed, damage);
    }
}
