// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/** One slot of a menu: a slot of a container, drawn at x, y. */
public class Slot {
    private final int slot;
    public final Container container;
    public int f_40219_; // index in the menu
    public final int f_40220_; // x
    public final int f_40221_; // y

    public Slot(Container container, int slot, int x, int y) {
        this.container = container;
        this.slot = slot;
        this.f_40220_ = x;
        this.f_40221_ = y;
    }

    /** Forge: the slot's index in its container. */
    public int getSlotIndex() { return slot; }

    public ItemStack m_7993_() { return container.getItem(slot); } // getItem

    public boolean m_6657_() { return !m_7993_().m_41619_(); } // hasItem

    public void m_5852_(ItemStack stack) { // set
        container.setItem(slot, stack);
        m_6654_();
    }

    /** setByPlayer: a player put this stack here. */
    public void setByPlayer(ItemStack stack) { m_5852_(stack); }

    public void m_6654_() { container.setChanged(); } // setChanged

    public int m_6641_() { return container.getMaxStackSize(); } // getMaxStackSize

    public int m_5866_(ItemStack stack) { return Math.min(m_6641_(), stack.getMaxStackSize()); } // getMaxStackSize(stack)

    public boolean m_5857_(ItemStack stack) { return true; } // mayPlace

    public boolean mayPickup(Player player) { return true; }

    public boolean m_6659_() { return true; } // isActive

    public ItemStack m_6201_(int n) { return container.removeItem(slot, n); } // remove

    public void onTake(Player player, ItemStack stack) { m_6654_(); }

    /** Puts up to n of the stack in; returns what is left of it. */
    public ItemStack safeInsert(ItemStack stack, int n) {
        if (stack.m_41619_() || !m_5857_(stack)) return stack;
        ItemStack cur = m_7993_();
        int k = Math.min(Math.min(n, stack.m_41613_()), m_5866_(stack) - cur.m_41613_());
        if (k <= 0) return stack;
        if (cur.m_41619_()) setByPlayer(stack.split(k));
        else if (ItemStack.isSameItemSameTags(cur, stack)) {
            stack.m_41774_(k);
            cur.grow(k);
            setByPlayer(cur);
        }
        return stack;
    }

    /** Takes up to min(n, limit) items out, if the player may. */
    public ItemStack safeTake(int n, int limit, Player player) {
        if (!mayPickup(player)) return ItemStack.f_41583_;
        // Minecraft also refuses a partial take when the slot rejects its own item; this stub
        // skips that.
        ItemStack taken = m_6201_(Math.min(n, limit));
        if (m_7993_().m_41619_()) m_5852_(ItemStack.f_41583_);
        if (!taken.m_41619_()) onTake(player, taken);
        return taken;
    }
}
