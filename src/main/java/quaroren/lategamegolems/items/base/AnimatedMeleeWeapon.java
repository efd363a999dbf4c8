/*
 * GeckoLib-animated melee weapon. Held in the main hand, it gives the holder attribute modifiers
 * built by MeleeWeapon.createAttributes. The constructor also builds the tooltip stat lines once,
 * in a fixed order: damage, knockback, sweeping damage, sweep radius, range, speed, a no-sweep
 * notice, then the caller's lines. Each tooltip shows the two header lines followed by that
 * prebuilt list.
 */
package quaroren.lategamegolems.items.base;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import java.util.ArrayList;
import java.util.List;

import quaroren.lategamegolems.items.MeleeWeapon;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/**
 * The GeckoLib-rendered twin of MeleeWeapon: the same player modifiers and stat tooltip.
 */
public class AnimatedMeleeWeapon extends AnimatedItem {

    private final Component desc = Component.m_237113_("Weapon Stats When Held")
            .m_130940_(ChatFormatting.BLUE);

    private final Component desc2 = Component.m_237113_("By ").m_130940_(ChatFormatting.BLUE)
            .m_7220_(Component.m_237113_("Upgraded Golem").m_130944_(ChatFormatting.BLUE, ChatFormatting.UNDERLINE));

    private final List<Component> components = new ArrayList<>();
    private final Multimap<Attribute, AttributeModifier> defaultModifiers;

    /**
     * damage, knockback, sweepDamage, range and speed are fractions, shown as percents.
     * sweepRadius is in degrees. The plr values feed the holder's modifiers.
     */
    public AnimatedMeleeWeapon(Item.Properties itemProperties, float plrDamage, float plrAttackSpeed, int plrSpeed, float damage,
                               float knockback, float sweepDamage, int sweepRadius, float range, float speed, List<Component> lines, boolean animated) {
        super(itemProperties, animated);
        // Same offsets as MeleeWeapon: player base damage 1 and attack speed 4, movement per thousand.
        this.defaultModifiers = MeleeWeapon.createAttributes(plrDamage - 1, plrAttackSpeed - 4, plrSpeed * 0.001f);

        addStat(damage, "Damage");
        addStat(knockback, "Knockback");
        addStat(sweepDamage, "Sweeping Damage");
        // A positive radius gives a green line here. Zero or less gives the red notice after the
        // speed line instead.
        if (sweepRadius > 0) {
            components.add(Component.m_237113_(" +" + sweepRadius + "\u00b0 Sweeping Radius")
                    .m_130940_(ChatFormatting.GREEN));
        }
        addStat(range, "Range");
        addStat(speed, "Speed");
        if (sweepRadius <= 0) {
            components.add(Component.m_237113_(" Has No Sweeping Radius")
                    .m_130940_(ChatFormatting.RED));
        }
        components.addAll(lines);
    }

    /**
     * One MeleeWeapon stat line: the fraction as a whole percent, green with "+" or red.
     */
    private void addStat(float value, String name) {
        // Math.round returns an int that is stored back in a float, so 0.125 becomes 13 and shows
        // as "+13.0% Damage". A value that rounds to 0, such as 0.004, adds no line at all.
        value = Math.round(value * 100);
        if (value > 0) {
            components.add(Component.m_237113_(" +" + value + "% " + name).m_130940_(ChatFormatting.GREEN));
        } else if (value < 0) {
            components.add(Component.m_237113_(" " + value + "% " + name).m_130940_(ChatFormatting.RED));
        }
    }

    @Override
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot pEquipmentSlot) {
        // Every other slot gets an empty map, so the modifiers apply only while the item is in the
        // main hand.
        return pEquipmentSlot != EquipmentSlot.MAINHAND ? ImmutableMultimap.of() : this.defaultModifiers;
    }

    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
        super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
        // The headers go after the default tooltip and before the stat lines, so the stats always
        // appear under "Weapon Stats When Held".
        pTooltipComponents.add(desc);
        pTooltipComponents.add(desc2);
        pTooltipComponents.addAll(components);
    }
}
