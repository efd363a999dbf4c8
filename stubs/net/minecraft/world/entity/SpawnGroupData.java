// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.world.entity;

/** Data shared by a group of mobs spawned together (passed through finalizeSpawn). */
public interface SpawnGroupData {
}
