// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.world.level.block;

import java.util.function.Supplier;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/** A placed source of a fluid (water, lava); it has no block shape. */
public class LiquidBlock extends Block {
    private final Supplier<Fluid> fluid;

    public LiquidBlock(Supplier<Fluid> fluid, BlockBehaviour.Properties properties) {
        super(properties.m_60910_().m_222994_());
        this.fluid = fluid;
    }

    /**
     * Always the source here; Minecraft's liquid block reads this from its level state.
     */
    @Override
    public FluidState getFluidState(BlockState state) { return fluid.get().defaultFluidState(); }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) { return Shapes.m_83040_(); }
}
