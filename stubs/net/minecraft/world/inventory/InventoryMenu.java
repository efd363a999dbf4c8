// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.world.inventory;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * The player's own menu: 0 crafting result and 1-4 crafting grid (slots only, no recipes here), 5-8 armour (head first),
 * 9-35 main inventory, 36-44 hotbar, 45 offhand.
 */
public class InventoryMenu extends AbstractContainerMenu {
    public InventoryMenu(Inventory inventory) {
        super(null, 0);
        SimpleContainer craft = new SimpleContainer(5);
        m_38897_(new Slot(craft, 0, 154, 28) {
            @Override
            public boolean m_5857_(ItemStack stack) { return false; }
        });
        for (int i = 0; i < 4; i++) m_38897_(new Slot(craft, 1 + i, 98 + i % 2 * 18, 18 + i / 2 * 18));
        for (int i = 0; i < 4; i++) {
            // Any item fits here, one per slot, while Minecraft's armour slots take only gear for
            // their body part.
            m_38897_(new Slot(inventory, 39 - i, 8, 8 + i * 18) {
                @Override
                public int m_6641_() { return 1; }
            });
        }
        for (int row = 0; row < 3; row++)
            for (int col = 0; col < 9; col++) m_38897_(new Slot(inventory, col + (row + 1) * 9, 8 + col * 18, 84 + row * 18));
        for (int col = 0; col < 9; col++) m_38897_(new Slot(inventory, col, 8 + col * 18, 142));
        m_38897_(new Slot(inventory, 40, 77, 62));
    }

    @Override
    public ItemStack m_7648_(Player player, int index) { // quickMoveStack
        Slot slot = m_38853_(index);
        if (!slot.m_6657_()) return ItemStack.f_41583_;
        ItemStack stack = slot.m_7993_();
        ItemStack before = stack.m_41777_();
        boolean moved;
        // Minecraft first tries an empty armour slot for armour; this stub does not.
        if (index >= 9 && index < 36) moved = m_38903_(stack, 36, 45, false);
        else if (index >= 36 && index < 45) moved = m_38903_(stack, 9, 36, false);
        else moved = m_38903_(stack, 9, 45, false);
        if (!moved) return ItemStack.f_41583_;
        if (stack.m_41619_()) slot.m_5852_(ItemStack.f_41583_);
        else slot.m_6654_();
        return before;
    }

    @Override
    public boolean m_6875_(Player player) { return true; } // stillValid
}
