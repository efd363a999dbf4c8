/*
 * Client-only tickable sound bound to one AbstractLGGEntity. The constructor seeds its fields from
 * the entity's m_20185_, m_20186_ and m_20189_ and from the given volume and pitch. Each m_7788_
 * call copies those three values again while the golem's m_213877_ is false. Once it turns true,
 * remainTicks counts down and m_119609_ is then called. doStop calls m_119609_ at once.
 */
package quaroren.lategamegolems.entities.mob;

import quaroren.lategamegolems.entities.base.AbstractLGGEntity;

import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class EntitySound extends AbstractTickableSoundInstance {

    protected final AbstractLGGEntity golem;
    protected final int id;

    public EntitySound(AbstractLGGEntity entity, float volume, float pitch, SoundEvent soundEvent, int id) {
        super(soundEvent, SoundSource.NEUTRAL, SoundInstance.m_235150_());
        this.golem = entity;
        this.id = id;
        this.f_119575_ = entity.m_20185_();
        this.f_119576_ = entity.m_20186_();
        this.f_119577_ = entity.m_20189_();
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

    // Ticks the sound keeps playing after the golem has been removed
    int remainTicks = 5;

    @Override
    public void m_7788_() {
        if (!this.golem.m_213877_()) {
            this.f_119575_ = this.golem.m_20185_();
            this.f_119576_ = this.golem.m_20186_();
            this.f_119577_ = this.golem.m_20189_();
            // Resetting on every live tick makes any countdown start from the full 5.
            this.remainTicks = 5;
        } else if (remainTicks > 0) {
            // With remainTicks at 5 when m_213877_ first returns true, five calls bring it to 0
            // and the sixth calls m_119609_.
            remainTicks--;
        } else {
            this.m_119609_();
        }
    }

    public void doStop() {
        this.m_119609_();
    }
}
