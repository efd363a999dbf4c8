// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/** A screen over a container menu: the image box, its slots (hit-tested, clicked), background and labels. */
public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
    protected int f_97726_ = 176; // imageWidth
    protected int f_97727_ = 166; // imageHeight
    protected int f_97728_ = 8; // titleLabelX
    protected int f_97729_ = 6; // titleLabelY
    protected int f_97730_ = 8; // inventoryLabelX
    protected int f_97731_; // inventoryLabelY
    protected final T f_97732_; // menu
    protected final Component f_169604_; // playerInventoryTitle
    protected Slot f_97734_; // hoveredSlot
    protected int f_97735_; // leftPos
    protected int f_97736_; // topPos

    public AbstractContainerScreen(T menu, Inventory inventory, Component title) {
        super(title);
        this.f_97732_ = menu;
        this.f_169604_ = inventory.m_5446_();
        this.f_97731_ = f_97727_ - 94;
    }

    @Override
    protected void m_7856_() { // init
        f_97735_ = (width - f_97726_) / 2;
        f_97736_ = (height - f_97727_) / 2;
    }

    public T m_6262_() { return f_97732_; } // getMenu

    public Slot getSlotUnderMouse() { return f_97734_; }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) { // render
        m_7286_(graphics, partialTick, mouseX, mouseY);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        graphics.m_280168_().m_85836_();
        graphics.m_280168_().m_252880_(f_97735_, f_97736_, 0.0F);
        f_97734_ = null;
        for (Slot slot : f_97732_.f_38839_) {
            if (slot.m_6659_()) m_280092_(graphics, slot);
            if (isHovering(slot, mouseX, mouseY) && slot.m_6659_()) {
                f_97734_ = slot;
                graphics.m_280024_(slot.f_40220_, slot.f_40221_, slot.f_40220_ + 16, slot.f_40221_ + 16, -2130706433, -2130706433);
            }
        }
        m_280003_(graphics, mouseX, mouseY);
        ItemStack carried = f_97732_.m_142621_();
        if (!carried.m_41619_()) graphics.renderItem(carried, mouseX - f_97735_ - 8, mouseY - f_97736_ - 8);
        graphics.m_280168_().m_85849_();
    }

    protected abstract void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY); // renderBg

    protected void m_280003_(GuiGraphics graphics, int mouseX, int mouseY) { // renderLabels
        graphics.m_280614_(f_96547_, f_96539_, f_97728_, f_97729_, 4210752, false);
        graphics.m_280614_(f_96547_, f_169604_, f_97730_, f_97731_, 4210752, false);
    }

    public void m_280092_(GuiGraphics graphics, Slot slot) { graphics.renderItem(slot.m_7993_(), slot.f_40220_, slot.f_40221_); } // renderSlot

    protected void m_280072_(GuiGraphics graphics, int mouseX, int mouseY) { // renderTooltip
        if (f_97732_.m_142621_().m_41619_() && f_97734_ != null && f_97734_.m_6657_()) {
            ItemStack stack = f_97734_.m_7993_();
            graphics.m_280666_(f_96547_, stack.m_41651_(minecraft.f_91074_, net.minecraft.world.item.TooltipFlag.f_256752_), mouseX, mouseY);
        }
    }

    private boolean isHovering(Slot slot, double mouseX, double mouseY) {
        double x = mouseX - f_97735_, y = mouseY - f_97736_;
        return x >= slot.f_40220_ - 1 && x < slot.f_40220_ + 17 && y >= slot.f_40221_ - 1 && y < slot.f_40221_ + 17;
    }

    /** The active slot at a screen position, or null. */
    public Slot findSlot(double mouseX, double mouseY) {
        for (Slot slot : f_97732_.f_38839_) if (slot.m_6659_() && isHovering(slot, mouseX, mouseY)) return slot;
        return null;
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) { // mouseClicked
        if (super.m_6375_(mouseX, mouseY, button)) return true;
        Slot slot = findSlot(mouseX, mouseY);
        // Each click becomes PICKUP, or QUICK_MOVE with Shift held, on the slot under the mouse or
        // on -999 outside the image box. Minecraft's container screen also clones on middle click
        // in creative, collects on double click and splits a stack when dragged across slots.
        boolean outside = mouseX < f_97735_ || mouseY < f_97736_ || mouseX >= f_97735_ + f_97726_ || mouseY >= f_97736_ + f_97727_;
        if (slot != null) slotClicked(slot, slot.f_40219_, button, hasShiftDown() ? ClickType.QUICK_MOVE : ClickType.PICKUP);
        else if (outside) slotClicked(null, -999, button, ClickType.PICKUP);
        return slot != null || outside;
    }

    /** Sends the click to the menu through Minecraft's slot-click handler. */
    protected void slotClicked(Slot slot, int slotId, int button, ClickType type) {
        // The stub Minecraft's handler gets the menu object itself. Minecraft sends the click
        // through the game mode, keyed by the menu's container id.
        minecraft.slotClickHandler.click(f_97732_, slotId, button, type, minecraft.f_91074_);
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) { // keyPressed
        if (super.m_7933_(keyCode, scanCode, modifiers)) return true;
        // Key code 69 is fixed here, where Minecraft compares against the player's inventory key
        // binding. Minecraft's container screen also swaps with hotbar slots on the number keys
        // and drops items with the drop key.
        if (keyCode == 69) { // the inventory key closes a container screen
            onClose();
            return true;
        }
        return false;
    }

    @Override
    public final void tick() {
        if (minecraft.f_91074_ != null && minecraft.f_91074_.m_6084_() && !minecraft.f_91074_.m_213877_()) m_181908_();
        else if (minecraft.f_91074_ != null) minecraft.f_91074_.closeContainer();
    }

    protected void m_181908_() {} // containerTick

    @Override
    public void onClose() {
        if (minecraft.f_91074_ != null) minecraft.f_91074_.closeContainer();
        else super.onClose();
    }

    @Override
    public void m_7861_() { if (minecraft.f_91074_ != null) f_97732_.m_6877_(minecraft.f_91074_); } // removed
}
