/*
 * Defines a sword-based weapon item whose player attribute bonuses and tooltip text are fixed at
 * construction. The constructor turns the player stat arguments into main-hand attribute
 * modifiers. It also converts the golem stat fractions into percent lines, green when positive and
 * red when negative, followed by the caller's lines. The tooltip shows two header lines and then
 * those lines, after the base tooltip.
 */
package quaroren.lategamegolems.items;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class MeleeWeapon extends SwordItem {

    /**
     * A fixed id for the movement speed modifier, so each built modifier carries the same
     * identity.
     */
    public static final UUID BASE_MOVEMENT_SPEED_ID = UUID.fromString("40727ed0-e635-40a9-937d-0b074223e187");


    private final Component desc = Component.m_237113_("Weapon Stats When Held")
            .m_130940_(ChatFormatting.BLUE);

    private final Component desc2 = Component.m_237113_("By ").m_130940_(ChatFormatting.BLUE)
            .m_7220_(Component.m_237113_("Upgraded Golem").m_130944_(ChatFormatting.BLUE, ChatFormatting.UNDERLINE));


    private final List<Component> components;
    /**
     * Built once and returned for every main-hand request.
     */
    private final Multimap<Attribute, AttributeModifier> defaultModifiers;
    private final float damage;

    public MeleeWeapon(Item.Properties itemProperties, double plrDamage, double plrAttackSpeed, int plrSpeed, float damage,
                       float knockback, float sweeping, int sweepingRadius, float range, float speed, List<Component> lines) {
        // The tier bonuses are passed as zero; the weapon's stats come from defaultModifiers and
        // the damage field instead.
        super(Tiers.NETHERITE, 0, 0, itemProperties);

        // Subtracting 1 and 4 offsets the player's base attack damage and attack speed, so the
        // arguments read as totals. plrDamage 8 and plrAttackSpeed 1.6 give +7 and -2.4, and
        // plrSpeed 20 gives +0.02 movement speed.
        this.defaultModifiers = createAttributes(plrDamage - 1, plrAttackSpeed - 4, plrSpeed * 0.001f);
        // Set from plrDamage before the damage parameter is reassigned below; the field and the
        // parameter hold different values.
        this.damage = (float) (plrDamage - 1);

        components = new ArrayList<>();

        // Converts fractions to whole percents kept as floats. 0.15 becomes 15.0 and prints as
        // "+15.0% Damage", while 0.004 rounds to 0 and its line is skipped.
        damage = Math.round(damage*100);
        knockback = Math.round(knockback*100);
        sweeping = Math.round(sweeping*100);
        range = Math.round(range*100);
        speed = Math.round(speed*100);

        if (damage != 0) {
            if (damage > 0) {
                components.add(Component.m_237113_(" +" + damage + "% Damage")
                        .m_130940_(ChatFormatting.GREEN));
            } else {
                // Negative values carry their own minus sign, so only a space is put in front.
                components.add(Component.m_237113_(" " + damage + "% Damage")
                        .m_130940_(ChatFormatting.RED));
            }
        }
        if (knockback != 0) {
            if (knockback > 0) {
                components.add(Component.m_237113_(" +" + knockback + "% Knockback")
                        .m_130940_(ChatFormatting.GREEN));
            } else {
                components.add(Component.m_237113_(" " + knockback + "% Knockback")
                        .m_130940_(ChatFormatting.RED));
            }
        }
        if (sweeping != 0) {
            if (sweeping > 0) {
                components.add(Component.m_237113_(" +" + sweeping + "% Sweeping Damage")
                        .m_130940_(ChatFormatting.GREEN));
            } else {
                components.add(Component.m_237113_(" " + sweeping + "% Sweeping Damage")
                        .m_130940_(ChatFormatting.RED));
            }
        }
        // The radius is shown in degrees and only when positive; zero or a negative value gets the
        // red notice below instead.
        if (sweepingRadius > 0) {
            components.add(Component.m_237113_(" +" + sweepingRadius + "\u00b0 Sweeping Radius")
                    .m_130940_(ChatFormatting.GREEN));
        }
        if (range != 0) {
            if (range > 0) {
                components.add(Component.m_237113_(" +" + range + "% Range")
                        .m_130940_(ChatFormatting.GREEN));
            } else {
                components.add(Component.m_237113_(" " + range + "% Range")
                        .m_130940_(ChatFormatting.RED));
            }
        }
        if (speed != 0) {
            if (speed > 0) {
                components.add(Component.m_237113_(" +" + speed + "% Speed")
                        .m_130940_(ChatFormatting.GREEN));
            } else {
                components.add(Component.m_237113_(" " + speed + "% Speed")
                        .m_130940_(ChatFormatting.RED));
            }
        }
        //add if weapon has no sweeping radius
        if (sweepingRadius <= 0) {
            components.add(Component.m_237113_(" Has No Sweeping Radius")
                    .m_130940_(ChatFormatting.RED));
        }

        components.addAll(lines);
    }

    @Override
    public int getMaxStackSize(ItemStack stack) {
        // This override reports 64 for every stack, whatever the item properties set.
        return 64;
    }

    @Override
    public float m_43299_() {
        // Returns the plrDamage - 1 value stored in the constructor, not a tier-derived damage.
        return this.damage;
    }

    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot pEquipmentSlot) {
        // Modifiers apply only in the main hand; other slots get none.
        return pEquipmentSlot != EquipmentSlot.MAINHAND ? ImmutableMultimap.of() : this.defaultModifiers;
    }

    public static Multimap<Attribute, AttributeModifier> createAttributes(double playerDamage, double playerAttackSpeed, double playerSpeed) {
        ImmutableMultimap.Builder<Attribute, AttributeModifier> builder = ImmutableMultimap.builder();
        // All three modifiers use ADDITION, so each value is added directly to its attribute. The
        // first two reuse ids inherited from the item superclass, and the third uses
        // BASE_MOVEMENT_SPEED_ID.
        return builder.put(Attributes.f_22281_, new AttributeModifier(f_41374_, "Weapon modifier", playerDamage, AttributeModifier.Operation.ADDITION))
                .put(Attributes.f_22283_, new AttributeModifier(f_41375_, "Weapon modifier", playerAttackSpeed, AttributeModifier.Operation.ADDITION))
                .put(Attributes.f_22279_, new AttributeModifier(BASE_MOVEMENT_SPEED_ID, "Weapon modifier", playerSpeed, AttributeModifier.Operation.ADDITION))
                .build();
    }


    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
        super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
        // The header lines go before the stat lines, and all of them follow the base tooltip.
        pTooltipComponents.add(desc);
        pTooltipComponents.add(desc2);
        pTooltipComponents.addAll(components);
    }
}
