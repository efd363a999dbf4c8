// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.world.entity.animal;

/** A creature that flies (its walk animation counts vertical movement). */
public interface FlyingAnimal {
}
