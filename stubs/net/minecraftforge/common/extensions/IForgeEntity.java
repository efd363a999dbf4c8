// Stand-in of Forge for running the mod here, not the real one.
package net.minecraftforge.common.extensions;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.util.ITeleporter;
import net.minecraftforge.entity.PartEntity;
import net.minecraftforge.fluids.FluidType;

/**
 * Forge's entity extras. Entity itself has them (as Forge patches them in); these defaults only
 * forward to it, so a class that extends Entity and implements this interface keeps Entity's versions.
 */
public interface IForgeEntity {
    private Entity self() {
        return (Entity) this;
    }

    default boolean isInFluidType(FluidState state) {
        return self().isInFluidType(state);
    }

    default boolean isInFluidType() {
        return self().isInFluidType();
    }

    default boolean moveInFluid(FluidState state, Vec3 movementVector, double gravity) {
        return self().moveInFluid(state, movementVector, gravity);
    }

    default boolean canDrownInFluidType(FluidType type) {
        return self().canDrownInFluidType(type);
    }

    default void onAddedToWorld() {
        self().onAddedToWorld();
    }

    default void onRemovedFromWorld() {
        self().onRemovedFromWorld();
    }

    default CompoundTag getPersistentData() {
        return self().getPersistentData();
    }

    default boolean isMultipartEntity() {
        return self().isMultipartEntity();
    }

    @Nullable
    default PartEntity<?>[] getParts() {
        return self().getParts();
    }

    @Nullable
    default Entity changeDimension(ServerLevel destination, ITeleporter teleporter) {
        return self().changeDimension(destination, teleporter);
    }
}
