// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/** The client's copy of a level: particles go to the particle engine, the local player's sounds to the sound manager. */
public class ClientLevel extends Level {
    public ClientLevel(ResourceKey<Level> dimension) { super(true, dimension); }

    @Override
    public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) { // addParticle
        super.m_7106_(particle, x, y, z, dx, dy, dz);
        // Always creates here; Minecraft's renderer may skip ordinary particles by camera distance
        // and particle setting.
        Minecraft.m_91087_().particleEngine.createParticle(particle, x, y, z, dx, dy, dz);
    }

    @Override
    public void m_7107_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) { // addAlwaysVisibleParticle
        super.m_7107_(particle, x, y, z, dx, dy, dz);
        Minecraft.m_91087_().particleEngine.createParticle(particle, x, y, z, dx, dy, dz);
    }

    @Override
    public void m_6263_(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) { // playSound
        super.m_6263_(player, x, y, z, sound, source, volume, pitch);
        Minecraft mc = Minecraft.m_91087_();
        if (player == mc.f_91074_) mc.m_91106_().m_120367_(new SimpleSoundInstance(sound, source, volume, pitch, x, y, z));
    }
}
