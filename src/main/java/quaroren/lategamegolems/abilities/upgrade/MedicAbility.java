/*
 * Heals and cures creatures around the golem in two separate ways. The periodic tick heals hurt
 * players and villagers by 12 health and converts zombie villagers into villagers, all within the
 * golem's box grown by 6 blocks. A melee or sweep kill heals players, villagers and tamed animals
 * in the same area by 2 health. The kill heal does not depend on the tick's outcome.
 */
package quaroren.lategamegolems.abilities.upgrade;

import quaroren.lategamegolems.abilities.GolemAbility;
import quaroren.lategamegolems.entities.base.AbstractLGGEntity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.monster.ZombieVillager;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;

/**
 * Off cooldown (60 seconds), heals hurt players and villagers within 6 blocks by 6 hearts and
 * cures zombie villagers there. A melee kill heals players, villagers and tamed animals within 6
 * blocks by 1 heart, whatever the cooldown.
 */
public class MedicAbility extends GolemAbility {
    @Override
    public boolean tick(AbstractLGGEntity entity) {
        // Records whether anything was done, so a tick with no targets returns false.
        boolean acted = false;
        for (LivingEntity living : entity.m_9236_().m_6443_(LivingEntity.class, entity.m_20191_().m_82400_(6),
                e -> e instanceof Player || e instanceof Villager || e instanceof ZombieVillager)) {
            // Zombie villagers are converted whatever their health, and conversion counts as
            // acting.
            if (living instanceof ZombieVillager zombieVillager) {
                zombieVillager.m_21406_(EntityType.VILLAGER, false);
                acted = true;
            } else if (living.m_21223_() < living.m_21233_()) {
                // 12 health points is 6 hearts.
                living.m_5634_(12.0F);
                acted = true;
            }
        }
        return acted;
    }

    @Override
    public boolean meleeHitOnTarget(AbstractLGGEntity abstractLGGEntity, float cooldownPercent, LivingEntity victim, boolean hurt, boolean killed, float damage) {
        if (killed) {
            // Unlike the tick, this heals full-health creatures too, and it includes tamed animals
            // but not zombie villagers.
            for (LivingEntity living : abstractLGGEntity.m_9236_().m_6443_(LivingEntity.class, abstractLGGEntity.m_20191_().m_82400_(6),
                    e -> e instanceof Player || e instanceof Villager || e instanceof TamableAnimal tamable && tamable.m_21824_())) {
                // 2 health points is one heart.
                living.m_5634_(2.0F);
            }
        }
        // Returns false even when something was healed.
        return false;
    }

    @Override
    public boolean meleeSweepHitOnTarget(AbstractLGGEntity abstractLGGEntity, float cooldownPercent, LivingEntity victim, boolean hurt, boolean killed, float damage) {
        // Sweep kills heal exactly as direct kills do.
        return meleeHitOnTarget(abstractLGGEntity, cooldownPercent, victim, hurt, killed, damage);
    }
}
