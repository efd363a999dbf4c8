/*
 * Gives a swim speed bonus while the item is held and weakens targets that melee hits hurt. The
 * attribute modifier is put on and taken off by the inherited equip and unequip hooks.
 */
package quaroren.lategamegolems.abilities.melee;

import quaroren.lategamegolems.abilities.AttributeBonusAbility;
import quaroren.lategamegolems.entities.base.AbstractLGGEntity;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraftforge.common.ForgeMod;

/**
 * +50% swimming speed while held; targets hurt in melee get 5 seconds of Weakness.
 */
public class TideAnchorAbility extends AttributeBonusAbility {
    public TideAnchorAbility() {
        // MULTIPLY_BASE adds amount times the base value, so a base swim speed of 1.0 gains 0.5
        // whatever other modifiers apply.
        super(ForgeMod.SWIM_SPEED, "tide_anchor_swim", 0.5D, AttributeModifier.Operation.MULTIPLY_BASE);
    }

    @Override
    public boolean meleeHitOnTarget(AbstractLGGEntity abstractLGGEntity, float cooldownPercent, LivingEntity victim, boolean hurt, boolean killed, float damage) {
        // Only hits that hurt apply the effect. Sweep hits reach this handler too, through the
        // override below.
        if (hurt) {
            // 100 ticks at 20 ticks per second is the 5 seconds of Weakness.
            victim.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 100));
        }
        return false;
    }

    @Override
    public boolean meleeSweepHitOnTarget(AbstractLGGEntity abstractLGGEntity, float cooldownPercent, LivingEntity victim, boolean hurt, boolean killed, float damage) {
        return meleeHitOnTarget(abstractLGGEntity, cooldownPercent, victim, hurt, killed, damage);
    }
}
