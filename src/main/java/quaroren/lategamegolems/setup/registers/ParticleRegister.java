/*
 * Registers one particle type, fading_square, on a deferred register that init attaches to the mod
 * event bus.
 */
package quaroren.lategamegolems.setup.registers;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ParticleRegister {

    private static final DeferredRegister<ParticleType<?>> PARTICLES = DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, "lategamegolems");

    /**
     * A simple particle type carries no options, so spawning it needs only the type itself.
     */
    public static final RegistryObject<SimpleParticleType> FADING_SQUARE = PARTICLES.register("fading_square", () -> new SimpleParticleType(false));

    public static void init(IEventBus bus) {
        PARTICLES.register(bus);
    }
}
