// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.core.particles;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

/** The vanilla particle kinds the mod shows, registered with minecraft: ids. */
public final class ParticleTypes {
    public static final SimpleParticleType f_123748_ = simple("composter");
    public static final SimpleParticleType f_123760_ = simple("dragon_breath");
    public static final SimpleParticleType f_123789_ = simple("flame");
    public static final ParticleType<BlockParticleOption> f_123794_ = register("block", new ParticleType<>(false) {}); // BLOCK
    public static final SimpleParticleType f_175830_ = simple("electric_spark");

    private ParticleTypes() {}

    private static SimpleParticleType simple(String path) { return register(path, new SimpleParticleType(false)); }

    private static <T extends ParticleType<?>> T register(String path, T type) {
        return BuiltInRegistries.PARTICLE_TYPE.register(new ResourceLocation("minecraft", path), type);
    }
}
