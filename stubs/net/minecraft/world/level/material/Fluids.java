// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.world.level.material;

import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.ForgeMod;

/** The vanilla fluids. */
public final class Fluids {
    public static final Fluid EMPTY = new Fluid("empty", false, ForgeMod.EMPTY_TYPE, () -> Blocks.f_50016_.m_49966_());
    /**
     * Flowing fluids give air as legacy block here; in Minecraft they give the liquid block with
     * its level.
     */
    public static final Fluid f_76192_ = new Fluid("flowing_water", false, ForgeMod.WATER_TYPE, () -> Blocks.f_50016_.m_49966_()); // FLOWING_WATER
    public static final Fluid f_76193_ = new Fluid("water", true, ForgeMod.WATER_TYPE, () -> Blocks.f_49990_.m_49966_()); // WATER
    public static final Fluid f_76194_ = new Fluid("flowing_lava", false, ForgeMod.LAVA_TYPE, () -> Blocks.f_50016_.m_49966_()); // FLOWING_LAVA
    public static final Fluid f_76195_ = new Fluid("lava", true, ForgeMod.LAVA_TYPE, () -> Blocks.f_49991_.m_49966_()); // LAVA

    private Fluids() {}
}
