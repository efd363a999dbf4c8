// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.core.particles;

/** A kind of particle. */
public abstract class ParticleType<T extends ParticleOptions> {
    /** overrideLimiter: whether it ignores the particle limit; no particles are drawn here. */
    protected ParticleType(boolean overrideLimiter) { }
}
