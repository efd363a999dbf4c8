// Stand-in of Forge for running the mod here, not the real one.
package net.minecraftforge.items.wrapper;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.IItemHandlerModifiable;

/** An item handler over a vanilla Container (such as a player's inventory). */
public class InvWrapper implements IItemHandlerModifiable {
    private final Container inv;

    public InvWrapper(Container inv) {
        this.inv = inv;
    }

    @Override
    public int getSlots() {
        return inv.getContainerSize();
    }

    @Override
    public ItemStack getStackInSlot(int slot) {
        return inv.getItem(slot);
    }

    @Override
    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        if (stack.m_41619_()) return ItemStack.f_41583_;
        ItemStack inSlot = inv.getItem(slot);
        int limit = Math.min(getSlotLimit(slot), stack.getMaxStackSize());
        if (!inSlot.m_41619_()) {
            if (!ItemStack.isSameItemSameTags(stack, inSlot) || inSlot.m_41613_() >= limit) return stack;
            if (!inv.canPlaceItem(slot, stack)) return stack;
            int m = limit - inSlot.m_41613_();
            if (stack.m_41613_() <= m) {
                if (!simulate) {
                    ItemStack copy = stack.m_41777_();
                    copy.grow(inSlot.m_41613_());
                    inv.setItem(slot, copy);
                    inv.setChanged();
                }
                return ItemStack.f_41583_;
            }
            ItemStack rest = stack.m_41777_();
            if (!simulate) {
                ItemStack copy = rest.split(m);
                copy.grow(inSlot.m_41613_());
                inv.setItem(slot, copy);
                inv.setChanged();
            } else rest.m_41774_(m);
            return rest;
        }
        if (!inv.canPlaceItem(slot, stack)) return stack;
        if (stack.m_41613_() <= limit) {
            if (!simulate) {
                inv.setItem(slot, stack.m_41777_());
                inv.setChanged();
            }
            return ItemStack.f_41583_;
        }
        ItemStack rest = stack.m_41777_();
        if (!simulate) {
            inv.setItem(slot, rest.split(limit));
            inv.setChanged();
        } else rest.m_41774_(limit);
        return rest;
    }

    @Override
    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        if (amount == 0) return ItemStack.f_41583_;
        ItemStack inSlot = inv.getItem(slot);
        if (inSlot.m_41619_()) return ItemStack.f_41583_;
        if (simulate) return inSlot.m_41613_() < amount ? inSlot.m_41777_() : inSlot.copyWithCount(amount);
        int m = Math.min(inSlot.m_41613_(), amount);
        ItemStack out = inv.removeItem(slot, m);
        inv.setChanged();
        return out;
    }

    @Override
    public void setStackInSlot(int slot, ItemStack stack) {
        inv.setItem(slot, stack);
    }

    @Override
    public int getSlotLimit(int slot) {
        return inv.getMaxStackSize();
    }

    @Override
    public boolean isItemValid(int slot, ItemStack stack) {
        return inv.canPlaceItem(slot, stack);
    }
}
