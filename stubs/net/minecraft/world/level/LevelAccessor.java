// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.world.level;

/** A readable and writable level. */
public interface LevelAccessor extends LevelReader {
}
