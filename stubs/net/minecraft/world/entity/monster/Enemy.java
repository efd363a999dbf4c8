// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.world.entity.monster;

/** Marks hostile mobs. */
public interface Enemy {
}
