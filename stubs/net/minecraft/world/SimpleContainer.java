// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.world;

import java.util.Arrays;
import net.minecraft.world.item.ItemStack;

public class SimpleContainer implements Container {
    private final ItemStack[] items;

    public SimpleContainer(int size) {
        items = new ItemStack[size];
        Arrays.fill(items, ItemStack.f_41583_);
    }

    public int getContainerSize() { return items.length; }

    public ItemStack getItem(int slot) { return slot >= 0 && slot < items.length ? items[slot] : ItemStack.f_41583_; }

    public ItemStack removeItem(int slot, int n) {
        ItemStack s = getItem(slot);
        if (s.m_41619_() || n <= 0) return ItemStack.f_41583_;
        ItemStack out = s.split(n);
        if (s.m_41619_()) items[slot] = ItemStack.f_41583_;
        // setChanged is the interface's empty default here, whereas vanilla SimpleContainer
        // notifies its listeners.
        setChanged();
        return out;
    }

    public void setItem(int slot, ItemStack stack) {
        items[slot] = stack;
        if (!stack.m_41619_() && stack.m_41613_() > getMaxStackSize()) stack.setCount(getMaxStackSize());
        setChanged();
    }
}
