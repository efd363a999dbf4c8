package quaroren.lategamegolems.items;

import java.util.ArrayList;
import java.util.List;

import quaroren.lategamegolems.helper.ChanceEngineItems;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/**
 * <p>An item that represents an upgrade to be used in a golem upgrader with tooltips showing
 * how it modifies various attributes such as health, armor, and damage.</p>
 */
public class Upgrade extends Item {
    private final List<Component> lines = new ArrayList<>();
    private final boolean chances;

    /**
     * <p>Constructs an {@code Upgrade} item with specific stat modifications to be shown in the tooltip.</p>
     *
     * @param chances         Whether chance percentages should be included in the tooltip.
     * @param hp              Health percentage modifier.
     * @param armor           Flat armor bonus.
     * @param armorToughness  Armor toughness bonus.
     * @param damage          Flat melee damage bonus.
     * @param damageResistance Damage resistance percentage.
     * @param meleeDamage     Melee damage percentage bonus.
     * @param attackSpeed     Attack speed percentage bonus.
     * @param movementSpeed   Movement speed percentage bonus.
     * @param lines           Additional tooltip lines to include.
     */
    public Upgrade(boolean chances, int hp, int armor, int armorToughness, int damage, int damageResistance, int meleeDamage, int attackSpeed, int movementSpeed, List<Component> lines) {
        super(new Item.Properties());
        this.chances = chances;
        // Zero values add no line, so each stat shows only when the upgrade changes it.
        if (hp != 0) {
            if (hp > 0) {
                this.lines.add(Component.m_237113_(" +" + hp + "% ").m_130940_(ChatFormatting.GREEN).m_7220_(Component.m_237113_("HP").m_130940_(ChatFormatting.DARK_GREEN)));
            } else {
                this.lines.add(Component.m_237113_(" " + hp + "% ").m_130940_(ChatFormatting.RED).m_7220_(Component.m_237113_("HP").m_130940_(ChatFormatting.DARK_RED)));
            }
        }
        if (armor != 0) {
            // Armor and toughness always get a "+" and green colour, so a negative value would
            // read as "+-2".
            this.lines.add(Component.m_237113_(" +" + armor + " ").m_130940_(ChatFormatting.GREEN).m_7220_(Component.m_237113_("Armor").m_130940_(ChatFormatting.DARK_GREEN)));
        }
        if (armorToughness != 0) {
            this.lines.add(Component.m_237113_(" +" + armorToughness + " ").m_130940_(ChatFormatting.GREEN).m_7220_(Component.m_237113_("Armor Toughness").m_130940_(ChatFormatting.DARK_GREEN)));
        }
        if (damage != 0) {
            if (damage > 0) {
                this.lines.add(Component.m_237113_(" +" + damage + " ").m_130940_(ChatFormatting.GREEN).m_7220_(Component.m_237113_("Melee Damage").m_130940_(ChatFormatting.DARK_GREEN)));
            } else {
                this.lines.add(Component.m_237113_(" " + damage + " ").m_130940_(ChatFormatting.RED).m_7220_(Component.m_237113_("Melee Damage").m_130940_(ChatFormatting.DARK_RED)));
            }
        }

        if (damageResistance != 0) {
            if (damageResistance > 0) {
                this.lines.add(Component.m_237113_(" +" + damageResistance + "% ").m_130940_(ChatFormatting.GREEN).m_7220_(Component.m_237113_("Damage Resistance").m_130940_(ChatFormatting.DARK_GREEN)));
            } else {
                this.lines.add(Component.m_237113_(" " + damageResistance + "% ").m_130940_(ChatFormatting.RED).m_7220_(Component.m_237113_("Damage Resistance").m_130940_(ChatFormatting.DARK_RED)));
            }
        }

        if (meleeDamage != 0) {
            if (meleeDamage > 0) {
                this.lines.add(Component.m_237113_(" +" + meleeDamage + "% ").m_130940_(ChatFormatting.GREEN).m_7220_(Component.m_237113_("Melee Damage").m_130940_(ChatFormatting.DARK_GREEN)));
            } else {
                this.lines.add(Component.m_237113_(" " + meleeDamage + "% ").m_130940_(ChatFormatting.RED).m_7220_(Component.m_237113_("Melee Damage").m_130940_(ChatFormatting.DARK_RED)));
            }
        }
        if (attackSpeed != 0) {
            if (attackSpeed > 0) {
                // Attack and movement speed add no "+" on positive values, unlike the other stats,
                // e.g. " 10% Attack Speed".
                this.lines.add(Component.m_237113_(" " + attackSpeed + "% ").m_130940_(ChatFormatting.GREEN).m_7220_(Component.m_237113_("Attack Speed").m_130940_(ChatFormatting.DARK_GREEN)));
            } else {
                this.lines.add(Component.m_237113_(" " + attackSpeed + "% ").m_130940_(ChatFormatting.RED).m_7220_(Component.m_237113_("Attack Speed").m_130940_(ChatFormatting.DARK_RED)));
            }
        }
        if (movementSpeed != 0) {
            if (movementSpeed > 0) {
                this.lines.add(Component.m_237113_(" " + movementSpeed + "% ").m_130940_(ChatFormatting.GREEN).m_7220_(Component.m_237113_("Movement Speed").m_130940_(ChatFormatting.DARK_GREEN)));
            } else {
                this.lines.add(Component.m_237113_(" " + movementSpeed + "% ").m_130940_(ChatFormatting.RED).m_7220_(Component.m_237113_("Movement Speed").m_130940_(ChatFormatting.DARK_RED)));
            }
        }
        // The regen line is always shown and scales with hp: 6 + 0.06 × hp hearts per minute, so
        // hp 50 gives 9.0 and hp -100 gives 0.0.
        this.lines.add(Component.m_237113_(" Passive Regeneration: ").m_130940_(ChatFormatting.BLUE).m_7220_(Component.m_237113_(String.format("%.1f", 6F + (0.06F * (float) hp))).m_130940_(ChatFormatting.GREEN)).m_130946_(" Hearts/Min").m_130940_(ChatFormatting.BLUE));
        // The caller's lines follow the generated stat lines and the regen line.
        this.lines.addAll(lines);
    }

    /**
     * <p>Adds tooltip information for this upgrade item, including stat modifiers and chances if applicable.</p>
     *
     * @param pStack          The ItemStack instance.
     * @param pLevel          The level context, may be null.
     * @param tooltipComponents The list of tooltip components to which lines will be added.
     * @param pIsAdvanced     Whether advanced tooltips are enabled.
     */
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> tooltipComponents, TooltipFlag pIsAdvanced) {
        super.m_7373_(pStack, pLevel, tooltipComponents, pIsAdvanced);
        tooltipComponents.addAll(lines);
        // Chance percentages are fetched fresh on every tooltip render rather than stored at
        // construction.
        if (chances) {
            tooltipComponents.addAll(ChanceEngineItems.getUiPercentages());
        }
    }

    /**
     * <p>Formats a weighted item entry with a percentage and name for display in the upgrader tooltip.</p>
     *
     * @param name      The name of the item.
     * @param percentage The percentage chance of the item appearing.
     * @return The formatted string, e.g. " 12.34% Item Name".
     */
    public static String formatWeightedEntry(String name, double percentage) {
        // "%%" prints a literal percent sign; e.g. name "Core" at 12.345 gives " 12.35% Core" with
        // two decimals, using the default locale's number format.
        String percentText = String.format("%.2f%%", percentage);
        return " " + percentText + " " + name;
    }
}
