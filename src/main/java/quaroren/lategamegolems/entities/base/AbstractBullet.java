/*
 * A bullet that flies and stops at blocks. Each server tick, bulletEntityHitLogic hits hostile
 * entities along this tick's motion, cut short at the first block in the way. Each hit spends
 * penetration, and the bullet can be discarded mid-loop. If the bullet survives, onBlockHit moves
 * it to the block it strikes and discards it. Every discard goes through the override, which runs
 * onDiscard only once. The fly-by sound also runs only on the server, and only while the bullet
 * still exists.
 */
package quaroren.lategamegolems.entities.base;

import quaroren.lategamegolems.setup.registers.SoundRegister;

import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * A flying bullet drawn by a geo model: each server tick it hits the hostiles along this tick's
 * motion (up to its penetration), then stops at the first block on that path.
 */
public abstract class AbstractBullet extends AbstractBaseBullet implements GeoEntity {

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Per-bullet server flag, so the fly-by sound plays once for each bullet however long it stays
     * near players.
     */
    private boolean flyBySoundPlayed = false;

    public AbstractBullet(EntityType<?> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // The base tick may already have discarded the bullet for life time, penetration or a
        // block. A removed bullet plays no fly-by sound.
        if (!this.m_9236_().m_5776_() && !this.m_213877_()) {
            this.flyBySoundLogic();
        }
    }

    @Override
    public void hitLogic() {
        // Entity hits come first, so a target standing in front of a wall is still hit in the tick
        // the bullet reaches the wall.
        this.bulletEntityHitLogic();
        if (!this.m_213877_()) {
            this.onBlockHit();
        }
    }

    // This tick's path, cut short at the first block in the way
    private BlockHitResult clipMotion() {
        // Uses collision shapes and skips fluids, so water does not stop the path.
        return this.m_9236_().m_45547_(new ClipContext(this.m_20182_(), this.m_20182_().m_82549_(this.m_20184_()),
                ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this));
    }

    public void bulletEntityHitLogic() {
        Vec3 start = this.m_20182_();
        // The end is either the block impact point or the full motion end when nothing is in the
        // way.
        Vec3 end = clipMotion().m_82450_();
        // Each found entity joins hitTargets, so the next search finds a new one. The loop ends
        // when no match is left or when penetration discards the bullet.
        while (!this.m_213877_()) {
            // The search box is the bullet's box stretched over the path and grown by 1. Each
            // candidate's box is grown by 0.3 for the hit test.
            EntityHitResult hit = ProjectileUtil.m_150175_(this.m_9236_(), this, start, end,
                    this.m_20191_().m_82369_(end.m_82546_(start)).m_82400_(1.0),
                    e -> this.isHostile(e) && !this.hitTargets.contains(e), 0.3F);
            if (hit == null) {
                return;
            }
            this.onEntityHit((LivingEntity) hit.m_82443_());
            // With penetration 0, the first hit discards the bullet and ends the loop.
            this.bulletPenetrateLogic();
        }
    }

    /**
     * A block on this tick's path stops the bullet there, with the block's particles and the
     * hit-ground sound.
     */
    public void onBlockHit() {
        // Movement runs after hitLogic in the base tick, so this clip repeats the path searched
        // for entities.
        BlockHitResult hit = clipMotion();
        if (hit.m_6662_() != HitResult.Type.BLOCK) {
            return;
        }
        // The bullet moves to the impact point so the particles and sound come from there.
        // Discarding it then skips this tick's movement.
        this.m_146884_(hit.m_82450_());
        BlockState blockstate = this.m_9236_().m_8055_(hit.m_82425_());
        ((ServerLevel) this.m_9236_()).m_8767_(new BlockParticleOption(ParticleTypes.f_123794_, blockstate).setPos(hit.m_82425_()),
                this.m_20185_(), this.m_20186_(), this.m_20189_(), 6,
                this.f_19796_.m_188501_() + 0.5, this.f_19796_.m_188501_() + 0.5, this.f_19796_.m_188501_() + 0.5, 0.16F);
        // The difference of two uniform floats gives a pitch between 0.8 and 1.2, most often near
        // 1.
        this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), SoundRegister.HIT_GROUND.get(),
                this.m_5720_(), 1.0F, 1.0F + (this.f_19796_.m_188501_() - this.f_19796_.m_188501_()) * 0.2F);
        this.m_146870_();
    }

    // Once per bullet, when it passes within 1.5 blocks of a player
    public void flyBySoundLogic() {
        // Checks for any player inside the bullet's box grown by 1.5 on every side.
        if (!this.flyBySoundPlayed && !this.m_9236_().m_45976_(Player.class, this.m_20191_().m_82400_(1.5)).isEmpty()) {
            this.flyBySoundPlayed = true;
            this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), SoundRegister.BULLET_FLY_BY.get(),
                    this.m_5720_(), 1.0F, 1.0F + (this.f_19796_.m_188501_() - this.f_19796_.m_188501_()) * 0.2F);
        }
    }

    /**
     * Runs once, before removal, whatever discards the bullet (life time, penetration, a block).
     */
    public void onDiscard() {
    }

    @Override
    public void m_146870_() {
        // The guard keeps onDiscard from running twice. This matters when penetration discards a
        // bullet in the same tick its life time runs out and the base tick discards it again.
        if (!this.m_213877_()) {
            this.onDiscard();
            super.m_146870_();
        }
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
