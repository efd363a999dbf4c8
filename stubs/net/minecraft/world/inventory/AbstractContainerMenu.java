// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

/** A menu: slots over containers, synced ints, the stack on the cursor, and click handling. */
public abstract class AbstractContainerMenu {
    public static final int SLOT_CLICKED_OUTSIDE = -999;
    public final List<Slot> f_38839_ = new ArrayList<>(); // slots
    public final int containerId;
    private final MenuType<?> menuType;
    private final List<ItemStack> lastSlots = new ArrayList<>();
    private final List<DataSlot> dataSlots = new ArrayList<>();
    private final List<Integer> lastData = new ArrayList<>();
    private final List<ContainerListener> listeners = new ArrayList<>();
    private ContainerSynchronizer synchronizer;
    private ItemStack carried = ItemStack.f_41583_;
    private ItemStack lastCarried = ItemStack.f_41583_;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
    }

    public MenuType<?> getType() { return menuType; }

    protected Slot m_38897_(Slot slot) { // addSlot
        slot.f_40219_ = f_38839_.size();
        f_38839_.add(slot);
        lastSlots.add(ItemStack.f_41583_);
        return slot;
    }

    protected DataSlot m_38895_(DataSlot data) { // addDataSlot
        dataSlots.add(data);
        lastData.add(0);
        return data;
    }

    public Slot m_38853_(int index) { return f_38839_.get(index); } // getSlot

    public List<ItemStack> m_38927_() { // getItems: the slots' stacks
        List<ItemStack> out = new ArrayList<>();
        for (Slot s : f_38839_) out.add(s.m_7993_());
        return out;
    }

    public ItemStack m_142621_() { return carried; } // getCarried

    public void setCarried(ItemStack stack) { carried = stack; }

    public void m_38893_(ContainerListener l) { // addSlotListener
        if (!listeners.contains(l)) {
            listeners.add(l);
            broadcastChanges();
        }
    }

    public void m_38943_(ContainerListener l) { listeners.remove(l); } // removeSlotListener

    public void setSynchronizer(ContainerSynchronizer s) {
        synchronizer = s;
        sendAllDataToRemote();
    }

    /** Sends every slot, data slot and the carried stack to the synchronizer. */
    public void sendAllDataToRemote() {
        for (int i = 0; i < f_38839_.size(); i++) lastSlots.set(i, f_38839_.get(i).m_7993_().m_41777_());
        for (int i = 0; i < dataSlots.size(); i++) lastData.set(i, dataSlots.get(i).m_6501_());
        lastCarried = carried.m_41777_();
        if (synchronizer == null) return;
        for (int i = 0; i < lastSlots.size(); i++) synchronizer.sendSlotChange(this, i, lastSlots.get(i).m_41777_());
        for (int i = 0; i < lastData.size(); i++) synchronizer.sendDataChange(this, i, lastData.get(i));
        synchronizer.sendCarriedChange(this, lastCarried.m_41777_());
    }

    public void m_38946_() { broadcastChanges(); } // broadcastChanges

    /** Tells listeners and the synchronizer about every slot, data slot and carried stack changed since last time. */
    public void broadcastChanges() {
        for (int i = 0; i < f_38839_.size(); i++) {
            ItemStack cur = f_38839_.get(i).m_7993_();
            if (!ItemStack.matches(lastSlots.get(i), cur)) {
                ItemStack copy = cur.m_41777_();
                lastSlots.set(i, copy);
                for (ContainerListener l : List.copyOf(listeners)) l.m_7934_(this, i, copy);
                if (synchronizer != null) synchronizer.sendSlotChange(this, i, copy.m_41777_());
            }
        }
        if (!ItemStack.matches(lastCarried, carried)) {
            lastCarried = carried.m_41777_();
            if (synchronizer != null) synchronizer.sendCarriedChange(this, lastCarried.m_41777_());
        }
        for (int i = 0; i < dataSlots.size(); i++) {
            int v = dataSlots.get(i).m_6501_();
            if (v != lastData.get(i)) {
                lastData.set(i, v);
                for (ContainerListener l : List.copyOf(listeners)) l.m_142153_(this, i, v);
                if (synchronizer != null) synchronizer.sendDataChange(this, i, v);
            }
        }
    }

    /** Client side: a slot's new content from the server. */
    public void setItem(int slotIndex, ItemStack stack) {
        m_38853_(slotIndex).m_5852_(stack);
        broadcastChanges();
    }

    /** Client side: a data slot's new value from the server. */
    public void setData(int index, int value) {
        dataSlots.get(index).m_6422_(value);
        broadcastChanges();
    }

    public abstract ItemStack m_7648_(Player player, int index); // quickMoveStack: shift-click

    public abstract boolean m_6875_(Player player); // stillValid

    public void m_6877_(Player player) { // removed: the cursor stack goes back to the player
        // This stub always drops the cursor stack; on the server Minecraft puts it back into a
        // living, connected player's inventory and drops it only otherwise.
        if (!carried.m_41619_()) {
            player.m_36176_(carried, false);
            carried = ItemStack.f_41583_;
        }
    }

    protected static boolean m_38889_(ContainerLevelAccess access, Player player, Block block) { // stillValid(access, player, block)
        return access.evaluate((level, pos) -> level.m_8055_(pos).m_60713_(block)
                && player.m_20275_(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5) <= 64.0, true);
    }

    /** moveItemStackTo: merges into matching stacks in [start, end), then fills the first empty slot that takes it. */
    protected boolean m_38903_(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        int i = reverse ? end - 1 : start;
        if (stack.isStackable()) {
            while (!stack.m_41619_() && (reverse ? i >= start : i < end)) {
                Slot slot = f_38839_.get(i);
                ItemStack cur = slot.m_7993_();
                if (!cur.m_41619_() && ItemStack.isSameItemSameTags(stack, cur)) {
                    int total = cur.m_41613_() + stack.m_41613_();
                    int max = slot.m_5866_(cur);
                    if (total <= max) {
                        stack.setCount(0);
                        cur.setCount(total);
                        slot.m_6654_();
                        moved = true;
                    } else if (cur.m_41613_() < max) {
                        stack.m_41774_(max - cur.m_41613_());
                        cur.setCount(max);
                        slot.m_6654_();
                        moved = true;
                    }
                }
                i += reverse ? -1 : 1;
            }
        }
        if (!stack.m_41619_()) {
            i = reverse ? end - 1 : start;
            while (reverse ? i >= start : i < end) {
                Slot slot = f_38839_.get(i);
                if (slot.m_7993_().m_41619_() && slot.m_5857_(stack)) {
                    int max = slot.m_5866_(stack);
                    slot.setByPlayer(stack.split(Math.min(stack.m_41613_(), max)));
                    slot.m_6654_();
                    moved = true;
                    break;
                }
                i += reverse ? -1 : 1;
            }
        }
        return moved;
    }

    /** A click on a slot (or outside, -999): pick up / place (button 0 all, 1 half or one), shift-move, hotbar swap, throw. */
    public void clicked(int slotIndex, int button, ClickType type, Player player) {
        switch (type) {
            case PICKUP -> pickup(slotIndex, button, player);
            case QUICK_MOVE -> {
                if (slotIndex < 0 || !m_38853_(slotIndex).mayPickup(player)) return;
                Slot slot = m_38853_(slotIndex);
                ItemStack moved = m_7648_(player, slotIndex);
                while (!moved.m_41619_() && ItemStack.isSameItem(slot.m_7993_(), moved)) moved = m_7648_(player, slotIndex);
            }
            case SWAP -> swap(slotIndex, button, player);
            case THROW -> {
                if (slotIndex < 0 || !carried.m_41619_()) return;
                Slot slot = m_38853_(slotIndex);
                ItemStack taken = slot.safeTake(button == 0 ? 1 : slot.m_7993_().m_41613_(), Integer.MAX_VALUE, player);
                if (!taken.m_41619_()) player.m_36176_(taken, true);
            }
            case CLONE -> {
                if (slotIndex >= 0 && player.m_150110_().f_35937_ && carried.m_41619_() && m_38853_(slotIndex).m_6657_()) {
                    ItemStack s = m_38853_(slotIndex).m_7993_();
                    carried = s.copyWithCount(s.getMaxStackSize());
                }
            }
            case PICKUP_ALL -> {
                if (slotIndex < 0 || carried.m_41619_()) return;
                // One pass from the first slot here; Minecraft makes two passes in a direction set
                // by the button, taking from partial stacks before full ones.
                for (Slot slot : f_38839_) {
                    if (carried.m_41613_() >= carried.getMaxStackSize()) break;
                    if (slot.m_6657_() && ItemStack.isSameItemSameTags(slot.m_7993_(), carried))
                        carried.grow(slot.safeTake(slot.m_7993_().m_41613_(), carried.getMaxStackSize() - carried.m_41613_(), player).m_41613_());
                }
            }
            // Dragging across slots does nothing in this stub, while Minecraft spreads the carried
            // stack over the dragged slots.
            case QUICK_CRAFT -> { }
        }
    }

    private void pickup(int slotIndex, int button, Player player) {
        if (slotIndex == SLOT_CLICKED_OUTSIDE) {
            if (!carried.m_41619_()) player.m_36176_(button == 0 ? carried : carried.split(1), true);
            if (button == 0) carried = ItemStack.f_41583_;
            return;
        }
        if (slotIndex < 0) return;
        Slot slot = m_38853_(slotIndex);
        ItemStack inSlot = slot.m_7993_();
        // Items that override clicks with or on another stack, such as bundles, get no say here,
        // unlike Minecraft.
        if (inSlot.m_41619_()) {
            if (!carried.m_41619_()) carried = slot.safeInsert(carried, button == 0 ? carried.m_41613_() : 1);
        } else if (slot.mayPickup(player)) {
            if (carried.m_41619_()) {
                carried = slot.safeTake(button == 0 ? inSlot.m_41613_() : (inSlot.m_41613_() + 1) / 2, Integer.MAX_VALUE, player);
            } else if (slot.m_5857_(carried)) {
                if (ItemStack.isSameItemSameTags(inSlot, carried)) {
                    carried = slot.safeInsert(carried, button == 0 ? carried.m_41613_() : 1);
                } else if (carried.m_41613_() <= slot.m_5866_(carried)) {
                    ItemStack old = inSlot;
                    slot.setByPlayer(carried);
                    slot.onTake(player, old);
                    carried = old;
                }
            } else if (ItemStack.isSameItemSameTags(inSlot, carried)) {
                carried.grow(slot.safeTake(inSlot.m_41613_(), carried.getMaxStackSize() - carried.m_41613_(), player).m_41613_());
            }
        }
        if (carried.m_41619_()) carried = ItemStack.f_41583_;
        slot.m_6654_();
    }

    private void swap(int slotIndex, int button, Player player) {
        if (slotIndex < 0) return;
        Container inv = player.m_150109_();
        Slot slot = m_38853_(slotIndex);
        ItemStack other = inv.getItem(button);
        ItemStack inSlot = slot.m_7993_();
        if (other.m_41619_() && inSlot.m_41619_()) return;
        if (other.m_41619_()) {
            if (slot.mayPickup(player)) {
                inv.setItem(button, inSlot);
                slot.m_5852_(ItemStack.f_41583_);
                slot.onTake(player, inSlot);
            }
        } else if (inSlot.m_41619_()) {
            if (slot.m_5857_(other)) {
                int max = slot.m_5866_(other);
                if (other.m_41613_() > max) slot.setByPlayer(other.split(max));
                else {
                    inv.setItem(button, ItemStack.f_41583_);
                    slot.setByPlayer(other);
                }
            }
        } else if (slot.mayPickup(player) && slot.m_5857_(other) && other.m_41613_() <= slot.m_5866_(other)) {
            // When the hotbar stack is bigger than the slot allows, this stub does nothing;
            // Minecraft puts part of it in and moves the old item into the inventory, dropping it
            // if full.
            slot.setByPlayer(other);
            slot.onTake(player, inSlot);
            inv.setItem(button, inSlot);
        }
    }
}
