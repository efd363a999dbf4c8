/*
 * Gives a golem explosive behavior across several hooks: onHurt scales one damage type down, tick
 * fires a power-9 blast once the health and target-distance checks pass, melee hits set off a
 * 0.1-power blast at the victim, and onDying sets off a grid of blasts sized by m_21233_() and
 * leaves an area effect cloud. Every explosion uses ExplosionInteraction.NONE, so none of them
 * break blocks.
 */
package quaroren.lategamegolems.abilities.death_process;

import quaroren.lategamegolems.abilities.GolemAbility;
import quaroren.lategamegolems.entities.base.AbstractLGGEntity;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.AreaEffectCloud;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class ExplodeAbility extends GolemAbility {
    /**
     * Damage of type DamageTypes.f_268565_ at 20 becomes 5; any other type passes through
     * unchanged.
     */
    @Override
    public float onHurt(AbstractLGGEntity entity, DamageSource damageSource, float amount, float currentAbilityCooldownPercent) {
        // 25% damage taken from this damage type
        return damageSource.m_276093_(DamageTypes.f_268565_) ? amount * 0.25F : amount;

    }

    @Override
    public boolean tick(AbstractLGGEntity entity) {
        // explode when at or below half health and close to the target
        if (entity.m_21223_() <= entity.m_21233_() * 0.5F && entity.m_5448_() != null && entity.m_20280_(entity.m_5448_()) < 40.0) {
            Level.ExplosionInteraction interaction = Level.ExplosionInteraction.NONE;

            entity.m_9236_().m_254849_(entity, entity.m_20185_(), entity.m_20186_() + 1, entity.m_20189_(), 9.0F, interaction);
            return true;
        }
        return false;
    }

    @Override
    public boolean onDying(AbstractLGGEntity entity, float cooldownPercent) {
        float power = 16f;
        float distance = 1;
        float xzoffset = 0;
        // scale is m_21233_() divided by 1000 and rounded: below 500 it is 0 and no blasts happen;
        // at 2000 it is 2 and the loops run once with distance 0, giving 12 blasts; at 4000 it is
        // 4, x and y each take 0 and 2, giving 48 blasts at distance 0 or 12.
        int scale = Math.round(entity.m_21233_() * 0.001F);

        for(int x = 0; x < scale; x+=2) {
            for(int y = 0; y < scale; y+=2) {
                distance = (6 * x);
                superExplosion(entity,distance,0,power);
                xzoffset = 8;
                superExplosion(entity,distance,xzoffset,power);
                xzoffset = -8;
                superExplosion(entity,distance,xzoffset,power);
            }
        }

        spawnLingeringCloud(entity, entity.m_21233_() * 0.5F);
        // distance still holds the last loop value, or 1 when the loop did not run, and is passed
        // as the second argument here.
        entity.m_5496_(SoundEvents.f_11913_,distance,0.6F);

        return false;
    }

    @Override
    public boolean meleeHitOnTarget(AbstractLGGEntity abstractLGGEntity, float cooldownPercent, LivingEntity victim, boolean hurt, boolean killed, float damage) {
        Level.ExplosionInteraction interaction = Level.ExplosionInteraction.NONE;

        victim.m_9236_().m_254849_(abstractLGGEntity, victim.m_20182_().f_82479_, victim.m_20188_(), victim.m_20182_().f_82481_, 0.1F, interaction);
        return false;
    }

    /**
     * With distance 0 and xzoffset 0 all four blasts land on the golem's position; with distance
     * 12 and xzoffset 8 they sit 12 blocks out along each horizontal axis, shifted 8 sideways.
     */
    private void superExplosion(AbstractLGGEntity entity, float distance, float xzoffset, float power) {
        Level.ExplosionInteraction interaction = Level.ExplosionInteraction.NONE;

        // four explosions around the golem, offset along both horizontal axes
        entity.m_9236_().m_254849_(entity,entity.m_20185_() + xzoffset, entity.m_20186_(), entity.m_20189_() + distance, power, interaction);
        entity.m_9236_().m_254849_(entity,entity.m_20185_() + xzoffset, entity.m_20186_(), entity.m_20189_() - distance, power, interaction);
        entity.m_9236_().m_254849_(entity,entity.m_20185_() + distance, entity.m_20186_(), entity.m_20189_() + xzoffset, power, interaction);
        entity.m_9236_().m_254849_(entity,entity.m_20185_() - distance, entity.m_20186_(), entity.m_20189_() + xzoffset, power, interaction);
    }

    private void spawnLingeringCloud(AbstractLGGEntity entity, float radius) {
        AreaEffectCloud areaeffectcloud = new AreaEffectCloud(entity.m_9236_(), entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
        areaeffectcloud.m_19712_(radius);
        areaeffectcloud.m_19732_(-1.5F);
        areaeffectcloud.m_19740_(1);
        areaeffectcloud.m_19734_(4);
        // Reads back values set by the calls above, so this line must stay after them.
        areaeffectcloud.m_19738_(-areaeffectcloud.m_19743_() / (float)areaeffectcloud.m_19748_());

        entity.m_9236_().m_7967_(areaeffectcloud);
    }
}
