/*
 * Holds the painter's seven-slot item inventory and the UUID of the player now using it, and
 * builds the UpgradePainterContainer menu over that same inventory. Every slot change calls the
 * entity's m_6596_(). The inventory is written to and read from the tag under the key Inventory,
 * and dropInventory spills each non-empty slot at the block's position.
 */
package quaroren.lategamegolems.blocks;

import java.util.UUID;

import quaroren.lategamegolems.screen.UpgradePainterContainer;
import quaroren.lategamegolems.setup.Registration;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Containers;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.items.ItemStackHandler;

import org.jetbrains.annotations.Nullable;

public class UpgradePainterBlockEntity extends BlockEntity implements MenuProvider {
    /**
     * Null means the painter is free. UpgradePainter sets this field only while it is null, and
     * clearUser resets it.
     */
    public UUID currentUser = null;
    private final ItemStackHandler inventory = new ItemStackHandler(7) {

        @Override
        protected void onContentsChanged(int slot) {
            super.onContentsChanged(slot);
            UpgradePainterBlockEntity.this.m_6596_();
        }
    };

    /**
     * Does nothing when a different player is passed, so only the stored player can free the
     * painter.
     */
    public void clearUser(Player player) {
        if (currentUser != null && currentUser.equals(player.m_20148_())) {
            currentUser = null;
        }
    }

    public void dropInventory(Level level, BlockPos pos) {
        ItemStackHandler handler =this.inventory;
        for (int i = 0; i < handler.getSlots(); i++) {
            ItemStack stack = handler.getStackInSlot(i);
            if (!stack.m_41619_()) {
                Containers.m_18992_(level, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), stack);
            }
        }
    }

    public UpgradePainterBlockEntity(BlockPos pos, BlockState state) {
        super(Registration.LGG_UPGRADE_PAINTER_BLOCK_ENTITY.get(), pos, state);
    }

    @Override
    public Component m_5446_() {
        return Component.m_237115_("menu.lategamegolems.label.upgrade_painter");
    }

    @Nullable
    @Override
    public AbstractContainerMenu m_7208_(int containerId, Inventory playerInventory, Player player) {
        // The menu gets this.inventory itself, so changes made through the menu land in the same
        // handler that is saved and dropped.
        return new UpgradePainterContainer(containerId, playerInventory, this.inventory, ContainerLevelAccess.m_39289_(this.f_58857_, this.f_58858_));
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128365_("Inventory", this.inventory.serializeNBT());
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        // A tag without an Inventory entry leaves the handler as it was. The key must match the
        // one written in m_183515_.
        if (tag.m_128441_("Inventory")) {
            this.inventory.deserializeNBT(tag.m_128469_("Inventory"));
        }
    }
}
