/*
 * Counts down a per-block tick budget on the server and removes its own block once the budget
 * reaches zero, keeping the remaining count in the "tick" NBT key so a saved light resumes where
 * it stopped. The static tick method is the ticker body that TickingLightStrong returns for server
 * levels, and saveAdditional and loadAdditional carry the counter across save and load.
 */
package quaroren.lategamegolems.blocks;

import quaroren.lategamegolems.setup.Registration;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class TickingLightBEStrong extends BlockEntity {

    public TickingLightBEStrong(BlockEntityType<?> blockEntityType, BlockPos blockPos, BlockState blockState) {
        super(blockEntityType, blockPos, blockState);
    }

    public TickingLightBEStrong(BlockPos pPos, BlockState pBlockState) {
        super(Registration.LGG_LIGHT_BE_STRONG.get(), pPos, pBlockState);
    }

    /**
     * Starts at 3 and is decremented before the check, so a new light drops to 2, then 1, then 0
     * and is removed on its third server tick.
     */
    public int tick = 3;


    public static <T> void tick(Level level, BlockPos pos, BlockState state, T e) {
        if (level != null) {
            TickingLightBEStrong light = (TickingLightBEStrong) (e);
            if (light != null) {
                light.tick--;
                if (light.tick <= 0) {
                    // Removing the block also discards this block entity, so the countdown ends
                    // here; false marks the removal as not being a piston move.
                    level.removeBlock(pos, false);
                }
            }
        }
    }

    @Override
    protected void saveAdditional(CompoundTag pTag, HolderLookup.Provider pRegistries) {
        pTag.putInt("tick", this.tick);
        super.saveAdditional(pTag, pRegistries);
    }


    @Override
    protected void loadAdditional(CompoundTag pTag, HolderLookup.Provider pRegistries) {
        // A tag without "tick" yields 0 here, so such a light goes to -1 and is removed on its
        // very next tick.
        this.tick = pTag.getInt("tick");
        super.loadAdditional(pTag, pRegistries);
    }
}
