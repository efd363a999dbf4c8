/*
 * Cannon projectile that flies with drag and gravity, trails smoke on the client, and breaks
 * blocks on the server. shootFromRotation turns angles into a unit direction plus velocity.
 * movementLogic applies drag before the base movement. onBlockHit ray-traces the current step and
 * spends penetration on each new block until it runs out and the ball is discarded. destroyBlock
 * shows block particles and removes the block unless it holds fluid or resists above 1000.
 */
package quaroren.lategamegolems.entities.projectile;

import quaroren.lategamegolems.entities.base.AbstractBullet;

import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class CannonBall extends AbstractBullet {
    public CannonBall(EntityType<?> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    public void shootFromRotation(double pitch, double yaw, double roll, float speed, float inaccuracy) {
        // Example: yaw 0 and pitch 0 give (0, 0, 1); yaw 90 gives about (-1, 0, 0); positive pitch
        // points downward. Roll only tilts the vertical part.
        double dx = -Math.sin(Math.toRadians(yaw)) * Math.cos(Math.toRadians(pitch));
        double dy = -Math.sin(Math.toRadians(pitch + roll));
        double dz = Math.cos(Math.toRadians(yaw)) * Math.cos(Math.toRadians(pitch));

        // Vertical spread is one sixth of horizontal (0.00125 vs 0.0075), so misses fan out
        // sideways more than up and down.
        dx += this.random.nextGaussian() * 0.0075D * (double)inaccuracy;
        dy += this.random.nextGaussian() * 0.00125D * (double)inaccuracy;
        dz += this.random.nextGaussian() * 0.0075D * (double)inaccuracy;

        Vec3 motion = new Vec3(dx, dy, dz).normalize().scale(speed);
        // direction keeps the unit vector while the velocity carries the speed.
        this.direction = new Vec3(dx, dy, dz).normalize();
        this.setDeltaMovement(motion);
        double horizontalDistance = motion.horizontalDistance();
        this.setYRot((float)Math.toDegrees(Math.atan2(motion.x, motion.z)));
        this.setXRot((float)Math.toDegrees(Math.atan2(motion.y, horizontalDistance)));
        // Copying the new angles into the previous-tick fields stops the first rendered frame
        // interpolating from stale rotations.
        this.yRotO = this.getYRot();
        this.xRotO = this.getXRot();
    }

    /**
     * Captured once on the first tick, before super.tick moves the ball.
     */
    Vec3 dir = null;
    @Override
    public void tick() {

        if(this.dir == null)
        {
            dir = this.getDeltaMovement().normalize();
        }

        super.tick();

        if (this.level().isClientSide()) {
            // Launch puff: tickCount 0 spawns 6 clouds, 4 spawns 3, 8 spawns 1, and none after
            // that.
            if (this.tickCount <= 8) {
                double fade = 1.0 - (this.tickCount / 8.0);
                int whiteCount = 1 + (int) (5 * fade);
                for (int i = 0; i < whiteCount; i++) {
                    spawnSmoke(ParticleTypes.CLOUD);
                }
            }

            Vec3 motion = this.getDeltaMovement();
            // The trail sits 0.15 of a tick's motion behind the ball, so it lags the ball more at
            // higher speed.
            this.level().addAlwaysVisibleParticle(ParticleTypes.WHITE_SMOKE,
                    this.getX() - motion.x * 0.15,
                    this.getY() + .2F - motion.y * 0.15,
                    this.getZ() - motion.z * 0.15,
                    0,
                    0.01,
                    0);

        }
    }

    @Override
    public void movementLogic()
    {
        // Each tick keeps 99% of horizontal speed and subtracts 0.008 from vertical speed before
        // the base movement runs.
        this.setDeltaMovement(this.getDeltaMovement().x * 0.99F, this.getDeltaMovement().y-0.008F, this.getDeltaMovement().z * 0.99F);

        super.movementLogic();
    }

    private void spawnSmoke(ParticleOptions particle) {
        double ox = (this.random.nextDouble() - 0.5) * 0.3;
        double oy = (this.random.nextDouble() - 0.5) * 0.3;
        double oz = (this.random.nextDouble() - 0.5) * 0.3;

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
    public void onBlockHit()
    {
        if (this.level().isClientSide())
            return;


        // Traces from one block behind the ball to one step ahead, against collision shapes and
        // ignoring fluids, so thin blocks crossed within a tick are still found.
        BlockHitResult hitResult = this.level().clip(new ClipContext(
                this.position().add(this.getDeltaMovement().normalize().reverse()),
                this.position().add(this.getDeltaMovement()),
                ClipContext.Block.COLLIDER,
                ClipContext.Fluid.NONE,
                this
        ));

        // blockPosOLD keeps the same block from costing penetration twice on consecutive ticks.
        if (hitResult.isInside() && hitResult.getBlockPos() != this.blockPosOLD && hitResult.getType() == HitResult.Type.BLOCK) {
            // Example: penetration 2 breaks a block at 2 and at 1; the third block hit at 0 is
            // broken and the ball is discarded.
            if(this.penetration > 0) {
                this.blockPosOLD = hitResult.getBlockPos();
                this.penetration--;

                destroyBlock(hitResult);
            }
            else {
                destroyBlock(hitResult);
                this.discard();
            }
        }
    }

    private void destroyBlock(BlockHitResult hitResult)
    {
        BlockState blockstate = this.level().getBlockState(hitResult.getBlockPos());
        // Six block-break particles are sent from the server to clients at the ball's own
        // position.
        if (!blockstate.isAir()) {
            ((ServerLevel)this.level()).sendParticles(new BlockParticleOption(ParticleTypes.BLOCK, blockstate).setPos(this.blockPosition()), this.getX(), this.getY(), this.getZ(), 6, this.random.nextFloat() + 0.5, this.random.nextFloat() + 0.5, this.random.nextFloat() + 0.5, 0.16F);
            FluidState fluidState = blockstate.getFluidState();
            // The particles are still sent for fluid-holding blocks, but those blocks are never
            // removed.
            if(!fluidState.isEmpty()){return;}

            Block block = blockstate.getBlock();
            if (block.getExplosionResistance() <= 1000.0F) {
                // The drop flag is true only when nextFloat exceeds 0.9.
                this.level().destroyBlock(hitResult.getBlockPos(), this.getRandom().nextFloat() > 0.9F, this);
            }
        }
    }
}
