// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.world.phys.shapes;

/** How two shapes combine; only OR (union) is used. */
public enum BooleanOp {
    /**
     * Only OR here; Minecraft has all sixteen two-input ops.
     */
    f_82695_ // OR
}
