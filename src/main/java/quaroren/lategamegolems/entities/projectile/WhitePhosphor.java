/*
 * A burning fragment that slows on every axis for its first 24 ticks and then sinks at a fixed
 * rate. Every 10 ticks it hits hostile living entities near it, sets them alight, and places fire
 * in the air blocks it overlaps. The second constructor is the one Phosphor uses.
 */
package quaroren.lategamegolems.entities.projectile;

import quaroren.lategamegolems.entities.base.AbstractAOEBullet;
import quaroren.lategamegolems.entities.mob.LGGEntity;
import quaroren.lategamegolems.setup.registers.EntityRegister;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseFireBlock;
import net.minecraft.world.phys.AABB;

public class WhitePhosphor extends AbstractAOEBullet {

    public WhitePhosphor(EntityType<?> entityType, Level level) {
        super(entityType, level);
    }

    public WhitePhosphor(Level pLevel, double pX, double pY, double pZ) {
        this(EntityRegister.WHITE_PHOSPHOR.get(), pLevel);
        setPos(pX, pY, pZ);
    }

    @Override
    public void movementLogic() {
        // Before tick 24 the whole velocity is scaled by 0.945, leaving about 0.26 of the starting
        // speed by tick 24. After that, horizontal damping continues and the vertical speed is
        // fixed at -0.016.
        if(tickCount < 24) {
            setDeltaMovement(getDeltaMovement().scale(0.945));
        } else {
            setDeltaMovement(getDeltaMovement().x * 0.945, -0.016, getDeltaMovement().z * 0.945);
        }
        super.movementLogic();
    }

    @Override
    public void hitLogic() {

        // Hits happen only on ticks 0, 10, 20 and so on.
        if(tickCount % 10 != 0)
            return;

        // The box is grown by 0.3 and filtered by isHostile. Each entity hit burns for 2400 fire
        // ticks and also slows this fragment by 2%.
        for(LivingEntity livingEntity : level().getEntitiesOfClass(LivingEntity.class, getBoundingBox().inflate(0.3f), entity -> isHostile(entity))) {
            onEntityHit(livingEntity);
            livingEntity.setRemainingFireTicks(2400);
            setDeltaMovement(getDeltaMovement().scale(0.98f));
        }
        onBlockHit();
    }

    @Override
    public Integer getTexture() {
        // A value of -1 means no variant has been picked yet. One of 1 to 3 is chosen once and
        // then reused.
        if(textureVariant == -1){
            textureVariant = random.nextInt(3) + 1;
        }
        return super.getTexture();
    }

    @Override
    public void onBlockHit() {
        if(level().isClientSide())
            return;
        if (shooter instanceof LGGEntity)
            return;
            AABB aabb = getBoundingBox().inflate(0.1);
            // This covers every block position inside the bounding box grown by 0.1.
            BlockPos.betweenClosed(
                            BlockPos.containing(aabb.minX, aabb.minY, aabb.minZ),
                            BlockPos.containing(aabb.maxX, aabb.maxY, aabb.maxZ)
                    )
                    .forEach(pos -> {
                        // betweenClosed reuses one mutable position, so an immutable copy is taken
                        // before it is used.
                        BlockPos firePos = pos.immutable();
                        // Fire is placed only in air where fire can stand, checked against the UP
                        // face.
                        if (level().getBlockState(firePos).isAir() &&
                                BaseFireBlock.canBePlacedAt(level(), firePos, Direction.UP)) {
                            level().setBlockAndUpdate(firePos, BaseFireBlock.getState(level(), firePos));
                        }
                    });
    }
}
