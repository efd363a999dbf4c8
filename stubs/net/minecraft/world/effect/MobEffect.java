// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.world.effect;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

/** A status effect kind: the attribute modifiers it applies and its per-tick action (category and colour are not used here). */
public class MobEffect {
    private final Map<Attribute, AttributeModifier> attributeModifiers = new LinkedHashMap<>();
    private String descriptionId;

    protected MobEffect(MobEffectCategory category, int color) {
    }

    public boolean m_8093_() { // isInstantenous
        return this == MobEffects.f_19601_ || this == MobEffects.f_19602_;
    }

    public String m_19481_() { // getDescriptionId
        if (descriptionId == null) {
            ResourceLocation id = BuiltInRegistries.MOB_EFFECT.m_7981_(this);
            descriptionId = id == null ? "effect.unregistered" : "effect." + id.m_135827_() + "." + id.m_135815_();
        }
        return descriptionId;
    }

    /** addAttributeModifier: the amount is scaled by (amplifier + 1) when applied. */
    public MobEffect m_19472_(Attribute attribute, String uuid, double amount, AttributeModifier.Operation operation) {
        attributeModifiers.put(attribute, new AttributeModifier(UUID.fromString(uuid), "effect modifier", amount, operation));
        return this;
    }

    /** The amount a modifier of this effect gets at an amplifier. */
    public double getAttributeModifierValue(int amplifier, AttributeModifier modifier) {
        return modifier.m_22218_() * (amplifier + 1);
    }

    public void m_6385_(LivingEntity entity, AttributeMap map, int amplifier) { // removeAttributeModifiers
        for (Map.Entry<Attribute, AttributeModifier> e : attributeModifiers.entrySet()) {
            AttributeInstance inst = map.m_22146_(e.getKey());
            if (inst != null) {
                inst.m_22120_(e.getValue().getId());
            }
        }
    }

    public void m_6386_(LivingEntity entity, AttributeMap map, int amplifier) { // addAttributeModifiers
        for (Map.Entry<Attribute, AttributeModifier> e : attributeModifiers.entrySet()) {
            AttributeInstance inst = map.m_22146_(e.getKey());
            if (inst != null) {
                AttributeModifier m = e.getValue();
                inst.m_22120_(m.getId());
                inst.m_22125_(new AttributeModifier(m.getId(), m_19481_() + " " + amplifier,
                        getAttributeModifierValue(amplifier, m), m.m_22217_()));
            }
        }
    }

    /** isDurationEffectTick: whether applyEffectTick runs this tick (regeneration, poison, wither pace). */
    public boolean m_6584_(int duration, int amplifier) {
        if (m_8093_()) {
            return duration >= 1;
        }
        int interval;
        if (this == MobEffects.f_19605_) {
            interval = 50 >> amplifier;
        } else if (this == MobEffects.f_19614_) {
            interval = 25 >> amplifier;
        } else if (this == MobEffects.f_19615_) {
            interval = 40 >> amplifier;
        } else {
            return this == MobEffects.f_19612_;
        }
        return interval <= 0 || duration % interval == 0;
    }

    /** applyEffectTick: regeneration heals, poison and wither hurt, hunger exhausts. */
    public void m_6742_(LivingEntity entity, int amplifier) {
        // Hunger has no branch, so its ticks, due every tick per m_6584_, do nothing here; in
        // Minecraft it adds exhaustion to a player.
        if (this == MobEffects.f_19605_) {
            if (entity.m_21223_() < entity.m_21233_()) {
                entity.m_5634_(1.0F);
            }
        } else if (this == MobEffects.f_19614_) {
            if (entity.m_21223_() > 1.0F) {
                entity.m_6469_(entity.m_269291_().magic(), 1.0F);
            }
        } else if (this == MobEffects.f_19615_) {
            entity.m_6469_(entity.m_269291_().wither(), 1.0F);
        } else if (this == MobEffects.f_19601_ || this == MobEffects.f_19602_) {
            // Undead are treated like any other entity here; Minecraft swaps the two for them, so
            // instant health hurts undead and instant damage heals them.
            boolean heal = this == MobEffects.f_19601_;
            if (heal) {
                entity.m_5634_(Math.max(4 << amplifier, 0));
            } else {
                entity.m_6469_(entity.m_269291_().magic(), 6 << amplifier);
            }
        }
    }

    @Override
    public String toString() {
        return m_19481_();
    }
}
