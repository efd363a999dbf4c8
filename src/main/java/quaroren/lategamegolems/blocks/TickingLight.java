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

/**
 * An invisible, air-like light block that removes itself through its block entity's countdown.
 */
public class TickingLight extends LightBlock implements EntityBlock {
    /**
     * Every state gets the value 15 from the last builder call, whatever its own level property
     * holds.
     */
    public TickingLight() {
        super(BlockBehaviour.Properties.m_284310_()
                .air()
                .m_60913_(-1, 3600000.8F)
                .m_222994_()
                .m_60955_()
                .m_60953_((state) -> 15));
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> blockEntityType) {
        // The countdown runs only on the server; clients see the block vanish when it is removed.
        return level.m_5776_() ? null : TickingLightBE::tick;
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pPos, BlockState pState) {
        // Each placed light gets a new block entity, so its count starts at 8 ticks.
        return new TickingLightBE(pPos, pState);
    }
}
