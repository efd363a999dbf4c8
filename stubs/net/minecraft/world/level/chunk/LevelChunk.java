// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.world.level.chunk;

/** A chunk of a level; every chunk is loaded here and nothing asks a chunk anything. */
public class LevelChunk {
}
