// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.core.particles;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

/** A particle showing a block state (for example block break bits). */
public class BlockParticleOption implements ParticleOptions {
    private final ParticleType<BlockParticleOption> type;

    /** The state picks the particle's texture, which nothing draws here. */
    public BlockParticleOption(ParticleType<BlockParticleOption> type, BlockState state) {
        // This stub ignores the state; Minecraft keeps it for getState.
        this.type = type;
    }

    /** Forge: the block position the particle belongs to (only its tint would use it). */
    public BlockParticleOption setPos(BlockPos pos) {
        return this;
    }

    @Override
    public ParticleType<BlockParticleOption> getType() { return type; }
}
