/*
 * Defines a golem weapon item whose code, as shown, only builds a seven-line tooltip; its
 * inventory tick forwards unchanged to Item. Range, damage and speed figures appear only as fixed
 * display text and are not derived from any field, so the strings must be edited by hand to stay
 * in step with the weapon.
 */
package quaroren.lategamegolems.items;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class FlamerItem extends Item {
    public FlamerItem(Properties pProperties) {
        super(pProperties);
    }

    /**
     * Overrides only to delegate, so per-tick behaviour in an inventory is exactly that of Item.
     */
    @Override
    public void inventoryTick(ItemStack pStack, Level pLevel, Entity player, int pSlotId, boolean pSelected) {
        super.inventoryTick(pStack, pLevel, player, pSlotId, pSelected);
    }

    @Override
    public void appendHoverText(ItemStack pStack, TooltipContext pContext, List<Component> pTooltipComponents, TooltipFlag pTooltipFlag) {
        // The base call comes first, so any lines Item adds appear above the weapon stats.
        super.appendHoverText(pStack, pContext, pTooltipComponents, pTooltipFlag);

        pTooltipComponents.add(Component.translatable("TYPE: SPECIAL-WEAPON").withStyle(ChatFormatting.GREEN));

        pTooltipComponents.add(Component.translatable("Deals Fire damage").withStyle(ChatFormatting.GOLD));

        pTooltipComponents.add(Component.translatable("Range: 7 blocks").withStyle(ChatFormatting.BLUE));
        // The damage figures are literal text used as a translation key; a language entry must
        // match this whole string, punctuation included, to replace it.
        pTooltipComponents.add(Component.translatable("Damage Per Second: 5.0 - 0.6 (damage lessens with distance).").withStyle(ChatFormatting.BLUE));

        pTooltipComponents.add(Component.translatable("Does not harm Players, Golems and Villagers.").withStyle(ChatFormatting.DARK_AQUA));
        pTooltipComponents.add(Component.translatable("Only Golem can use it.").withStyle(ChatFormatting.RED));

        // The restriction lines come last and in red, after the blue stat lines and the dark-aqua
        // targeting line.
        pTooltipComponents.add(Component.translatable("-15% movement speed while firing").withStyle(ChatFormatting.RED));
    }
}
