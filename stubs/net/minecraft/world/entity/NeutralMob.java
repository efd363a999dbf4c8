// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.world.entity;

import java.util.Objects;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerLevel;

/** A mob that gets angry at whoever hurts it, for a while. */
public interface NeutralMob {
    int m_6784_(); // getRemainingPersistentAngerTime

    void m_7870_(int time); // setRemainingPersistentAngerTime

    @Nullable
    UUID m_6120_(); // getPersistentAngerTarget

    void m_6925_(@Nullable UUID target); // setPersistentAngerTarget

    void m_6825_(); // startPersistentAngerTimer

    @Nullable
    LivingEntity m_5448_(); // getTarget

    void m_6710_(@Nullable LivingEntity target); // setTarget

    void m_6703_(@Nullable LivingEntity mob); // setLastHurtByMob

    boolean m_6779_(LivingEntity target); // canAttack

    /** updatePersistentAnger: follows the current target, counts anger down, calms when it runs out. */
    default void m_21666_(ServerLevel level, boolean updateAnger) {
        LivingEntity target = m_5448_();
        UUID uuid = m_6120_();
        if ((target == null || target.m_21224_()) && uuid != null && level.m_8791_(uuid) instanceof Mob) {
            stopBeingAngry();
        } else {
            if (target != null && !Objects.equals(uuid, target.m_20148_())) {
                m_6925_(target.m_20148_());
                m_6825_();
            }
            if (m_6784_() > 0 && (target == null || target.m_6095_() != EntityType.f_20532_ || !updateAnger)) {
                m_7870_(m_6784_() - 1);
                if (m_6784_() == 0) {
                    stopBeingAngry();
                }
            }
        }
    }

    /** isAngryAt: attackable and the remembered anger target. */
    default boolean m_21674_(LivingEntity entity) {
        // Only the remembered UUID counts here. Minecraft also treats a player as an anger target
        // under universal anger.
        return m_6779_(entity) && entity.m_20148_().equals(m_6120_());
    }

    default void stopBeingAngry() {
        m_6703_(null);
        m_6925_(null);
        m_6710_(null);
        m_7870_(0);
    }
}
