/*
 * A cannonball projectile that loses speed and falls a little on each movement step, leaves smoke
 * on the client, and on the server breaks the blocks it hits until its penetration is used up.
 * movementLogic changes the velocity before the base movement runs. tick adds client particles
 * after the base tick. onBlockHit casts a short ray to find the block, then hands it to
 * destroyBlock. No block is broken when the shooter is an LGGEntity.
 */
package quaroren.lategamegolems.entities.projectile;

import quaroren.lategamegolems.entities.base.AbstractBullet;
import quaroren.lategamegolems.entities.mob.LGGEntity;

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

public class GrapeshotCannonBall extends AbstractBullet{

    public GrapeshotCannonBall(EntityType<?> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    public void movementLogic() {
        // Horizontal speed is multiplied by 0.96 and vertical speed drops by 0.012 on each call,
        // so an x of 1.0 becomes 0.96 and then 0.9216. This runs before super so the base movement
        // uses the damped velocity.
        setDeltaMovement(getDeltaMovement().x * 0.96f, getDeltaMovement().y - 0.012f, getDeltaMovement().z * 0.96f);
        super.movementLogic();
    }

    @Override
    public void onBlockHit() {
        if(level().isClientSide())
            return;
        if (shooter instanceof LGGEntity)
            return;
        // The ray starts one block length behind the ball (the unit velocity reversed) and ends
        // one step ahead. It tests block collision shapes and ignores fluids.
        BlockHitResult hitResult = level().clip(new ClipContext(position().add(getDeltaMovement().normalize().reverse()), position().add(getDeltaMovement()), ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this));

        if (hitResult.isInside()){
            if(hitResult.getBlockPos() != blockPosOLD && hitResult.getType() == HitResult.Type.BLOCK) {
                // Each block hit while penetration remains uses one point. With penetration 2, the
                // ball breaks two blocks, then breaks a third and is discarded.
                if(penetration > 0){
                    blockPosOLD = hitResult.getBlockPos();
                    penetration--;
                    destroyBlock(hitResult);
                } else {
                    destroyBlock(hitResult);
                    discard();
                }
            }
        }
    }

    @Override
    public void tick() {
        super.tick();
        if(level().isClientSide()) {
            // Clouds come only on ticks 0 to 4. The count is 1 + (int)(10 * (1 - t/8)): 11 at tick
            // 0, 9 at tick 1 and 6 at tick 4.
            if (tickCount <= 4) {
                double fade = 1.0 - tickCount / 8.0;
                int whiteCount = 1 + (int) (10 * fade);
                for (int i = 0; i < whiteCount; i++) {
                    spawnSmoke(ParticleTypes.CLOUD);
                }
            }

            Vec3 motion = getDeltaMovement();

            // One white smoke particle per client tick, placed 0.15 of the velocity behind the
            // ball and 0.1 above its Y, drifting up by 0.01.
            level().addAlwaysVisibleParticle(ParticleTypes.WHITE_SMOKE, getX() - motion.x * 0.15, (getY() + 0.1f) - motion.y * 0.15, getZ() - motion.z * 0.15, 0, 0.01, 0);
        }
    }

    private void spawnSmoke(ParticleOptions particle) {
        // The offsets fall within ±0.4 on each horizontal axis and ±0.15 vertically. The particle
        // velocity is ±0.06 horizontally and 0 to 0.1 upward.
        double ox = (random.nextDouble() - 0.5) * 0.8;
        double oy = (random.nextDouble() - 0.5) * 0.3;
        double oz = (random.nextDouble() - 0.5) * 0.8;

        level().addAlwaysVisibleParticle(
                particle,
                getX() + ox,
                getY() + 0.1f + oy,
                getZ() + oz,
                (random.nextDouble() - 0.5) * 0.12,
                random.nextDouble() * 0.1,
                (random.nextDouble() - 0.5) * 0.12
        );
    }

    private void destroyBlock(BlockHitResult hitResult){
        BlockState blockstate = level().getBlockState(hitResult.getBlockPos());
        // Air is skipped. Otherwise the server sends 6 block particles with a spread of 0.5 to 1.5
        // per axis and speed 0.16. The ServerLevel cast depends on onBlockHit returning early on
        // the client.
        if (!blockstate.isAir()) {
            ((ServerLevel) level()).sendParticles(
                    new BlockParticleOption(ParticleTypes.BLOCK, blockstate).setPos(blockPosition()),
                    getX(),
                    getY(),
                    getZ(),
                    6,
                    (random.nextFloat() + 0.5f),
                    (random.nextFloat() + 0.5f),
                    (random.nextFloat() + 0.5f),
                    0.16f);

            FluidState fluidState = blockstate.getFluidState();
            // Blocks holding a fluid are left in place, as are blocks whose explosion resistance
            // is above 1000. A broken block drops items only when nextFloat exceeds 0.9, about one
            // time in ten.
            if (fluidState.isEmpty()) {

                Block block = blockstate.getBlock();
                if (block.getExplosionResistance() <= 1000) {
                    level().destroyBlock(hitResult.getBlockPos(), getRandom().nextFloat() > 0.9f, this);
                }
            }
        }
    }
}
