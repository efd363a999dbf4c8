// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.world.entity;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.world.level.Level;

/** Something with an owner, known by UUID. */
public interface OwnableEntity {
    @Nullable
    UUID m_21805_(); // getOwnerUUID

    Level m_9236_(); // level

    /** getOwner: the owning player in this level, if any. */
    @Nullable
    default LivingEntity m_269323_() {
        UUID uuid = m_21805_();
        return uuid == null ? null : m_9236_().m_46003_(uuid);
    }
}
