// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.core.particles;

/** A particle to show, with its options. */
public interface ParticleOptions {
    ParticleType<?> getType();
}
