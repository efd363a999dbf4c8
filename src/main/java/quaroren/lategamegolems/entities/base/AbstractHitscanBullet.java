/*
 * Fires an instant beam-style bullet. On its server tick, hitLogic traces a 300-block segment from
 * the bullet's position along its direction, calls onEntityHit on the nearest hostile in the way
 * or stops at a block, and continues past each hit while penetration remains, leaving the stop
 * point in finalEndPos. The tick then sends a laser ending there to players in the dimension,
 * applies onEntityHit to hostiles around that point, and discards the bullet.
 */
package quaroren.lategamegolems.entities.base;

import java.util.HashSet;
import java.util.Optional;
import java.util.Set;

import quaroren.lategamegolems.packets.AddLaserPacket;
import quaroren.lategamegolems.packets.Packets;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;

public abstract class AbstractHitscanBullet extends AbstractBaseBullet {

    public static final EntityDataAccessor<org.joml.Vector3f> END_POS =
            SynchedEntityData.m_135353_(AbstractHitscanBullet.class, EntityDataSerializers.f_268676_);

    public AbstractHitscanBullet(EntityType<?> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * Targets struck by the current trace; cleared at the start of hitLogic and excluded by the
     * entity filter, so no target is picked twice in one trace.
     */
    public Set<Entity> hitEntities = new HashSet<>();
    /**
     * Stop point of the beam, written by hitLogic and read by the tick for the laser and the
     * end-point area hit.
     */
    public Vec3 finalEndPos = Vec3.f_82478_;

    @Override
    public BulletType getBulletType() {
        return BulletType.HITSCAN;
    }

    @Override
    public void hitLogic() {
        Vec3 start = this.m_20182_();
        Vec3 dir = this.direction;
        Vec3 end = start.m_82549_(dir.m_82490_(300));

        // Initialize final end position
        this.finalEndPos = end;

        hitEntities.clear();

        Vec3 currentStart = start;
        // With penetration 1 there are two passes: the first hit drops it to 0 and the trace
        // continues, the second drops it to -1 and the trace ends there.
        int maxLoops = this.penetration + 1; // initial hit + extra penetrations

        for (int i = 0; i < maxLoops; i++) {
            // Searches the box swept from the bullet's box toward end, grown by 1, for the nearest
            // hostile not yet hit between currentStart and end.
            EntityHitResult entityHit = ProjectileUtil.m_150175_(
                    m_9236_(), this, currentStart, end,
                    this.m_20191_().m_82369_(end.m_82546_(currentStart)).m_82400_(1.0),
                    e -> isHostile(e) && !hitEntities.contains(e), 0.1f);

            BlockHitResult blockHit = m_9236_().m_45547_(new ClipContext(currentStart, end, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this));

            boolean hitEntity = entityHit != null;
            boolean hitBlock = blockHit.m_6662_() == HitResult.Type.BLOCK;

            // No more hits
            if (!hitEntity && !hitBlock) {
                this.finalEndPos = end;
                break;
            }

            // Distances start at Double.MAX_VALUE so a missing hit never wins the comparison; the
            // entity distance comes from clipping the segment against its hitbox.
            double entityDist = Double.MAX_VALUE;
            if (hitEntity) {
                System.out.println(entityHit.m_82443_().m_7755_());
                Optional<Vec3> hit = entityHit.m_82443_().m_20191_().m_82371_(currentStart, end);
                if (hit.isPresent()) {
                    entityDist = hit.get().m_82554_(currentStart);
                }
            }
            double blockDist = hitBlock ? blockHit.m_82450_().m_82554_(currentStart) : Double.MAX_VALUE;

            // The nearer entity wins; a block at exactly the same distance is handled by the block
            // branch.
            if (entityDist < blockDist && hitEntity) {
                LivingEntity target = (LivingEntity) entityHit.m_82443_();
                Vec3 hitPos = getEntityHitPos(currentStart, end, target, 0.3f);

                // Adding the target after onEntityHit keeps the next pass from picking it again,
                // since it still lies on the line.
                this.onEntityHit(target);
                hitEntities.add(target);

                this.penetration--;
                if (this.penetration < 0) {
                    // Set final position half the target's width past the hit point
                    this.finalEndPos = hitPos.m_82549_(dir.m_82490_(target.m_20205_() * 0.5f));
                    return; // Stop here if no more penetration left
                }

                // Continue after hit position with small offset to prevent re-hitting same position
                currentStart = hitPos.m_82549_(dir.m_82490_(0.05));

            } else {
                this.penetration--;
                if (this.penetration < 0) {
                    this.finalEndPos = blockHit.m_82450_();
                    return; // stop at block if no penetration left
                }
                // Continue after block with offset to avoid collision with same block
                currentStart = blockHit.m_82450_().m_82549_(dir.m_82490_(1.0));
            }
        }
    }

    /**
     * Sends a laser from the bullet's position to end with the bullet's lifeTime and scale; only
     * called from the server branch of the tick.
     */
    private void displayLaser(Vec3 end) {
        Packets.sendToAllPlayerOfSameDimension((ServerLevel) this.m_9236_(),
                new quaroren.lategamegolems.packets.AddLaserPacket(
                        this.m_20182_().m_252839_(),
                        end.m_252839_(), "laser",
                        this.lifeTime, this.getScale()));
    }

    @Override
    public void m_8119_() {
        super.m_6075_(); // skip bullet base tick logic
        // Everything below runs only on the server side.
        if (!this.m_9236_().m_5776_()) {
            this.hitLogic();
            // The laser and the area hit fire only when the tick counter is 1; the discard below
            // ends the bullet after its server tick either way.
            if (this.f_19797_ == 1) {
                displayLaser(this.finalEndPos);
                // The box takes the entity type's dimensions placed at finalEndPos, grown by 1,
                // and can include a target the trace already struck.
                AABB boundingBox = this.m_6095_().m_20680_().m_20393_(this.finalEndPos);
                for (LivingEntity entity : this.m_9236_().m_6443_(LivingEntity.class, boundingBox.m_82400_(1.0D), this::isHostile)) {
                    this.onEntityHit(entity);
                }
            }
            this.m_146870_();
        }
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(END_POS, new org.joml.Vector3f());
    }

    @Override
    public void bulletPenetrateLogic() {
        // Lowers penetration but never below zero, unlike the decrements in hitLogic, which can
        // reach -1.
        if (this.penetration > 0) this.penetration--;
    }

    /**
     * Returns where the segment enters the target's hitbox grown by padding; with 0.3 the box
     * widens by 0.6 per axis. If the segment misses it, the target's position is used.
     */
    private static Vec3 getEntityHitPos(Vec3 start, Vec3 end, Entity entity, float padding) {
        AABB box = entity.m_20191_().m_82400_(padding); // slightly expand hitbox
        Optional<Vec3> hit = box.m_82371_(start, end);
        return hit.orElse(entity.m_20182_());
    }

    @Override
    public boolean m_6000_(double x, double y, double z) {
        return false; // The bullet entity itself is never rendered
    }

    @Override
    public boolean m_6783_(double distance) {
        return false; // Never rendered at any distance
    }

    public boolean hasCustomOutlineRendering(Player player) {
        return false; // Disable outline rendering for hitscan bullets
    }

}
