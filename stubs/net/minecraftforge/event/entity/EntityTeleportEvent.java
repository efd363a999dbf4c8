// Stand-in of Forge for running the mod here, not the real one.
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

/** Posted before an entity teleports; listeners may cancel. */
public class EntityTeleportEvent extends EntityEvent {
    private final double targetX, targetY, targetZ;

    public EntityTeleportEvent(Entity entity, double targetX, double targetY, double targetZ) {
        super(entity);
        this.targetX = targetX;
        this.targetY = targetY;
        this.targetZ = targetZ;
    }

    @Override
    public boolean isCancelable() {
        return true;
    }

    public double getTargetX() { return targetX; }
    public double getTargetY() { return targetY; }
    public double getTargetZ() { return targetZ; }

    /** An enderman-like random teleport of a living entity. */
    public static class EnderEntity extends EntityTeleportEvent {
        public EnderEntity(LivingEntity entity, double targetX, double targetY, double targetZ) {
            super(entity, targetX, targetY, targetZ);
        }

        @Override
        public LivingEntity getEntity() {
            return (LivingEntity) super.getEntity();
        }
    }

    /** A chorus-fruit-like random teleport of a living entity. */
    public static class ChorusFruit extends EntityTeleportEvent {
        public ChorusFruit(LivingEntity entity, double targetX, double targetY, double targetZ) {
            super(entity, targetX, targetY, targetZ);
        }

        @Override
        public LivingEntity getEntity() {
            return (LivingEntity) super.getEntity();
        }
    }
}
