package quaroren.lategamegolems.abilities;

import java.util.UUID;
import java.util.function.Supplier;

import quaroren.lategamegolems.entities.base.AbstractLGGEntity;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

/**
 * Puts one attribute modifier on the golem, under the slot's UUID, while its item is equipped.
 */
public class AttributeBonusAbility extends GolemAbility {
    /**
     * Looked up on every equip and unequip, not when the ability is built.
     */
    private final Supplier<Attribute> attribute;
    private final String name;
    private final double amount;
    private final AttributeModifier.Operation operation;

    /**
     * The slot's UUID, not the name, identifies the modifier, so the name only labels it.
     */
    protected AttributeBonusAbility(Supplier<Attribute> attribute, String name, double amount, AttributeModifier.Operation operation) {
        this.attribute = attribute;
        this.name = name;
        this.amount = amount;
        this.operation = operation;
    }

    @Override
    public void onEquip(AbstractLGGEntity golem, UUID crystalModifier) {
        // The slot re-applies its item on every change, so an earlier modifier is removed first.
        AttributeInstance instance = golem.m_21051_(attribute.get());
        instance.m_22120_(crystalModifier);
        instance.m_22125_(new AttributeModifier(crystalModifier, name, amount, operation));
    }

    @Override
    public void onUnEquip(AbstractLGGEntity golem, UUID crystalModifier) {
        // Removal is by UUID, so only this slot's modifier goes; other slots' modifiers on the
        // same attribute stay.
        golem.m_21051_(attribute.get()).m_22120_(crystalModifier);
    }
}
