/*
 * Defines five item types, nested as static classes, whose only custom behaviour is the tooltip
 * each adds when its stack is hovered. Every class passes its Properties straight to Item. In
 * appendHoverText, each one first lets the base class add its lines, then appends a green "TYPE:
 * DEATH-MODULE" header and its own coloured description lines. The caller supplies the tooltip
 * list and these methods only append to it, so lines appear on screen in call order. The classes
 * hold no fields and share no state.
 */
package quaroren.lategamegolems.items;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

/**
 * Holder with no members of its own; the nested classes are static so each can be constructed and
 * registered without an instance of this outer class.
 */
public class DeathProcessItems {
    public static class DeactivateDeathProcessItem extends Item {

        public DeactivateDeathProcessItem(Properties pProperties) {
            super(pProperties);
        }

        @Override
        public void appendHoverText(ItemStack pStack, TooltipContext pContext, List<Component> pTooltipComponents, TooltipFlag pTooltipFlag) {
            // The base call comes first, so anything Item contributes sits above the module lines.
            super.appendHoverText(pStack, pContext, pTooltipComponents, pTooltipFlag);
            // Each string is passed as a translation key: a language entry with this exact key
            // replaces the text, and otherwise the string itself is shown as written.
            pTooltipComponents.add(Component.translatable("TYPE: DEATH-MODULE").withStyle(ChatFormatting.GREEN));
            pTooltipComponents.add(Component.translatable("Upon death, the golem turns into a deactivated golem.").withStyle(ChatFormatting.BLUE));
            pTooltipComponents.add(Component.translatable("Deactivated golems have 20 HP.").withStyle(ChatFormatting.BLUE));
            pTooltipComponents.add(Component.translatable("Use a repair kit on the deactivated golem to restore it.").withStyle(ChatFormatting.YELLOW));

        }
    }

    /**
     * Tooltip matches the deactivate module except for one extra two-colour line placed before the
     * closing yellow line.
     */
    public static class DeactivateAndTeleportDeathProcessItem extends Item {
        public DeactivateAndTeleportDeathProcessItem(Properties pProperties) {
            super(pProperties);
        }

        @Override
        public void appendHoverText(ItemStack pStack, TooltipContext pContext, List<Component> pTooltipComponents, TooltipFlag pTooltipFlag) {
            super.appendHoverText(pStack, pContext, pTooltipComponents, pTooltipFlag);
            pTooltipComponents.add(Component.translatable("TYPE: DEATH-MODULE").withStyle(ChatFormatting.GREEN));
            pTooltipComponents.add(Component.translatable("Upon death, the golem turns into a deactivated golem.").withStyle(ChatFormatting.BLUE));
            pTooltipComponents.add(Component.translatable("Deactivated golems have 20 HP.").withStyle(ChatFormatting.BLUE));
            // append attaches a child component that keeps its own style, so one tooltip row shows
            // the aqua label followed by the light-purple text.
            pTooltipComponents.add(Component.translatable("On Equip: ").withStyle(ChatFormatting.AQUA).append(Component.translatable("sets teleport location.").withStyle(ChatFormatting.LIGHT_PURPLE)));
            pTooltipComponents.add(Component.translatable("Use this repair kit on the deactivated golem to restore it.").withStyle(ChatFormatting.YELLOW));

        }
    }

    /**
     * Longest tooltip in the group, at nine lines. Nothing here computes the explosion,
     * resistance, trigger or cooldown values; they exist only as display text.
     */
    public static class ExplodeDeathProcessItem extends Item {
        public ExplodeDeathProcessItem(Properties pProperties) {
            super(pProperties);
        }

