// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.world.level.block.entity;

import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/** Data and behaviour attached to one block position. */
public abstract class BlockEntity {
    private final BlockEntityType<?> type;
    @Nullable protected Level f_58857_; // level
    protected final BlockPos f_58858_; // worldPosition
    private BlockState blockState;
    private boolean removed;

    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        this.type = type;
        this.f_58858_ = pos.immutable();
        this.blockState = state;
    }

    public BlockEntityType<?> getType() { return type; }
    public void setLevel(Level level) { f_58857_ = level; }
    public BlockPos getBlockPos() { return f_58858_; }
    public BlockState getBlockState() { return blockState; }
    public void setBlockState(BlockState state) { blockState = state; }
    public boolean isRemoved() { return removed; }
    public void setRemoved() { removed = true; }

    public void m_142466_(CompoundTag tag) {} // load

    protected void m_183515_(CompoundTag tag) {} // saveAdditional

    /** saveWithoutMetadata: what the block entity saves of itself. */
    public CompoundTag m_187482_() {
        CompoundTag tag = new CompoundTag();
        m_183515_(tag);
        return tag;
    }

    /** setChanged: marks it to be saved; nothing here waits on that mark. */
    public void m_6596_() {}

    public CompoundTag m_5995_() { return new CompoundTag(); } // getUpdateTag: what clients get of it (nothing by default)

    /** getUpdatePacket: sent to the clients when the block changes (none by default). */
    @Nullable
    public ClientboundBlockEntityDataPacket m_58483_() { return null; }

    /** Forge: loads the tag sent by the other side (or placed from an item). */
    public void handleUpdateTag(CompoundTag tag) { m_142466_(tag); }

    /** saveToItem: writes the data into the stack's BlockEntityTag, with the type id. */
    public void m_187476_(ItemStack stack) {
        CompoundTag data = m_187482_();
        ResourceLocation id = BuiltInRegistries.BLOCK_ENTITY_TYPE.m_7981_(type);
        if (id != null) data.m_128359_("id", id.toString());
        stack.m_41784_().m_128365_("BlockEntityTag", data);
    }
}
