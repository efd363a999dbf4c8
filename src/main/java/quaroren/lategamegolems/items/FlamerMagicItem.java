/*
 * Tooltip-only weapon item with the same structure and line order as the fire flamer item. It
 * differs only in the damage type, that line's colour and the damage figures. The inventory tick
 * forwards unchanged to Item, and every stat appears as fixed display text rather than a value the
 * code computes.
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

public class FlamerMagicItem extends Item {
    public FlamerMagicItem(Properties pProperties) {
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

        // Aqua here, where the fire variant uses gold, is the only visual cue separating the two
        // items' damage types.
        pTooltipComponents.add(Component.translatable("Deals Magic damage").withStyle(ChatFormatting.AQUA));

        pTooltipComponents.add(Component.translatable("Range: 7 blocks").withStyle(ChatFormatting.BLUE));
        // Unlike the fire variant's string, this key has no trailing period, so translations for
        // the two items need separate, exactly matching keys.
        pTooltipComponents.add(Component.translatable("Damage Per Second: 5.5 - 1.0 (damage lessens with distance)").withStyle(ChatFormatting.BLUE));

        pTooltipComponents.add(Component.translatable("Does not harm Players, Golems and Villagers.").withStyle(ChatFormatting.DARK_AQUA));
        pTooltipComponents.add(Component.translatable("Only Golem can use it.").withStyle(ChatFormatting.RED));

        pTooltipComponents.add(Component.translatable("-15% movement speed while firing").withStyle(ChatFormatting.RED));
    }
}
