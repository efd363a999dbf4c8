package quaroren.lategamegolems.blocks;

import quaroren.lategamegolems.setup.Registration;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Counts down once per server tick and removes its own block at 0. Golems and flames set the
 * count back to 8 while they keep the light.
 */
public class TickingLightBE extends BlockEntity {
    public int tick = 8;

    public TickingLightBE(BlockPos pPos, BlockState pBlockState) {
        super(Registration.LGG_LIGHT_BE.get(), pPos, pBlockState);
    }

    /**
     * Runs once per server tick. The count drops before the check, so a new count of 8 removes the
     * block on the 8th call unless someone resets it.
     */
    public static <T> void tick(Level level, BlockPos pos, BlockState state, T e) {
        TickingLightBE light = (TickingLightBE) e;
        if (--light.tick <= 0) {
            level.m_7471_(pos, false);
        }
    }

    @Override
    protected void m_183515_(CompoundTag pTag) {
        // Saved so that a chunk reload resumes the countdown.
        pTag.m_128405_("tick", this.tick);
        super.m_183515_(pTag);
    }

    @Override
    public void m_142466_(CompoundTag pTag) {
        // Uses the same "tick" key that the save above writes.
        this.tick = pTag.m_128451_("tick");
        super.m_142466_(pTag);
    }
}
