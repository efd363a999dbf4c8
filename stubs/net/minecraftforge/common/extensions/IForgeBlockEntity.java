// Stand-in of Forge for running the mod here, not the real one.
package net.minecraftforge.common.extensions;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.BlockEntity;

/** Forge's block entity extras. */
public interface IForgeBlockEntity {
    /** Reads the update tag sent with the chunk; by default as a saved tag (load). */
    default void handleUpdateTag(CompoundTag tag) {
        ((BlockEntity) this).m_142466_(tag);
    }
}
