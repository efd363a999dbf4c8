/*
 * Heavier cannon projectile that hits several hostile entities along its path and smashes a 3x3
 * patch of blocks where it lands. hitLogic checks entities every third tick, slows the ball after
 * any new hit, and then calls onBlockHit every tick. alreadyHit makes each entity take damage at
 * most once per projectile. The ball is discarded at its first block hit, and blocks are broken
 * only when the shooter is not an LGGEntity.
 */
package quaroren.lategamegolems.entities.projectile;

import java.util.ArrayList;
import java.util.List;

import quaroren.lategamegolems.entities.base.AbstractBullet;
import quaroren.lategamegolems.entities.mob.LGGEntity;

import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class ChainshotCannonBall extends AbstractBullet {
    public ChainshotCannonBall(EntityType<?> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    public void shootFromRotation(double pitch, double yaw, double roll, float speed, float inaccuracy) {
        double dx = -Math.sin(Math.toRadians(yaw)) * Math.cos(Math.toRadians(pitch));
        // Same aim maths as CannonBall: roll tilts only the vertical part, and vertical spread is
        // one sixth of horizontal.
        double dy = -Math.sin(Math.toRadians(pitch + roll));
        double dz = Math.cos(Math.toRadians(yaw)) * Math.cos(Math.toRadians(pitch));

        dx += this.random.nextGaussian() * 0.0075D * (double)inaccuracy;
        dy += this.random.nextGaussian() * 0.00125D * (double)inaccuracy;
        dz += this.random.nextGaussian() * 0.0075D * (double)inaccuracy;

        Vec3 motion =  new Vec3(dx, dy, dz).normalize().scale(speed);
        this.direction =  new Vec3(dx, dy, dz).normalize();
        this.setDeltaMovement(motion);
        double horizontalDistance = motion.horizontalDistance();
        this.setYRot((float)Math.toDegrees(Math.atan2(motion.x, motion.z)));
        this.setXRot((float)Math.toDegrees(Math.atan2(motion.y, horizontalDistance)));
        this.yRotO = this.getYRot();
        this.xRotO = this.getXRot();
    }

    /**
     * Grows by each entity struck and is never cleared, so an entity already in it is skipped for
     * the rest of the flight.
     */
    List<LivingEntity> alreadyHit = new ArrayList<LivingEntity>();

    @Override
    public void hitLogic()
    {
        // Entity checks run only on ticks divisible by 3, so a fast ball can pass a small target
        // between checks.
        if(this.tickCount % 3 == 0) {

            boolean slowDown = false;
            // Example: a speed of 1.5 per tick gives 30 blocks per second.
            double blocksPerSecond = this.getDeltaMovement().length() * 20;

            System.out.println(blocksPerSecond);

            // Only entities inside the ball's own box that pass isHostile are candidates.
            for (LivingEntity livingEntity : this.level().getEntitiesOfClass(LivingEntity.class, this.getBoundingBox(), entity -> this.isHostile(entity))) {
                if (this.alreadyHit.contains(livingEntity)) continue;

                this.onEntityHit(livingEntity);

                slowDown = true;
                alreadyHit.add(livingEntity);
            }

            // The slowdown applies once per check however many entities were hit; a ball at 1.5
            // per tick drops to 0.6.
            if(slowDown)
            {
                this.setDeltaMovement(this.getDeltaMovement().scale(0.4F));
            }
        }

        this.onBlockHit();
    }

    @Override
    public void movementLogic()
    {
        // Stronger drag and gravity than CannonBall: 98% of horizontal speed kept and 0.012 taken
        // from vertical speed each tick.
        this.setDeltaMovement(this.getDeltaMovement().x * 0.98F, this.getDeltaMovement().y-0.012F, this.getDeltaMovement().z * 0.98F);

        super.movementLogic();
    }

    @Override
    public void onBlockHit() {
        if (this.level().isClientSide())
            return;

        // Shots from an LGGEntity neither break blocks nor end on a block here.
        if (this.shooter instanceof LGGEntity) {return;}

        BlockHitResult hitResult = this.level().clip(new ClipContext(
                this.position().add(this.getDeltaMovement().normalize().reverse()),
                this.position().add(this.getDeltaMovement()),
                ClipContext.Block.COLLIDER,
                ClipContext.Fluid.NONE,
                this
        ));

        // No penetration: the first block found breaks and ends the ball.
        if (hitResult.isInside() && hitResult.getType() == HitResult.Type.BLOCK) {
            destroyBlock(hitResult);
            this.discard();
        }
    }

    @Override
    public void bulletEntityHitLogic()
    {
        super.bulletEntityHitLogic();
    }

    private void spawnSmoke(ParticleOptions particle) {
        double ox = (this.random.nextDouble() - 0.5) * 0.9;
        double oy = (this.random.nextDouble() - 0.5) * 0.3;
        double oz = (this.random.nextDouble() - 0.5) * 0.9;

        this.level().addAlwaysVisibleParticle(
                particle,
                this.getX() + ox,
                this.getY() + .2F + oy,
                this.getZ() + oz,
                (this.random.nextDouble() - 0.5) * 0.12,
                this.random.nextDouble() * 0.1,
                (this.random.nextDouble() - 0.5) * 0.12
        );
    }

    @Override
    public void tick() {
        super.tick();

        // Launch puff: tickCount 0 spawns 9 clouds, 3 spawns 5, 6 spawns 1.
        if (this.tickCount <= 6) {
            double fade = 1.0 - (this.tickCount / 6.0);
            int whiteCount = 1 + (int) (8 * fade);
            for (int i = 0; i < whiteCount; i++) {
                spawnSmoke(ParticleTypes.CLOUD);
            }
        }

    }

    private void destroyBlock(BlockHitResult hitResult)
    {
        BlockState blockstate = this.level().getBlockState(hitResult.getBlockPos());
        if (!blockstate.isAir()) {
            ((ServerLevel)this.level()).sendParticles(new BlockParticleOption(ParticleTypes.BLOCK, blockstate).setPos(this.blockPosition()), this.getX(), this.getY(), this.getZ(), 6, this.random.nextFloat() + 0.5, this.random.nextFloat() + 0.5, this.random.nextFloat() + 0.5, 0.16F);
            FluidState fluidState = blockstate.getFluidState();

            // The fluid and resistance checks look only at the centre block; the eight neighbours
            // follow that result without checks of their own.
            if (fluidState.isEmpty()) {
                Block block = blockstate.getBlock();
                if (block.getExplosionResistance() <= 1000.0F) {
                    this.level().destroyBlock(hitResult.getBlockPos(), this.getRandom().nextFloat() > 0.9F, this);
                    // Breaks a flat 3x3 square at the hit block's height: the centre, four sides,
                    // then four corners, each rolling its own drop chance.
                    this.level().destroyBlock(hitResult.getBlockPos().north(), this.getRandom().nextFloat() > 0.9F, this);
                    this.level().destroyBlock(hitResult.getBlockPos().south(), this.getRandom().nextFloat() > 0.9F, this);
                    this.level().destroyBlock(hitResult.getBlockPos().west(), this.getRandom().nextFloat() > 0.9F, this);
                    this.level().destroyBlock(hitResult.getBlockPos().east(), this.getRandom().nextFloat() > 0.9F, this);

                    this.level().destroyBlock(hitResult.getBlockPos().north().west(), this.getRandom().nextFloat() > 0.9F, this);
                    this.level().destroyBlock(hitResult.getBlockPos().north().east(), this.getRandom().nextFloat() > 0.9F, this);
                    this.level().destroyBlock(hitResult.getBlockPos().south().west(), this.getRandom().nextFloat() > 0.9F, this);
                    this.level().destroyBlock(hitResult.getBlockPos().south().east(), this.getRandom().nextFloat() > 0.9F, this);

                }
            }
        }
    }
}
