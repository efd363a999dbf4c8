package quaroren.lategamegolems.items;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/**
 * <p>
 * A simple subclass of {@link Item} that represents a shield-like item.
 * It displays a tooltip with additional usage info such as "Takes 2 Slots"
 * and any extra lines passed during construction.
 * </p>
 */
public class Shield extends Item {
    private final List<Component> lines;

    /**
     * <p>Creates a shield item without additional tooltip lines.</p>
     */
    public Shield() {
        super(new Item.Properties());
        // With no extra lines the list is empty, so the tooltip shows only the slot note.
        this.lines = List.of();
    }

    /**
     * <p>Creates a shield item with optional tooltip lines.</p>
     *
     * @param line Zero or more {@link Component} instances to append to the tooltip.
     */
    public Shield(Component... line) {
        super(new Item.Properties());
        // List.of rejects null elements, so any null Component passed here throws at construction.
        this.lines = List.of(line);
    }

    /**
     * <p>Adds tooltip lines to the item when hovering over it in the inventory.
     * The first line always indicates "Takes 2 Slots", followed by any
     * additional lines passed during construction.</p>
     *
     * @param pStack           The item stack being hovered over.
     * @param pLevel           The level the player is in, can be {@code null}.
     * @param components       The list of tooltip lines to append to.
     * @param pIsAdvanced      Whether the player has advanced tooltips enabled.
     */
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> components, TooltipFlag pIsAdvanced) {
        super.m_7373_(pStack, pLevel, components, pIsAdvanced);
        components.add(Component.m_237113_("Takes 2 Slots").m_130940_(ChatFormatting.YELLOW));
        // The extra lines always come after the "Takes 2 Slots" line.
        components.addAll(lines);
    }
}
