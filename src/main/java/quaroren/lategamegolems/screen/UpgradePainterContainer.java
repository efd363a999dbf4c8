/*
 * Builds the menu for an upgrade painter: a seven-slot item handler is shown through menu slots
 * whose acceptance rules and visibility depend on each other and on the selected tab. Each machine
 * slot takes only certain items. The first three also refuse an item when a sibling slot holds a
 * conflicting one, and each slot is active only for the tabs it lists, read back from tabData.
 * m_7648_ moves a slot's stack between machine menu indices 0–8 and player indices 9–44. m_6877_
 * clears the player from the painter block entity found through access.
 */
package quaroren.lategamegolems.screen;

import quaroren.lategamegolems.blocks.UpgradePainterBlockEntity;
import quaroren.lategamegolems.setup.LGGItemTags;
import quaroren.lategamegolems.setup.Registration;

import net.minecraft.tags.ItemTags;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.DataSlot;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.items.SlotItemHandler;
import net.minecraftforge.items.wrapper.InvWrapper;

import org.jetbrains.annotations.NotNull;

/**
 * Menu for the upgrade painter. Nine machine slots backed by `itemHandler` come first (its slot 6
 * shows in three), then the 36 player inventory slots, and the selected tab is synced as one data slot.
 */
public class UpgradePainterContainer extends AbstractContainerMenu {
    /**
     * Wrapping the vanilla inventory lets the player slots use the same SlotItemHandler type as
     * the machine slots.
     */
    private final IItemHandler playerInventory;
    /**
     * Used by m_6875_ to check the painter block and by m_6877_ to reach its block entity.
     */
    private final ContainerLevelAccess access;
    private final Player player;
    /**
     * Holds seven slots; index 6 is placed in the menu three times, so the three views share one
     * stack.
     */
    public final ItemStackHandler itemHandler;

    /**
     * Written by setActiveTab alongside tabData; getActiveTab reads tabData, not this field.
     */
    private int activeTab = 0;

    /**
     * Keeps the tab ordinal. Writing through m_6422_ stores the value and then calls m_38946_ on
     * the enclosing menu, so every tab change is followed at once by that call.
     */
    private final DataSlot tabData = new DataSlot() {
        private int value;

        @Override
        public int m_6501_() {
            return value;
        }

        @Override
        public void m_6422_(int newValue) {
            value = newValue;
            UpgradePainterContainer.this.m_38946_();
        }
    };

    public UpgradePainterContainer(final int containerId, final Inventory playerInvetory) {
        // Uses a fresh seven-slot handler that belongs to no block entity, so items placed here
        // are not tied to any painter.
        this(containerId, playerInvetory, new ItemStackHandler(7), ContainerLevelAccess.f_39287_);
    }

    public UpgradePainterContainer(final int containerId, final Inventory playerInventory, ItemStackHandler itemHandler, ContainerLevelAccess access) {
        // Machine slots are added before player slots so they get menu indices 0–8 and the player
        // slots 9–44; the index arithmetic in m_7648_ depends on this order.
        super(Registration.LGG_UPGRADE_PAINTER_CONTAINER.get(), containerId);
        this.playerInventory = new InvWrapper(playerInventory);
        this.player = playerInventory.f_35978_;
        this.access = access;
        this.itemHandler = itemHandler;
        AddColorSlots(itemHandler);
        layoutPlayerInventorySlots(22, 162);
        // Registered after all slots; it is the menu's only data slot.
        this.m_38895_(tabData);
    }

    public void setActiveTab(int tab) {
        this.activeTab = tab;
        // The data slot's setter, not the field, is what getActiveTab reads back.
        tabData.m_6422_(tab);
    }

    public UpgradePainterScreen.MyTab getActiveTab() {
        // The stored int is used as an enum ordinal, so any value outside the range of MyTab
        // throws ArrayIndexOutOfBoundsException. It starts at 0, which selects the first constant.
        return UpgradePainterScreen.MyTab.values()[tabData.m_6501_()];
    }

