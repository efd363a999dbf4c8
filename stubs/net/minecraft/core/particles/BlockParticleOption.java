// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.core.particles;

import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

/** A particle showing a block state (for example block break bits). */
public class BlockParticleOption implements ParticleOptions {
    private final ParticleType<BlockParticleOption> type;
    private final BlockState state;
    @Nullable private BlockPos pos;

    public BlockParticleOption(ParticleType<BlockParticleOption> type, BlockState state) {
        this.type = type;
        this.state = state;
    }

    /** Forge: the block position the particle belongs to. */
    public BlockParticleOption setPos(BlockPos pos) {
        this.pos = pos;
        return this;
    }

    @Nullable public BlockPos getPos() { return pos; }
    public BlockState getState() { return state; }

    @Override
    public ParticleType<BlockParticleOption> getType() { return type; }
}
