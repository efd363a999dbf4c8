// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.world.level;

/** A readable level. */
public interface LevelReader extends BlockGetter {
}