    private void AddColorSlots(ItemStackHandler itemHandler) {
        // Accepts only f_42497_ or f_42492_. Each is refused when a sibling slot holds an item it
        // conflicts with. Across the three slots, the conflicting pairs are f_42497_/f_42537_,
        // f_42497_/f_42539_, f_42492_/f_42496_, f_42492_/f_42494_, f_42496_/f_42539_ and
        // f_42537_/f_42494_. Example: with f_42537_ in menu slot 1, this slot refuses f_42497_ but
        // still takes f_42492_ unless slot 2 holds f_42494_.
        m_38897_(new SlotItemHandler(itemHandler, 0, 8, 12) {
            @Override
            public boolean m_5857_(@NotNull ItemStack stack) {
                if (stack.m_150930_(Items.f_42497_)) {
                    // Menu indices 1 and 2 are handler slots 1 and 2, because the machine slots
                    // were added in handler order.
                    if (m_38853_(1).m_7993_().m_150930_(Items.f_42537_) || m_38853_(2).m_7993_().m_150930_(Items.f_42539_)) {
                        return false;
                    }
                    return super.m_5857_(stack);
                }
                if (stack.m_150930_(Items.f_42492_)) {
                    if (m_38853_(1).m_7993_().m_150930_(Items.f_42496_) || m_38853_(2).m_7993_().m_150930_(Items.f_42494_)) {
                        return false;
                    }
                    return super.m_5857_(stack);
                }
                return false;
            }

            @Override
            public void m_5852_(ItemStack stack) {
                super.m_5852_(stack);
                // Only an active slot triggers m_38946_ after its contents are set.
                if (m_6659_()) {
                    UpgradePainterContainer.this.m_38946_();
                }
            }

            @Override
            public boolean m_6659_() {
                return UpgradePainterScreen.MyTab.MAIN == getActiveTab();
            }
        });
        // Accepts f_42496_ or f_42537_, each refused when slot 0 or slot 2 holds one of its two
        // conflicting items.
        m_38897_(new SlotItemHandler(itemHandler, 1, 26, 12) {
            @Override
            public boolean m_5857_(@NotNull ItemStack stack) {
                if (stack.m_150930_(Items.f_42496_)) {
                    if (m_38853_(0).m_7993_().m_150930_(Items.f_42492_) || m_38853_(2).m_7993_().m_150930_(Items.f_42539_)) {
                        return false;
                    }
                    return super.m_5857_(stack);
                }
                if (stack.m_150930_(Items.f_42537_)) {
                    if (m_38853_(0).m_7993_().m_150930_(Items.f_42497_) || m_38853_(2).m_7993_().m_150930_(Items.f_42494_)) {
                        return false;
                    }
                    return super.m_5857_(stack);
                }
                return false;
            }

            @Override
            public void m_5852_(ItemStack stack) {
                super.m_5852_(stack);
                if (m_6659_()) {
                    UpgradePainterContainer.this.m_38946_();
                }
            }

            @Override
            public boolean m_6659_() {
                return UpgradePainterScreen.MyTab.MAIN == getActiveTab();
            }
        });
        // Accepts f_42494_ or f_42539_, each refused when slot 0 or slot 1 holds one of its two
        // conflicting items.
        m_38897_(new SlotItemHandler(itemHandler, 2, 44, 12) {
            @Override
            public boolean m_5857_(@NotNull ItemStack stack) {
                if (stack.m_150930_(Items.f_42494_)) {
                    if (m_38853_(0).m_7993_().m_150930_(Items.f_42492_) || m_38853_(1).m_7993_().m_150930_(Items.f_42537_)) {
                        return false;
                    }
                    return super.m_5857_(stack);
                }
                if (stack.m_150930_(Items.f_42539_)) {
                    if (m_38853_(0).m_7993_().m_150930_(Items.f_42497_) || m_38853_(1).m_7993_().m_150930_(Items.f_42496_)) {
                        return false;
                    }
                    return super.m_5857_(stack);
                }
                return false;
            }

            @Override
            public void m_5852_(ItemStack stack) {
                super.m_5852_(stack);
                if (m_6659_()) {
                    UpgradePainterContainer.this.m_38946_();
                }
            }

            @Override
            public boolean m_6659_() {
                return UpgradePainterScreen.MyTab.MAIN == getActiveTab();
            }
        });
        // Takes only f_42498_, with no check against other slots.
        m_38897_(new SlotItemHandler(itemHandler, 3, 62, 12) {
            @Override
            public boolean m_5857_(@NotNull ItemStack stack) {
                if (stack.m_150930_(Items.f_42498_)) {
                    return super.m_5857_(stack);
                }
                return false;
            }

            @Override
            public void m_5852_(ItemStack stack) {
                super.m_5852_(stack);
                if (m_6659_()) {
                    UpgradePainterContainer.this.m_38946_();
                }
            }

            @Override
            public boolean m_6659_() {
                return UpgradePainterScreen.MyTab.MAIN == getActiveTab();
            }
        });
        // Takes only f_42535_, with no check against other slots.
        m_38897_(new SlotItemHandler(itemHandler, 4, 80, 12) {
            @Override
            public boolean m_5857_(@NotNull ItemStack stack) {
                if (stack.m_150930_(Items.f_42535_)) {
                    return super.m_5857_(stack);
                }
                return false;
            }

            @Override
            public void m_5852_(ItemStack stack) {
                super.m_5852_(stack);
                if (m_6659_()) {
                    UpgradePainterContainer.this.m_38946_();
                }
            }

            @Override
            public boolean m_6659_() {
                return UpgradePainterScreen.MyTab.MAIN == getActiveTab();
            }
        });
        // Filtered by an item tag instead of single items. It is active on the BODY_PARTS, MAIN
        // and PREVIEW tabs, unlike the MAIN-only slots.
        m_38897_(new SlotItemHandler(itemHandler, 5, 144, 12) {
            @Override
            public boolean m_5857_(@NotNull ItemStack stack) {
                if(stack.m_204117_(ItemTags.f_13191_)) {
                    return super.m_5857_(stack);
                }
                return false;
            }

            @Override
            public void m_5852_(ItemStack stack) {
                super.m_5852_(stack);
                if (m_6659_()) {
                    UpgradePainterContainer.this.m_38946_();
                }
            }

            @Override
            public boolean m_6659_() {
                return UpgradePainterScreen.MyTab.BODY_PARTS == getActiveTab() || UpgradePainterScreen.MyTab.MAIN == getActiveTab() || UpgradePainterScreen.MyTab.PREVIEW == getActiveTab();
            }
        });
        // First view of handler slot 6, active on the MAIN tab.
        m_38897_(new SlotItemHandler(itemHandler, 6, 115, 12) {
            @Override
            public boolean m_5857_(@NotNull ItemStack stack) {
                if(stack.m_204117_(LGGItemTags.UPGRADE_TAG)) {
                    return super.m_5857_(stack);
                }
                return false;
            }

            @Override
            public int m_6641_() {
                return 1;
            }

            @Override
            public int m_5866_(ItemStack stack) {
                return 1;
            }

            @Override
            public void m_5852_(ItemStack stack) {
                super.m_5852_(stack);
                if (m_6659_()) {
                    UpgradePainterContainer.this.m_38946_();
                }
            }

            @Override
            public boolean m_6659_() {
                return UpgradePainterScreen.MyTab.MAIN == getActiveTab();
            }
        });
        // Second view of handler slot 6, active on the BODY_PARTS and ERASE tabs. As menu index 7,
        // it is the slot m_7648_ tries first for stacks coming from the player.
        m_38897_(new SlotItemHandler(itemHandler, 6, 59, 56) {
            @Override
            public boolean m_5857_(@NotNull ItemStack stack) {
                if(stack.m_204117_(LGGItemTags.UPGRADE_TAG)) {
                    return super.m_5857_(stack);
                }
                return false;
            }

            @Override
            public void m_5852_(ItemStack stack) {
                super.m_5852_(stack);
                if (m_6659_()) {
                    UpgradePainterContainer.this.m_38946_();
                }
            }

            @Override
            public int m_6641_() {
                return 1;
            }

            @Override
            public int m_5866_(ItemStack stack) {
                return 1;
            }

            @Override
            public boolean m_6659_() {
                return UpgradePainterScreen.MyTab.BODY_PARTS == getActiveTab() || UpgradePainterScreen.MyTab.ERASE == getActiveTab();
            }
        });
        // Third view of handler slot 6, active only on PREVIEW. The active tabs of the three views
        // do not overlap, so at most one view of the shared stack is active at a time.
        m_38897_(new SlotItemHandler(itemHandler, 6, 136, 55) {
            @Override
            public boolean m_5857_(@NotNull ItemStack stack) {
                if(stack.m_204117_(LGGItemTags.UPGRADE_TAG)) {
                    return super.m_5857_(stack);
                }
                return false;
            }

            @Override
            public void m_5852_(ItemStack stack) {
                super.m_5852_(stack);
                if (m_6659_()) {
                    UpgradePainterContainer.this.m_38946_();
                }
            }

            @Override
            public int m_6641_() {
                return 1;
            }

            @Override
            public int m_5866_(ItemStack stack) {
                return 1;
            }

            @Override
            public boolean m_6659_() {
                return UpgradePainterScreen.MyTab.PREVIEW == getActiveTab();
            }
        });
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        ItemStack itemstack = ItemStack.f_41583_;
        final Slot slot = this.f_38839_.get(index);
        if (slot != null && slot.m_6657_()) {
            final ItemStack slotStack = slot.m_7993_();
            itemstack = slotStack.m_41777_();
            final int machineSlotCount = 9;
            // Stacks from a machine slot go to the player range, from index 9 to the end of the
            // slot list.
            if (index < machineSlotCount) {
                if (!m_38903_(slotStack, machineSlotCount, this.f_38839_.size(), true)) {
                    m_38946_();
                    return ItemStack.f_41583_;
                }
            }
            else if (!this.m_38853_(7).m_5857_(slotStack) || this.m_38853_(7).m_6657_()) {
                // Reached when menu slot 7 refuses the stack or is already occupied. The stack is
                // then offered to machine slots 0–8, whose own m_5857_ filters decide where it can
                // go.
                if (!this.m_38903_(slotStack, 0, machineSlotCount, false)) {
                    // With 9 machine slots, the hotbar occupies menu indices 36 to 44, and the
                    // main inventory occupies 9 to 35.
                    final int hotbarStart = machineSlotCount + 27;
                    final int hotbarEnd = hotbarStart + 9;
                    // Stacks from the hotbar (36–44) move into the main inventory (9–35).
                    if (index >= hotbarStart && index < hotbarEnd) {
                        if (!this.m_38903_(slotStack, machineSlotCount, hotbarStart, false)) {
                            m_38946_();
                            return ItemStack.f_41583_;
                        }
                    }
                    else if (index < hotbarStart) {
                        // Stacks from the main inventory move into the hotbar.
                        if (!this.m_38903_(slotStack, hotbarStart, hotbarEnd, false)) {
                            m_38946_();
                            return ItemStack.f_41583_;
                        }
                    }
                    else if (!this.m_38903_(slotStack, hotbarStart, hotbarStart, false)) {
                        m_38946_();
                        return ItemStack.f_41583_;
                    }
                    // Even after a successful move between inventory and hotbar, this path returns
                    // the empty stack.
                    m_38946_();
                    return ItemStack.f_41583_;
                }
            }
            else if (!this.m_38903_(slotStack, 7, 8, false)) {
                m_38946_();
                return ItemStack.f_41583_;
            }
            // An emptied source slot is given the empty stack before m_6654_ runs.
            if (slotStack.m_41619_()) {
                slot.m_5852_(ItemStack.f_41583_);
                slot.m_6654_();
            }
        }
        m_38946_();
        return itemstack;
    }

