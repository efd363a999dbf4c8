// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.world;

/** How hard the game is at a place and time. */
public class DifficultyInstance {
}
