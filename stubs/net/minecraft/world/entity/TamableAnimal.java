// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.world.entity;

import java.util.Optional;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.Level;

/** An animal a player can tame: tame flag and owner UUID in synched data. */
public abstract class TamableAnimal extends Animal implements OwnableEntity {
    private static final EntityDataAccessor<Boolean> DATA_TAME = SynchedEntityData.m_135353_(TamableAnimal.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Optional<UUID>> DATA_OWNER = SynchedEntityData.m_135353_(TamableAnimal.class, EntityDataSerializers.f_135041_);

    protected TamableAnimal(EntityType<? extends TamableAnimal> type, Level level) {
        super(type, level);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        f_19804_.m_135372_(DATA_TAME, false);
        f_19804_.m_135372_(DATA_OWNER, Optional.empty());
    }

    public boolean m_21824_() { // isTame
        return f_19804_.m_135370_(DATA_TAME);
    }

    public void setTame(boolean tame) {
        f_19804_.m_135381_(DATA_TAME, tame);
    }

    @Nullable
    @Override
    public UUID m_21805_() { // getOwnerUUID
        return f_19804_.m_135370_(DATA_OWNER).orElse(null);
    }

    public void setOwnerUUID(@Nullable UUID uuid) {
        f_19804_.m_135381_(DATA_OWNER, Optional.ofNullable(uuid));
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        // Saves only the owner, whereas Minecraft also saves whether the pet is ordered to sit.
        super.m_7380_(tag);
        if (m_21805_() != null) {
            tag.m_128362_("Owner", m_21805_());
        }
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        if (tag.m_128403_("Owner")) {
            setOwnerUUID(tag.m_128342_("Owner"));
            setTame(true);
        }
    }
}
