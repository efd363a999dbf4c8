// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.network.protocol.game;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.BlockEntity;

/** A block entity's data sent to the clients (its update tag), which load it into their copy. */
public class ClientboundBlockEntityDataPacket {
    /**
     * Lacks the position and type that Minecraft's packet carries.
     */
    private final CompoundTag tag;

    private ClientboundBlockEntityDataPacket(CompoundTag tag) {
        this.tag = tag;
    }

    // create: with the block entity's getUpdateTag
    public static ClientboundBlockEntityDataPacket m_195640_(BlockEntity be) {
        return new ClientboundBlockEntityDataPacket(be.m_5995_());
    }

    public CompoundTag getTag() { return tag; }
}
