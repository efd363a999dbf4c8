// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.world.level.material;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.fluids.FluidType;

/** The fluid in a block and its amount (8 for a source). */
public final class FluidState {
    private final Fluid fluid;
    private final int amount;

    FluidState(Fluid fluid, int amount) {
        this.fluid = fluid;
        this.amount = amount;
    }

    public int getAmount() { return fluid == Fluids.EMPTY ? 0 : amount; }
    public boolean m_192917_(Fluid f) { return fluid == f; } // is
    public boolean m_76178_() { return fluid == Fluids.EMPTY; } // isEmpty
    public boolean isSource() { return fluid.isSource(); }
    public BlockState createLegacyBlock() { return fluid.legacyBlock(); }
    public FluidType getFluidType() { return fluid.getFluidType(); }

    @Override
    public String toString() { return "FluidState{" + fluid + "}"; }
}
