/*
 * Simulates a flame puff that grows and drifts for 12 ticks. On the server, each tick it burns and
 * damages mobs inside its growing box, and each mob it burns slows it. On the client, it lights up
 * its path. SIZE is written from tickCount every server tick, and each synced update recomputes
 * the hitbox through getDimensions. The MAGIC flag switches to a damage curve that also hurts
 * fire-immune mobs. A variant id stored in synced data selects one of eight looks.
 */
package quaroren.lategamegolems.entities;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import quaroren.lategamegolems.LGGEntityConfig;
import quaroren.lategamegolems.setup.Registration;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.entity.PartEntity;

public class FlameEntity extends Entity {
    public static final EntityDataAccessor<Integer> SIZE = SynchedEntityData.defineId(FlameEntity.class, EntityDataSerializers.INT);
    private static final EntityDataAccessor<Integer> DATA_ID_TYPE_VARIANT = SynchedEntityData.defineId(FlameEntity.class, EntityDataSerializers.INT);
    public static final EntityDataAccessor<Boolean> MAGIC = SynchedEntityData.defineId(FlameEntity.class, EntityDataSerializers.BOOLEAN);

    public FlameEntity(EntityType<?> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder pBuilder) {
        pBuilder.define(SIZE, 0);
        pBuilder.define(DATA_ID_TYPE_VARIANT, 0);
        pBuilder.define(MAGIC, false);
    }

    /**
     * Refreshes the dimensions on any synced change, so the hitbox follows the SIZE updates
     * written each tick.
     */
    @Override
    public void onSyncedDataUpdated(EntityDataAccessor<?> pKey) {
        this.refreshDimensions();
        super.onSyncedDataUpdated(pKey);
    }

    public void setMagic() {
        this.getEntityData().set(MAGIC, true);
    }

