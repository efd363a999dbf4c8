// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.client.particle;

/** The sheet a particle is drawn with; the stand-in draws all particles into one buffer. */
public interface ParticleRenderType {
    ParticleRenderType f_107431_ = new ParticleRenderType() {}; // PARTICLE_SHEET_TRANSLUCENT
}
