/*
 * Invisible light block at level 15 that owns a TickingLightBEStrong and, on the server only,
 * hands the game a ticker that runs that entity's countdown, so each placed light deletes itself
 * after a few ticks.
 */
package quaroren.lategamegolems.blocks;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.LightBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class TickingLightStrong extends LightBlock implements EntityBlock {
    public TickingLightStrong() {
        // Air-like, unbreakable by hand (strength -1), with huge blast resistance, no drops and no
        // occlusion, so it gives light without being seen, mined or looted.
        super(BlockBehaviour.Properties.of()
                .air()
                .strength(-1, 3600000.8F)
                .noLootTable()
                .noOcclusion()
                .lightLevel((state) -> 15));
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> blockEntityType) {
        // Clients get no ticker, so the countdown and the removal happen only on the server.
        if (!level.isClientSide()) {
            BlockEntityTicker<T> ticker = (level1, pos, state1, t) ->
                    TickingLightBEStrong.tick(level1, pos, state1, t);
            return ticker;
        }
        return null;
    }

    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos pPos, BlockState pState) {
        return new TickingLightBEStrong(pPos, pState);
    }
}
