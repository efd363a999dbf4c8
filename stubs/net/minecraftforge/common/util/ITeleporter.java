// Stand-in of Forge for running the mod here, not the real one.
package net.minecraftforge.common.util;

import java.util.function.Function;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.portal.PortalInfo;
import net.minecraft.world.phys.Vec3;

/** Decides where an entity changing dimension ends up (Entity.changeDimension(ServerLevel, ITeleporter)). */
public interface ITeleporter {
    /** Places the entity in the destination; repositionEntity(true) makes the moved copy at the portal info's spot. */
    default Entity placeEntity(Entity entity, ServerLevel currentWorld, ServerLevel destWorld, float yaw, Function<Boolean, Entity> repositionEntity) {
        return repositionEntity.apply(true);
    }

    /** Where and how the entity arrives; by default where it stands, not moving, same rotation. */
    @Nullable
    default PortalInfo getPortalInfo(Entity entity, ServerLevel destWorld, Function<ServerLevel, PortalInfo> defaultPortalInfo) {
        return isVanilla() ? defaultPortalInfo.apply(destWorld) : new PortalInfo(entity.m_20182_(), Vec3.f_82478_, entity.m_146908_(), entity.m_146909_());
    }

    default boolean isVanilla() {
        // Always false in this stub. Forge returns true only for the vanilla portal forcer.
        return false;
    }
}
