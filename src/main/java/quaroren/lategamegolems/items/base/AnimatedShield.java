/*
 * Two-slot shield item whose constructors all lead into the last one, filling in new Properties
 * and false for playAnimation where these are omitted. Its tooltip always adds "Takes 2 Slots"
 * before the stored lines.
 */
package quaroren.lategamegolems.items.base;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class AnimatedShield extends AnimatedItem {
    private final List<Component> lines;


    public AnimatedShield() {
        this(false);
    }

    public AnimatedShield(Component ... line) {
        this(false, line);
    }

    public AnimatedShield(boolean playAnimation) {
        // Passes a single Component.m_237119_() as a line, so lines holds one entry rather than
        // being empty.
        this(playAnimation, Component.m_237119_());
    }

    public AnimatedShield(boolean playAnimation, Component ... line) {
        this(new Properties(), playAnimation, line);
    }

    public AnimatedShield(Properties properties, Component ... line) {
        this(properties, false, line);
    }

    public AnimatedShield(Properties properties, boolean playAnimation,  Component ... line) {
        super(properties, playAnimation);
        // List.of makes an unmodifiable copy and rejects null entries with a NullPointerException.
        this.lines = List.of(line);
    }

    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
        super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
        pTooltipComponents.add(Component.m_237113_("Takes 2 Slots").m_130940_(ChatFormatting.YELLOW));
        pTooltipComponents.addAll(lines);
    }


}
