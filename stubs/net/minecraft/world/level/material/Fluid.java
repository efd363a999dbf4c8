// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.world.level.material;

import java.util.function.Supplier;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.fluids.FluidType;

/** A fluid kind (empty, water, lava; source or flowing). */
public class Fluid {
    private final String name;
    private final boolean source;
    private final Supplier<FluidType> type;
    private final Supplier<BlockState> legacyBlock;
    private final FluidState defaultState;

    public Fluid(String name, boolean source, Supplier<FluidType> type, Supplier<BlockState> legacyBlock) {
        this.name = name;
        this.source = source;
        this.type = type;
        this.legacyBlock = legacyBlock;
        // One fixed state per fluid, so flowing fluid is always amount 7 here; Minecraft's flowing
        // fluids have a state per level.
        this.defaultState = new FluidState(this, source ? 8 : 7);
    }

    public FluidState defaultFluidState() { return defaultState; }

    public boolean isSource() { return source; }

    /** The block that holds this fluid as a placed block (air for flowing fluid and for empty). */
    public BlockState legacyBlock() { return legacyBlock.get(); }

    public FluidType getFluidType() { return type.get(); }

    @Override
    public String toString() { return name; }
}