    /**
     * Grows with the cube of age: f = 0.1 + (tickCount + 1)^3 × 0.0005. That is about 0.1005 at
     * tick 0, 0.164 at tick 4 and 0.964 at tick 11.
     */
    public EntityDimensions getDimensions(Pose pPose) {
        float f = (0.1F + (this.tickCount + 1) * (this.tickCount + 1) * (this.tickCount + 1) * (0.0005F));
        return EntityDimensions.scalable(f, f);
    }
    public Entity entityTarget = null;
    @Override
    public void tick() {


        if (!level().isClientSide()) {
            Vec3 vec3 = this.getDeltaMovement();
            // Targets are searched within 2.2 blocks of the growing box, so reach increases with
            // age.
            List<LivingEntity> list = level().getEntitiesOfClass(LivingEntity.class, this.getBoundingBox().inflate(2.2f));
            for(LivingEntity livingEntity : list) {
                if(livingEntity.isMultipartEntity() && livingEntity.getParts() != null && !LGGEntityConfig.LGG_ENTITY_TARGET_WHITELIST.get().contains(livingEntity.getType().toString())){
                    for(PartEntity<?> part : livingEntity.getParts()) {
                        if (part.getBoundingBox().intersects(this.getBoundingBox().inflate(2.2f))) {
                            if(this.getEntityData().get(MAGIC)){
                                // Damage falls with age. The magic curve goes from 0.275 at tick 0
                                // to about 0.101 at tick 11, and the normal curve from 0.25 to
                                // about 0.067. Only the magic curve hurts fire-immune mobs, but
                                // every matched mob is set on fire for 1000 ticks.
                                part.hurt(damageSources().generic(), 0.275f - this.tickCount * 0.0158f);
                            }else if(!livingEntity.fireImmune()){
                                part.hurt(damageSources().generic(), 0.25f - this.tickCount * 0.016667f);
                            }
                        }
                    }
                    livingEntity.setRemainingFireTicks(1000);
                    // Each mob that is handled scales the flame's motion by 0.98, so crowds slow
                    // it more.
                    vec3 = vec3.scale(0.98F);
                }
                if ((livingEntity instanceof Enemy || livingEntity.getType().getCategory() == MobCategory.MONSTER) && !livingEntity.isMultipartEntity() && !LGGEntityConfig.LGG_ENTITY_TARGET_WHITELIST.get().contains(livingEntity.getType().toString())) {
                    if(this.getEntityData().get(MAGIC)){
                        livingEntity.hurt(damageSources().generic(), 0.275f - this.tickCount * 0.0158f);
                    }else if(!livingEntity.fireImmune()){
                        livingEntity.hurt(damageSources().generic(), 0.25f - this.tickCount * 0.016667f);
                    }
                    livingEntity.setRemainingFireTicks(1000);
                    vec3 = vec3.scale(0.98F);
                }
                if (!(livingEntity instanceof LGGEntity) && this.entityTarget != null && this.entityTarget.getType().getDescription() == livingEntity.getType().getDescription() && !(livingEntity instanceof Enemy) && livingEntity.getType().getCategory() != MobCategory.MONSTER) {
                    if(this.getEntityData().get(MAGIC)){
                        livingEntity.hurt(damageSources().generic(), 0.275f - this.tickCount * 0.0158f);
                    }else if(!livingEntity.fireImmune()){
                        livingEntity.hurt(damageSources().generic(), 0.25f - this.tickCount * 0.016667f);
                    }
                    livingEntity.setRemainingFireTicks(1000);
                    vec3 = vec3.scale(0.98F);
                }
            }
            this.getEntityData().set(SIZE, this.tickCount);
            if (tickCount >= 12) {
                discard();
            }
            // Applies drag of 0.98 horizontally and 0.96 vertically, plus 0.005 of downward pull,
            // before moving.
            this.setDeltaMovement(vec3.x * 0.98F, vec3.y * 0.96F - 0.005F, vec3.z * 0.98F);
            this.move(MoverType.SELF, this.getDeltaMovement());
        }else if(this.tickCount % 4 == 0){
            ClientLevel level = (ClientLevel) this.level();
            if(level.isEmptyBlock(blockPosition())){
                level.setBlock(blockPosition(), Registration.LGG_LIGHT.get().defaultBlockState(), 2, 2);
            }
        }
        super.tick();
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void readAdditionalSaveData(CompoundTag compoundTag) {

    }

    @SuppressWarnings("deprecation")
    @Override
    protected void addAdditionalSaveData(CompoundTag compoundTag) {

    }

    /**
     * Sets motion to the normalized direction times velocity and sets the facing from it, with no
     * random spread. For example, direction (1, 0, 0) gives yaw 90 degrees.
     */
    public void shoot(double x, double y, double z, float velocity) {
        Vec3 vec3 = (new Vec3(x, y, z)).normalize().scale(velocity);
        this.setDeltaMovement(vec3);
        double d0 = vec3.horizontalDistance();
        this.setYRot((float)(Mth.atan2(vec3.x, vec3.z) * (double)(180F / (float)Math.PI)));
        this.setXRot((float)(Mth.atan2(vec3.y, d0) * (double)(180F / (float)Math.PI)));
        this.yRotO = this.getYRot();
        this.xRotO = this.getXRot();
    }

    /**
     * Converts pitch pX and yaw pY in degrees, with pZ added to the pitch for the vertical part,
     * into a direction, then adds the shooter's motion, leaving out its vertical part while it is
     * on the ground.
     */
    public void shootFromRotation(Entity pShooter, float pX, float pY, float pZ, float pVelocity) {
        float f = -Mth.sin(pY * 0.017453292F) * Mth.cos(pX * 0.017453292F);
        float f1 = -Mth.sin((pX + pZ) * 0.017453292F);
        float f2 = Mth.cos(pY * 0.017453292F) * Mth.cos(pX * 0.017453292F);
        this.shoot((double)f, (double)f1, (double)f2, pVelocity);
        Vec3 vec3 = pShooter.getDeltaMovement();
        this.setDeltaMovement(this.getDeltaMovement().add(vec3.x, pShooter.onGround() ? 0.0D : vec3.y, vec3.z));
    }

    public enum Variant {
        TYPE1(0),
        TYPE2(1),
        TYPE3(2),
        TYPE4(3),
        TYPE5(4),
        TYPE6(5),
        TYPE7(6),
        TYPE8(7);

        /**
         * Sorted by id, so each array index equals the variant's id.
         */
        private static final Variant[] BY_ID = Arrays.stream(values()).sorted(Comparator.comparingInt((variant) -> {
            return variant.id;
        })).toArray((size) -> {
            return new Variant[size];
        });
        private final int id;

        Variant(int id) {
            this.id = id;
        }

        public int getId() {
            return this.id;
        }

        /**
         * Wraps out-of-range ids by modulo: id 9 gives 9 % 8 = 1, which is TYPE2.
         */
        public static FlameEntity.Variant byId(int id) {

            return BY_ID[id % BY_ID.length];
        }
    }
    public void setTypeVariant(int pTypeVariant) {
        this.entityData.set(DATA_ID_TYPE_VARIANT, pTypeVariant);
    }

    private int getTypeVariant() {
        return this.entityData.get(DATA_ID_TYPE_VARIANT);
    }

    public FlameEntity.Variant getVariant() {

        // Masks the stored value to 0–255 before lookup, so the modulo in byId always gets a
        // non-negative id.
        return FlameEntity.Variant.byId(this.getTypeVariant() & 255);

    }


}
