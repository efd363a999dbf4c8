package quaroren.lategamegolems.abilities.upgrade;

import java.util.List;

import quaroren.lategamegolems.abilities.GolemAbility;
import quaroren.lategamegolems.entities.base.AbstractLGGEntity;
import quaroren.lategamegolems.setup.registers.SoundRegister;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;

/**
 * On each check (every 3 seconds) makes the golem's enemies within 30 blocks glow.
 */
public class DetectorAbility extends GolemAbility {
    @Override
    public boolean tick(AbstractLGGEntity entity) {
        // Only entities that pass the golem's enemy predicate and lie within 30 blocks of its box
        // are collected.
        List<LivingEntity> enemies = entity.m_9236_().m_6443_(LivingEntity.class, entity.m_20191_().m_82400_(30), entity.getEnemyTarget());
        // 80 ticks outlasts the 60 tick check interval, so the glow does not flicker.
        for (LivingEntity enemy : enemies) {
            enemy.m_7292_(new MobEffectInstance(MobEffects.f_19619_, 80));
        }
        // With no enemies there is no sound and the check reports false.
        if (enemies.isEmpty()) {
            return false;
        }
        entity.m_5496_(SoundRegister.DETECTOR.get(), 1.0F, 1.0F);
        return true;
    }
}
