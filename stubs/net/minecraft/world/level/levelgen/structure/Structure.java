// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.world.level.levelgen.structure;

/** A kind of generated structure (village, ocean ruin...); the flat world here generates none. */
public abstract class Structure {
}