        @Override
        public void appendHoverText(ItemStack pStack, TooltipContext pContext, List<Component> pTooltipComponents, TooltipFlag pTooltipFlag) {
            super.appendHoverText(pStack, pContext, pTooltipComponents, pTooltipFlag);
            pTooltipComponents.add(Component.translatable("TYPE: DEATH-MODULE").withStyle(ChatFormatting.GREEN));
            pTooltipComponents.add(Component.translatable("Upon death, the golem would violently explode" ).withStyle(ChatFormatting.RED));
            pTooltipComponents.add(Component.translatable("Explosion scales with Golem's Tier Upgrade" ).withStyle(ChatFormatting.RED));
            pTooltipComponents.add(Component.translatable("Explosion will harm only Monsters!" ).withStyle(ChatFormatting.YELLOW));
            pTooltipComponents.add(Component.translatable(" +75% Explosion Resistance").withStyle(ChatFormatting.AQUA));
            pTooltipComponents.add(Component.translatable("Grants the golem Explosion Ability" ).withStyle(ChatFormatting.WHITE));
            // The leading spaces indent these three gray lines under the ability line. Because the
            // whole string is the key, a translation replaces the spaces too and must supply its
            // own indent.
            pTooltipComponents.add(Component.translatable("    Ability Trigger: Golems health below 50%").withStyle(ChatFormatting.GRAY));
            pTooltipComponents.add(Component.translatable("    Ability Cooldown: 1 minute").withStyle(ChatFormatting.GRAY));
            pTooltipComponents.add(Component.translatable("    Ability does not kill the golem!" ).withStyle(ChatFormatting.GRAY));

        }
    }

    public static class SelfRepairDeathProcessItem extends Item {
        public SelfRepairDeathProcessItem(Properties pProperties) {
            super(pProperties);
        }

        @Override
        public void appendHoverText(ItemStack pStack, TooltipContext pContext, List<Component> pTooltipComponents, TooltipFlag pTooltipFlag) {
            super.appendHoverText(pStack, pContext, pTooltipComponents, pTooltipFlag);
            pTooltipComponents.add(Component.translatable("TYPE: DEATH-MODULE").withStyle(ChatFormatting.GREEN));

            // One add call makes one tooltip row, so the appended red sentence stays on the same
            // row as the blue one instead of starting a new line.
            pTooltipComponents.add(Component.translatable("Upon death, restores the golem if it is not on cooldown.").withStyle(ChatFormatting.BLUE)
                    .append(Component.translatable(" Otherwise, the golem is deactivated.").withStyle(ChatFormatting.RED)));
            pTooltipComponents.add(Component.translatable("When Cooldown ends, it can restore the golem once more.").withStyle(ChatFormatting.DARK_AQUA)
                    .append(Component.translatable(" Otherwise, repairs deactivated Golem!").withStyle(ChatFormatting.GOLD)));
        }
    }

    public static class SelfRepairTeleportDeathProcessItem extends Item {
        public SelfRepairTeleportDeathProcessItem(Properties pProperties) {
            super(pProperties);
        }

        @Override
        public void appendHoverText(ItemStack pStack, TooltipContext pContext, List<Component> pTooltipComponents, TooltipFlag pTooltipFlag) {
            super.appendHoverText(pStack, pContext, pTooltipComponents, pTooltipFlag);
            pTooltipComponents.add(Component.translatable("TYPE: DEATH-MODULE").withStyle(ChatFormatting.GREEN));

            // Chained append calls join three segments into a single row coloured blue, red and
            // light purple. The trailing space in the red segment separates it from the final
            // words.
            pTooltipComponents.add(Component.translatable("Upon death, restores the golem if it is not on cooldown.").withStyle(ChatFormatting.BLUE)
                    .append(Component.translatable(" Otherwise, the golem is deactivated ").withStyle(ChatFormatting.RED))
                    .append(Component.translatable("and teleported.").withStyle(ChatFormatting.LIGHT_PURPLE)));

            // Same two-colour row as the plain self-repair module, so the teleport variant adds
            // only the purple segment above.
            pTooltipComponents.add(Component.translatable("When Cooldown ends, it can restore the golem once more.").withStyle(ChatFormatting.DARK_AQUA)
                    .append(Component.translatable(" Otherwise, repairs deactivated Golem!").withStyle(ChatFormatting.GOLD)));
        }
    }

}
