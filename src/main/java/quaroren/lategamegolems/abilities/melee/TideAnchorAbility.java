package quaroren.lategamegolems.abilities.melee;

import java.util.UUID;

import quaroren.lategamegolems.abilities.GolemAbility;
import quaroren.lategamegolems.entities.base.AbstractLGGEntity;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraftforge.common.ForgeMod;

/**
 * +50% swimming speed while held; targets hurt in melee get 5 seconds of Weakness.
 */
public class TideAnchorAbility extends GolemAbility {
    @Override
    public void onEquip(AbstractLGGEntity golem, UUID crystalModifier) {
        // The slot re-applies its item on every change, so an earlier modifier is removed first.
        AttributeInstance swimSpeed = golem.m_21051_(ForgeMod.SWIM_SPEED.get());
        swimSpeed.m_22120_(crystalModifier);
        swimSpeed.m_22125_(new AttributeModifier(crystalModifier, "tide_anchor_swim", 0.5D, AttributeModifier.Operation.MULTIPLY_BASE));
    }

    @Override
    public void onUnEquip(AbstractLGGEntity golem, UUID crystalModifier) {
        golem.m_21051_(ForgeMod.SWIM_SPEED.get()).m_22120_(crystalModifier);
    }

    @Override
    public boolean meleeHitOnTarget(AbstractLGGEntity abstractLGGEntity, float cooldownPercent, LivingEntity victim, boolean hurt, boolean killed, float damage) {
        if (hurt) {
            victim.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 100));
        }
        return false;
    }

    @Override
    public boolean meleeSweepHitOnTarget(AbstractLGGEntity abstractLGGEntity, float cooldownPercent, LivingEntity victim, boolean hurt, boolean killed, float damage) {
        return meleeHitOnTarget(abstractLGGEntity, cooldownPercent, victim, hurt, killed, damage);
    }
}
