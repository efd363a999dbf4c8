/*
 * Defines an item whose tooltip gets fixed extra lines built once in the constructor. These are an
 * optional coloured effect line, a red notice when the gem is marked non-stackable, then any lines
 * the caller passes in. In this class the stackable flag only controls that notice.
 */
package quaroren.lategamegolems.items;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class Gem extends Item {

    private final List<Component> lines = new ArrayList<>();

    public Gem(String effect, ChatFormatting color, boolean stackable, List<Component> line) {
        super(new Properties());

        if (!effect.isEmpty()) {
            lines.add(Component.m_237113_("Effect: ").m_130940_(ChatFormatting.BLUE)
                    .m_7220_(Component.m_237113_(effect).m_130940_(ChatFormatting.YELLOW)));
        }
        if (!stackable) {
            lines.add(Component.m_237113_("Does Not Stack.").m_130940_(ChatFormatting.RED));
        }
        lines.addAll(line);
    }

    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
        super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);

        // The prebuilt lines are appended after the base tooltip, in constructor order, for every
        // stack of this item.
        pTooltipComponents.addAll(lines);
    }
}
