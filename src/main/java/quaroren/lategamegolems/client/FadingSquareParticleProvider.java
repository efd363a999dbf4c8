/*
 * Creates a fading square particle at the requested position each time the client asks for one. It
 * passes on the sprite set it was constructed with and fixed lifetime, time and size values.
 */
package quaroren.lategamegolems.client;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Makes FADING_SQUARE particles: 20 ticks long, colour curve at normal speed (time 1), quad size 0.1.
 */
@OnlyIn(Dist.CLIENT)
public class FadingSquareParticleProvider implements ParticleProvider<SimpleParticleType> {
    /**
     * The sprite set comes from particle registration and is shared by every particle this
     * provider makes.
     */
    private final SpriteSet sprites;

    public FadingSquareParticleProvider(SpriteSet sprites) {
        this.sprites = sprites;
    }

    @Override
    public Particle createParticle(SimpleParticleType type, ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        // The type and the three speed arguments are ignored, so every particle starts at rest
        // whatever speed it was spawned with.
        return new FadingSquareParticle(level, x, y, z, 20, 1.0, 0.1, sprites);
    }
}
