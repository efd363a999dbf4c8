// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

/** A player's items: 36 main slots (0-8 hotbar), 4 armour (36-39), 1 offhand (40), and the selected hotbar slot. */
public class Inventory implements Container {
    public static final int SLOT_OFFHAND = 40;
    public final List<ItemStack> f_35974_ = filled(36); // items
    public final List<ItemStack> armor = filled(4);
    public final List<ItemStack> offhand = filled(1);
    private final List<List<ItemStack>> compartments = List.of(f_35974_, armor, offhand);
    public int selected;
    public final Player f_35978_; // player

    public Inventory(Player player) {
        this.f_35978_ = player;
    }

    private static List<ItemStack> filled(int n) {
        return new ArrayList<>(Collections.nCopies(n, ItemStack.f_41583_));
    }

    public net.minecraft.network.chat.Component m_5446_() { // getDisplayName
        return net.minecraft.network.chat.Component.m_237115_("container.inventory");
    }

    public ItemStack getSelected() {
        return selected >= 0 && selected < 9 ? f_35974_.get(selected) : ItemStack.f_41583_;
    }

    @Override
    public int getContainerSize() {
        return 41;
    }

    private List<ItemStack> compartment(int slot) {
        return slot < 36 ? f_35974_ : slot < 40 ? armor : offhand;
    }

    private int local(int slot) {
        return slot < 36 ? slot : slot < 40 ? slot - 36 : slot - 40;
    }

    @Override
    public ItemStack getItem(int slot) {
        return slot < 0 || slot >= 41 ? ItemStack.f_41583_ : compartment(slot).get(local(slot));
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        if (slot >= 0 && slot < 41) {
            compartment(slot).set(local(slot), stack);
        }
    }

    @Override
    public ItemStack removeItem(int slot, int n) {
        ItemStack stack = getItem(slot);
        if (stack.m_41619_() || n <= 0) {
            return ItemStack.f_41583_;
        }
        ItemStack out = stack.split(n);
        if (stack.m_41619_()) {
            setItem(slot, ItemStack.f_41583_);
        }
        return out;
    }

    public void clearContent() {
        compartments.forEach(l -> l.replaceAll(s -> ItemStack.f_41583_));
    }

    public int getFreeSlot() {
        for (int i = 0; i < f_35974_.size(); i++) {
            if (f_35974_.get(i).m_41619_()) {
                return i;
            }
        }
        return -1;
    }

    /** add: merges into matching stacks (selected, then offhand, then main), then empty slots; the stack shrinks by what fit. */
    public boolean add(ItemStack stack) {
        if (stack.m_41619_()) {
            return false;
        }
        int before = stack.m_41613_();
        if (stack.isStackable()) {
            mergeInto(stack, selected);
            mergeInto(stack, SLOT_OFFHAND);
            for (int i = 0; i < 36 && !stack.m_41619_(); i++) {
                mergeInto(stack, i);
            }
        }
        while (!stack.m_41619_()) {
            int free = getFreeSlot();
            if (free < 0) {
                break;
            }
            int n = Math.min(stack.m_41613_(), stack.getMaxStackSize());
            setItem(free, stack.split(n));
        }
        // Vanilla also empties the stack and returns true for a creative player when nothing fits;
        // this stub never checks creative mode.
        return stack.m_41613_() < before;
    }

    private void mergeInto(ItemStack stack, int slot) {
        ItemStack there = getItem(slot);
        if (!there.m_41619_() && ItemStack.isSameItemSameTags(there, stack)) {
            int room = Math.min(there.getMaxStackSize(), getMaxStackSize()) - there.m_41613_();
            int n = Math.min(room, stack.m_41613_());
            if (n > 0) {
                there.grow(n);
                stack.m_41774_(n);
            }
        }
    }

    /**
     * Only the 36 main slots are ticked here; vanilla's inventory tick also ticks the armour and
     * offhand stacks.
     */
    public void tick() {
        for (int i = 0; i < 36; i++) {
            ItemStack s = f_35974_.get(i);
            if (!s.m_41619_()) {
                s.inventoryTick(f_35978_.m_9236_(), f_35978_, i, selected == i);
            }
        }
    }

    public ListTag save(ListTag list) {
        for (int slot = 0; slot < 41; slot++) {
            ItemStack s = getItem(slot);
            if (!s.m_41619_()) {
                CompoundTag t = new CompoundTag();
                int id = slot < 36 ? slot : slot < 40 ? 100 + slot - 36 : 150;
                t.m_128344_("Slot", (byte) id);
                s.m_41739_(t);
                list.add(t);
            }
        }
        return list;
    }

    public void load(ListTag list) {
        clearContent();
        for (int i = 0; i < list.size(); i++) {
            CompoundTag t = list.m_128728_(i);
            int id = t.m_128445_("Slot") & 255;
            ItemStack s = ItemStack.m_41712_(t);
            if (id < 36) {
                setItem(id, s);
            } else if (id >= 100 && id < 104) {
                setItem(36 + id - 100, s);
            } else if (id == 150) {
                setItem(SLOT_OFFHAND, s);
            }
        }
    }
}
