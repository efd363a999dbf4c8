/*
 * Groups three plain golem shield item types as static nested classes, which differ only in the
 * tooltip lines each appends after the base item's own. None of them has animation, custom
 * rendering or stored state. Their resistance, reflection and speed figures exist only as tooltip
 * text.
 */
package quaroren.lategamegolems.items;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

public class Shields {

    /**
     * The basic shield, which adds just a type line and a 20% resistance line.
     */
    public static class ShieldItem extends Item {
        public ShieldItem(Properties pProperties) {
            super(pProperties);
        }

        @Override
        public void appendHoverText(ItemStack pStack, TooltipContext pContext, List<Component> components, TooltipFlag pTooltipFlag) {
            super.appendHoverText(pStack, pContext, components, pTooltipFlag);
            components.add(Component.translatable("TYPE: HEAVY-SPECIAL-WEAPON").withStyle(ChatFormatting.GREEN));
            components.add(Component.translatable("Provides 20% Damage Resistance.").withStyle(ChatFormatting.BLUE));
        }
    }

    /**
     * Claims slightly less resistance than ShieldItem and adds damage reflection, as described by
     * its extra tooltip lines.
     */
    public static class ThornShieldItem extends Item {
        public ThornShieldItem(Properties pProperties) {
            super(pProperties);
        }

        @Override
        public void appendHoverText(ItemStack pStack, TooltipContext pContext, List<Component> components, TooltipFlag pTooltipFlag) {
            super.appendHoverText(pStack, pContext, components, pTooltipFlag);
            components.add(Component.translatable("TYPE: HEAVY-SPECIAL-WEAPON").withStyle(ChatFormatting.GREEN));
            components.add(Component.translatable("Provides 18% Damage Resistance.").withStyle(ChatFormatting.BLUE));
            // Going by the text, the reflected amount is 10% of the hit plus 3, so a 40-damage hit
            // would send back 4 + 3 = 7.
            components.add(Component.translatable("Reflects 10% Incoming Damage + 3 Damage Back to Target").withStyle(ChatFormatting.YELLOW));
            // Going by the stated cap, a golem with 100 max HP could reflect at most 50 + 50 = 100
            // damage.
            components.add(Component.translatable("(Max Damage Reflect: 50% of Golems Max HP + 50)").withStyle(ChatFormatting.DARK_GRAY));
        }
    }

    /**
     * Offers the highest claimed resistance, with a movement speed penalty as the trade-off.
     */
    public static class HeavyShieldItem extends Item {
        public HeavyShieldItem(Properties pProperties) {
            super(pProperties);
        }

        @Override
        public void appendHoverText(ItemStack pStack, TooltipContext pContext, List<Component> components, TooltipFlag pTooltipFlag) {
            super.appendHoverText(pStack, pContext, components, pTooltipFlag);
            components.add(Component.translatable("TYPE: HEAVY-SPECIAL-WEAPON").withStyle(ChatFormatting.GREEN));
            components.add(Component.translatable("Provides 35% Damage Resistance.").withStyle(ChatFormatting.BLUE));
            // The leading space is part of the key, so it also appears in the displayed text.
            components.add(Component.translatable(" -15% Golems Movement Speed").withStyle(ChatFormatting.RED));
        }
    }
}
