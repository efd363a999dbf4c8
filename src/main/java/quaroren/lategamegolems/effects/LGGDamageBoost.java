/*
 * Builds a mob effect whose attribute modifier value grows linearly with the effect level, as
 * multiplier times (amplifier + 1): with multiplier 0.5, amplifier 0 gives 0.5 and amplifier 2
 * gives 1.5.
 */
package quaroren.lategamegolems.effects;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

public class LGGDamageBoost extends MobEffect {

    public final double multiplier;

    public LGGDamageBoost(MobEffectCategory category, int color, double multiplier) {
        super(category, color);
        this.multiplier = multiplier;
    }

    public double getAttributeModifierValue(int amplifier, AttributeModifier modifier) {
        return multiplier * (double)(amplifier + 1);
    }
}
