package quaroren.lategamegolems.blocks;

import java.util.ArrayList;
import java.util.List;

import quaroren.lategamegolems.setup.Registration;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Keeps the stat names (keys of MemoryDiskItem's modifier map) of a dropped memory disk. It saves
 * them in the item's layout, custom_data.ModifyAbilities, so the same tag goes both ways between
 * block and item.
 */
public class MemoryDiskBlockEntity extends BlockEntity {
    /**
     * Never null: it starts empty, and loading replaces it with a new list.
     */
    private List<String> storedAttributes = new ArrayList<>();

    public MemoryDiskBlockEntity(BlockPos pos, BlockState state) {
        super(Registration.MEMORY_DISK_BLOCK_ENTITY.get(), pos, state);
    }

    public void setStoredAttributes(List<String> attributes) {
        // Copied, so later changes to the caller's list do not reach the block entity.
        this.storedAttributes = new ArrayList<>(attributes);
        // Marks the block entity changed so the new names get saved.
        this.m_6596_();
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        ListTag list = new ListTag();
        for (String name : storedAttributes) {
            list.add(StringTag.m_129297_(name));
        }
        CompoundTag data = new CompoundTag();
        data.m_128365_("ModifyAbilities", list);
        tag.m_128365_("custom_data", data);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        // 8 = string tag type
        ListTag list = tag.m_128469_("custom_data").m_128437_("ModifyAbilities", 8);
        storedAttributes = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            storedAttributes.add(list.m_128778_(i));
        }
    }

    // Clients get the names too (pick-block copies the client's block entity)
    @Override
    public CompoundTag m_5995_() {
        CompoundTag tag = new CompoundTag();
        // Same layout as the save, so the client reads it with the same load.
        m_183515_(tag);
        return tag;
    }

    @Override
    public ClientboundBlockEntityDataPacket m_58483_() {
        // The packet carries the update tag above.
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    /**
     * Pick-block copy: writes custom_data into the stack's own tag, where MemoryDiskItem reads it,
     * instead of the vanilla BlockEntityTag.
     */
    @Override
    public void m_187476_(ItemStack stack) {
        CompoundTag tag = new CompoundTag();
        m_183515_(tag);
        // Merged, so the stack's other keys stay while its ModifyAbilities list is replaced.
        stack.m_41784_().m_128391_(tag);
    }
}
