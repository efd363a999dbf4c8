/*
 * Runs a short-lived projectile on the server that damages a nearby hostile mob, a multipart mob,
 * or a mob of the same type as entityTarget. It removes itself on a hit, on striking a block, or
 * once tickCount passes 49. A shooter sets its velocity and facing through shootFromRotation,
 * which calls shoot. Each tick then checks for hits, plays at most one fly-by sound when a player
 * is near, and moves. Damage falls over the bullet's life through the counter field, and the
 * bullet is never written to disk.
 */
package quaroren.lategamegolems.entities;

import java.util.List;

import quaroren.lategamegolems.LGGEntityConfig;
import quaroren.lategamegolems.setup.Registration;

import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.entity.PartEntity;

public class BulletEntity extends Entity {
    public BulletEntity(EntityType<?> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * Set from tickCount on every server tick, so clients can read the bullet's age.
     */
    public static final EntityDataAccessor<Integer> TICKS = SynchedEntityData.defineId(BulletEntity.class, EntityDataSerializers.INT);

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder pBuilder) {
        pBuilder.define(TICKS, 0);
    }

    /**
     * This override and the save overrides below write and read nothing, and report that nothing
     * was saved, so a bullet does not persist when its chunk unloads.
     */
    @SuppressWarnings("deprecation")
    @Override
    protected void readAdditionalSaveData(CompoundTag compoundTag) {
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void addAdditionalSaveData(CompoundTag compoundTag) {
    }

    @SuppressWarnings("deprecation")
    @Override
    public void load(CompoundTag pCompound) {

    }

    @SuppressWarnings("deprecation")
    @Override
    public boolean save(CompoundTag pCompound) {
        return false;
    }

    @SuppressWarnings("deprecation")
    @Override
    public boolean saveAsPassenger(CompoundTag compoundTag) {
        return false;
    }

    public boolean shouldBeSaved() {
        return false;
    }

    /**
     * Normalizes the direction and adds Gaussian spread of 0.0075 times precision on each axis,
     * then scales by velocity. The facing is set from the resulting motion: yaw is atan2(x, z) and
     * pitch is atan2(y, horizontal length), both converted to degrees. For example, direction (0,
     * 0, 1) with precision 0 gives yaw 0 and pitch 0. The previous-rotation fields are set to the
     * same values so the first rendered frame does not interpolate from an old angle.
     */
    public void shoot(double x, double y, double z, float velocity, float precision) {
        Vec3 vec3 = (new Vec3(x, y, z))
                .normalize()
                .add(this.random.nextGaussian() * 0.007499999832361937D * (double)precision, this.random.nextGaussian() * 0.007499999832361937D * (double)precision, this.random.nextGaussian() * 0.007499999832361937D * (double)precision)
                .scale(velocity);
        this.setDeltaMovement(vec3);
        double d0 = vec3.horizontalDistance();
        this.setYRot((float)(Mth.atan2(vec3.x, vec3.z) * 57.2957763671875D));
        this.setXRot((float)(Mth.atan2(vec3.y, d0) * 57.2957763671875D));
        this.yRotO = this.getYRot();
        this.xRotO = this.getXRot();
    }

    /**
     * Turns pitch x and yaw y in degrees, with z added to the pitch for the vertical part, into a
     * unit direction. For example, x = 0 and y = 90 give (-1, 0, 0). The shooter's own motion is
     * then added, leaving out its vertical part while it stands on the ground.
     */
    public void shootFromRotation(Entity entity, float x, float y, float z, float velocity, float precision) {
        float f = -Mth.sin(y * 0.017453292F) * Mth.cos(x * 0.017453292F);
        float f1 = -Mth.sin((x + z) * 0.017453292F);
        float f2 = Mth.cos(y * 0.017453292F) * Mth.cos(x * 0.017453292F);
        this.shoot(f, f1, f2, velocity, precision);
        Vec3 vec3 = entity.getDeltaMovement();
        this.setDeltaMovement(this.getDeltaMovement().add(vec3.x, entity.onGround() ? 0.0D : vec3.y, vec3.z));
    }
    /**
     * Starts at 0 and falls by 0.09 on each tick from tickCount 5 through 24, 20 ticks in all. It
     * reaches -1.8, so hit damage (3 + counter) drops from 3 to 1.2 and stays there.
     */
    float counter = 0;
    boolean playSound = true;
    /**
     * Holds the position from the previous server tick; it is compared with the current position
     * to drop a bullet that has stopped.
     */
    Vec3 oldpos = Vec3.ZERO;
    /**
     * Set by the shooter; non-hostile mobs are damaged only if they are the same type as this
     * entity.
     */
    public Entity entityTarget = null;

    @Override
    public void tick() {
        super.tick();

        if (!level().isClientSide()) {
            // discard only marks the entity for removal, so the rest of this tick still runs.
            if(tickCount > 49){discard();}
            if(this.position() == oldpos){discard();}
            oldpos = this.position();
            this.getEntityData().set(TICKS, this.tickCount);
            if (tickCount <= 24 && tickCount >= 5) {
                counter -= 0.09f;
            }
            // Mobs are searched within 1 block of the hitbox, players within 1.5 blocks; the
            // player list only decides whether the fly-by sound plays.
            List<LivingEntity> list = level().getEntitiesOfClass(LivingEntity.class, this.getBoundingBox().inflate(1D));
            List<Player> list2 = level().getEntitiesOfClass(Player.class, this.getBoundingBox().inflate(1.5D));
            for(LivingEntity livingEntity : list) {
                if(livingEntity.isAlive()){
                    // The victim's invulnerability window is cleared so that a recent hit from
                    // another source cannot block this damage, then restored afterwards.
                    int time = livingEntity.invulnerableTime;
                    livingEntity.invulnerableTime = 0;
                    // Multipart mobs, other than the ender dragon and whitelisted types, take
                    // damage on at most one part: the first part whose box meets the inflated
                    // hitbox. The bullet is discarded even when no part intersects.
                    if(livingEntity.isMultipartEntity() && livingEntity.getParts() != null && !(livingEntity instanceof EnderDragon) && !LGGEntityConfig.LGG_ENTITY_TARGET_WHITELIST.get().contains(livingEntity.getType().toString())){
                        boolean toDiscard = false;
                        for(PartEntity<?> part : livingEntity.getParts()){
                            if(part.getBoundingBox().intersects(this.getBoundingBox().inflate(1D)) && !toDiscard){
                                part.hurt(damageSources().source(Registration.LGG_BULLET_DMG), 3f + counter);
                                toDiscard = true;
                            }
                        }
                        discard();
                    }
                    // Hostile single-part mobs that are not whitelisted take 3 + counter damage
                    // from the mod's bullet damage type.
                    if ((livingEntity instanceof Enemy || livingEntity.getType().getCategory() == MobCategory.MONSTER) && !livingEntity.isMultipartEntity() && !LGGEntityConfig.LGG_ENTITY_TARGET_WHITELIST.get().contains(livingEntity.getType().toString())) {
                        livingEntity.hurt(damageSources().source(Registration.LGG_BULLET_DMG), 3f + counter);
                        discard();
                    }
                    // Non-hostile mobs that are not LGGEntity are hit only when their type
                    // description is the same object as entityTarget's.
                    if (!(livingEntity instanceof LGGEntity) && entityTarget != null && entityTarget.getType().getDescription() == livingEntity.getType().getDescription() && !(livingEntity instanceof Enemy) && livingEntity.getType().getCategory() != MobCategory.MONSTER) {
                        livingEntity.hurt(damageSources().source(Registration.LGG_BULLET_DMG), 3f + counter);
                        discard();
                    }
                    livingEntity.invulnerableTime = time;
                }
            }
            // playSound is cleared after the first trigger, so each bullet plays at most one
            // fly-by sound. Its pitch is 1.0 plus 0.2 times the difference of two random floats,
            // giving a range of about 0.8 to 1.2.
            if (!list2.isEmpty() && playSound) {
                playSound = false;
                int randomSound = 1 + random.nextInt(15);
                switch (randomSound) {
                    case 1 -> level().playSound(null, getX(), getY(), getZ(), Registration.LGG_BULLET_FLY_BY1.get(), this.getSoundSource(), 1.0F, 1.0F + (this.random.nextFloat() - this.random.nextFloat()) * 0.2F);
                    case 2 -> level().playSound(null, getX(), getY(), getZ(), Registration.LGG_BULLET_FLY_BY2.get(), this.getSoundSource(), 1.0F, 1.0F + (this.random.nextFloat() - this.random.nextFloat()) * 0.2F);
                    case 3 -> level().playSound(null, getX(), getY(), getZ(), Registration.LGG_BULLET_FLY_BY3.get(), this.getSoundSource(), 1.0F, 1.0F + (this.random.nextFloat() - this.random.nextFloat()) * 0.2F);
                    case 4 -> level().playSound(null, getX(), getY(), getZ(), Registration.LGG_BULLET_FLY_BY4.get(), this.getSoundSource(), 1.0F, 1.0F + (this.random.nextFloat() - this.random.nextFloat()) * 0.2F);
                    case 5 -> level().playSound(null, getX(), getY(), getZ(), Registration.LGG_BULLET_FLY_BY5.get(), this.getSoundSource(), 1.0F, 1.0F + (this.random.nextFloat() - this.random.nextFloat()) * 0.2F);
                    case 6 -> level().playSound(null, getX(), getY(), getZ(), Registration.LGG_BULLET_FLY_BY6.get(), this.getSoundSource(), 1.0F, 1.0F + (this.random.nextFloat() - this.random.nextFloat()) * 0.2F);
                    case 7 -> level().playSound(null, getX(), getY(), getZ(), Registration.LGG_BULLET_FLY_BY7.get(), this.getSoundSource(), 1.0F, 1.0F + (this.random.nextFloat() - this.random.nextFloat()) * 0.2F);
                    case 8 -> level().playSound(null, getX(), getY(), getZ(), Registration.LGG_BULLET_FLY_BY8.get(), this.getSoundSource(), 1.0F, 1.0F + (this.random.nextFloat() - this.random.nextFloat()) * 0.2F);
                    case 9 -> level().playSound(null, getX(), getY(), getZ(), Registration.LGG_BULLET_FLY_BY9.get(), this.getSoundSource(), 1.0F, 1.0F + (this.random.nextFloat() - this.random.nextFloat()) * 0.2F);
                    case 10 -> level().playSound(null, getX(), getY(), getZ(), Registration.LGG_BULLET_FLY_BY10.get(), this.getSoundSource(), 1.0F, 1.0F + (this.random.nextFloat() - this.random.nextFloat()) * 0.2F);
                    case 11 -> level().playSound(null, getX(), getY(), getZ(), Registration.LGG_BULLET_FLY_BY11.get(), this.getSoundSource(), 1.0F, 1.0F + (this.random.nextFloat() - this.random.nextFloat()) * 0.2F);
                    case 12 -> level().playSound(null, getX(), getY(), getZ(), Registration.LGG_BULLET_FLY_BY12.get(), this.getSoundSource(), 1.0F, 1.0F + (this.random.nextFloat() - this.random.nextFloat()) * 0.2F);
                    case 13 -> level().playSound(null, getX(), getY(), getZ(), Registration.LGG_BULLET_FLY_BY13.get(), this.getSoundSource(), 1.0F, 1.0F + (this.random.nextFloat() - this.random.nextFloat()) * 0.2F);
                    case 14 -> level().playSound(null, getX(), getY(), getZ(), Registration.LGG_BULLET_FLY_BY14.get(), this.getSoundSource(), 1.0F, 1.0F + (this.random.nextFloat() - this.random.nextFloat()) * 0.2F);
                    case 15 -> level().playSound(null, getX(), getY(), getZ(), Registration.LGG_BULLET_FLY_BY15.get(), this.getSoundSource(), 1.0F, 1.0F + (this.random.nextFloat() - this.random.nextFloat()) * 0.2F);
                    case 16 -> level().playSound(null, getX(), getY(), getZ(), Registration.LGG_BULLET_FLY_BY16.get(), this.getSoundSource(), 1.0F, 1.0F + (this.random.nextFloat() - this.random.nextFloat()) * 0.2F);
                }
            }

            this.move(MoverType.SELF, this.getDeltaMovement());

        }

        // This impact check runs on both client and server. The block hit defaults to the one
        // below. If a motion axis is now zero while vecPost was moving along it, the neighbour in
        // that direction is used instead; later checks override earlier ones, so upward motion
        // takes priority.
        if (this.onGround() || this.horizontalCollision) {

            BlockState blockstate = this.level().getBlockState(this.blockPosition().below());
            if(this.getDeltaMovement().x == 0D && this.vecPost.x > 0D){
                blockstate = this.level().getBlockState(this.blockPosition().east());
            }
            if(this.getDeltaMovement().x == 0D && this.vecPost.x < 0D){
                blockstate = this.level().getBlockState(this.blockPosition().west());
            }
            if(this.getDeltaMovement().z == 0D && this.vecPost.z > 0D){
                blockstate = this.level().getBlockState(this.blockPosition().south());
            }
            if(this.getDeltaMovement().z == 0D && this.vecPost.z < 0D){
                blockstate = this.level().getBlockState(this.blockPosition().north());
            }
            if(this.getDeltaMovement().y == 0D && this.vecPost.y > 0D){
                blockstate = this.level().getBlockState(this.blockPosition().above());
            }

            // Block-dust particles are sent only from the server, and only for a non-air block.
            // The bullet is then discarded whether or not particles were sent.
            if(!blockstate.isAir() && !level().isClientSide()) {
                ((ServerLevel) level()).sendParticles(new BlockParticleOption(ParticleTypes.BLOCK, blockstate).setPos(this.blockPosition()), this.getX(), this.getY(), this.getZ(), 6, this.random.nextFloat() + 0.5D, this.random.nextFloat() + 0.5D, this.random.nextFloat() + 0.5D, 0.16F);
                vecPost = this.getDeltaMovement();
            }
            discard();
        }
    }

    // Reduced base tick: no fire, fluid or portal handling
    @Override
    public void baseTick() {
        // Clears fire, removes the entity below Y -64 through onBelowWorld, and on the server
        // resets shared flag 0 each tick.
        this.level().getProfiler().push("entityBaseTick");
        this.walkDistO = this.walkDist;
        this.clearFire();
        if (this.getY() < -64.0D) {
            this.onBelowWorld();
        }

        if (!this.level().isClientSide) {
            this.setSharedFlag(0, false);
        }
        this.firstTick = false;
        this.level().getProfiler().pop();
    }

    /**
     * Motion stored when impact particles are spawned, and read by the impact side checks above.
     */
    Vec3 vecPost = Vec3.ZERO;

    /**
     * Chosen once when the entity joins a level, in the range 1 to 6; it holds 1 before that.
     */
    public int randomInt = 1;

    public SoundSource getSoundSource() {
        return SoundSource.NEUTRAL;
    }

    @Override
    public void onAddedToLevel() {

        randomInt = this.random.nextInt(1, 7);

        super.onAddedToLevel();

    }
}
