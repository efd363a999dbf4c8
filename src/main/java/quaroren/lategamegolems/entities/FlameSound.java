/*
 * Plays a looping fire sound on the client that follows an LGGEntity. Each tick, while the
 * entity's synced PLAY_FIRE_SOUND flag is true, it sits at the entity's position at volume 6.
 * Otherwise it is muted but keeps looping, so it can resume without restarting. It stops for good
 * once the entity is removed, and it does not play while the entity is silent.
 */
package quaroren.lategamegolems.entities;

import quaroren.lategamegolems.setup.Registration;

import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.resources.sounds.TickableSoundInstance;
import net.minecraft.network.syncher.SynchedEntityData;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class FlameSound extends AbstractTickableSoundInstance implements TickableSoundInstance {
    protected final LGGEntity entity;
    public FlameSound(LGGEntity pEntity) {

        super(Registration.LGG_FIRE_SOUND.get(), pEntity.getSoundSource(), SoundInstance.createUnseededRandom());
        this.entity = pEntity;
        this.looping = true;

        this.delay = 0;
        this.volume = 6.0F;
        this.pitch = 1.0F;

    }

    /**
     * Position is updated only while the flag is set, so a muted sound keeps its last position.
     */
    public void tick() {

        SynchedEntityData syncedData = this.entity.getEntityData();
        if (syncedData.get(LGGEntity.PLAY_FIRE_SOUND)) {
            this.volume = 6.0F;
            this.x =(float) this.entity.getX();
            this.y =(float) this.entity.getY();
            this.z =(float) this.entity.getZ();
        } else {
            this.volume = 0.0F;
        }

        if (this.entity.isRemoved()) {
            this.stop();
        }
    }

    public boolean canPlaySound() {

        return !this.entity.isSilent();
    }

}
