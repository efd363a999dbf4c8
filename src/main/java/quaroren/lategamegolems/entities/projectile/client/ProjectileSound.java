/*
 * Client-only looping sound tied to one entity. The constructor starts it at the entity's position
 * with no delay. Each sound tick then either moves it to the entity's current position or stops it
 * for good once the entity is removed. Volume and pitch stay as given for the whole sound.
 */
package quaroren.lategamegolems.entities.projectile.client;

import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Looping sound that follows a projectile and stops as soon as the projectile is removed.
 */
@OnlyIn(Dist.CLIENT)
public class ProjectileSound extends AbstractTickableSoundInstance {

    protected final Entity projectile;

    public ProjectileSound(Entity entity, float volume, float pitch, SoundEvent soundEvent) {
        super(soundEvent, SoundSource.NEUTRAL, SoundInstance.m_235150_());
        this.projectile = entity;
        this.f_119575_ = entity.m_20185_();
        this.f_119576_ = entity.m_20186_();
        this.f_119577_ = entity.m_20189_();
        // Looping with no delay, so the sound repeats for as long as the entity exists.
        this.f_119578_ = true;
        this.f_119579_ = 0;
        this.f_119573_ = volume;
        this.f_119574_ = pitch;
    }

    @Override
    public boolean m_7784_() {
        return true;
    }

    @Override
    public boolean m_7767_() {
        return true;
    }

    @Override
    public void m_7788_() {
        // Once the entity is removed, the sound stops and receives no further position updates.
        if (this.projectile.m_213877_()) {
            this.m_119609_();
        } else {
            // Follows the entity every tick, so the sound moves with the projectile in flight.
            this.f_119575_ = this.projectile.m_20185_();
            this.f_119576_ = this.projectile.m_20186_();
            this.f_119577_ = this.projectile.m_20189_();
        }
    }
}
