/*
 * Item that adds its tooltip lines under the default tooltip. The lines are fixed at construction
 * and the same for every stack.
 */
package quaroren.lategamegolems.items;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/**
 * Death-process module for the golem's death slot; the item itself only shows its tooltip lines.
 */
public class DeathProcess extends Item {
    private final List<Component> lines;

    public DeathProcess(Component... line) {
        super(new Properties());
        // List.of keeps the lines unmodifiable and rejects null entries.
        lines = List.of(line);
    }

    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
        super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
        pTooltipComponents.addAll(lines);
    }
}
