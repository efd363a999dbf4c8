// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.client.particle;

/** The sheet a particle is drawn with; particles of one sheet share a buffer. */
public interface ParticleRenderType {
    ParticleRenderType f_107431_ = () -> "PARTICLE_SHEET_TRANSLUCENT"; // PARTICLE_SHEET_TRANSLUCENT

    String name();
}
