/*
 * Item whose tooltip is extended by a line list built once in the constructor: an optional effect
 * line, an optional no-stack warning, then the caller's lines, all appended after the inherited
 * tooltip.
 */
package quaroren.lategamegolems.items.base;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class AnimatedGem extends AnimatedItem {

    private final List<Component> lines;

    public AnimatedGem(Properties properties, String effect, ChatFormatting color, boolean stackable, List<Component> line, boolean playAnimation) {
        super(properties, playAnimation);

        this.lines = new ArrayList<>();

        // An empty effect string skips the line; otherwise it reads as a blue "Effect: " followed
        // by the effect in yellow.
        if (!effect.isEmpty())
            lines.add(Component.m_237113_("Effect: ").m_130940_(ChatFormatting.BLUE).m_7220_(Component.m_237113_(effect).m_130940_(ChatFormatting.YELLOW)));
        if (!stackable)
            lines.add(Component.m_237113_("Does Not Stack.").m_130940_(ChatFormatting.RED));

        lines.addAll(line);
    }

    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
        super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
        pTooltipComponents.addAll(lines);
    }

}