    @Override
    public boolean m_6875_(Player player) {
        // Delegates to m_38889_ with the stored access and the registered painter block.
        return m_38889_(access, player, (Block) Registration.LGG_UPGRADE_PAINTER.get());
    }

    /**
     * Adds amount slots in a row, moving x by dx each time. It returns the next unused handler
     * index: for example, starting at index 9 with amount 9 returns 18.
     */
    private int addSlotRange(IItemHandler handler, int index, int x, int y, int amount, int dx) {
        for (int i = 0 ; i < amount ; i++) {
            m_38897_(new SlotItemHandler(handler, index, x, y));
            x += dx;
            index++;
        }
        return index;
    }

    /**
     * Calls addSlotRange once per row, moving y by dy each time. It carries the handler index
     * forward, so three rows of nine starting at index 9 cover 9–35.
     */
    private int addSlotBox(IItemHandler handler, int index, int x, int y, int horAmount, int dx, int verAmount, int dy) {
        for (int j = 0 ; j < verAmount ; j++) {
            index = addSlotRange(handler, index, x, y, horAmount, dx);
            y += dy;
        }
        return index;
    }

    private void layoutPlayerInventorySlots(int leftCol, int topRow) {
        // Main inventory rows are added first, at y 162, 180 and 198, so menu indices 9–35 match
        // handler indices 9–35.
        addSlotBox(playerInventory, 9, leftCol, topRow, 9, 18, 3, 18);
        topRow += 58;
        // Hotbar handler indices 0–8 sit at y 220 and become menu indices 36–44.
        addSlotRange(playerInventory, 0, leftCol, topRow, 9, 18);
    }

    @Override
    public void m_6877_(Player player) {
        super.m_6877_(player);
        // The closing player passed in, not the stored field, is cleared. Nothing happens when the
        // block entity at the position is not an UpgradePainterBlockEntity.
        this.access.m_39292_((level, blockPos) -> {
            final BlockEntity blockEntity = level.m_7702_(blockPos);
            if (blockEntity instanceof UpgradePainterBlockEntity) {
                UpgradePainterBlockEntity upgradePainterBlockEntity = (UpgradePainterBlockEntity) blockEntity;
                upgradePainterBlockEntity.clearUser(player);
            }
        });
    }
}
