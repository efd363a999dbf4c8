/*
 * Thrown projectile that, once it lands, gathers the golems whose UUIDs it carries and moves them
 * to its landing point over a short countdown. Landing records the arrival spot and spawns a
 * shrinking particle cloud, then each later tick counts teleportDelay down from 5. At 5 it
 * force-loads each golem's cached chunk, at 3 it moves or replaces each golem, and from 0 it
 * places the queued replacements. Once the queue is empty, or after a timeout, it releases the
 * forced chunks and removes itself.
 */
package quaroren.lategamegolems.entities.projectile.misc;

import com.mojang.datafixers.util.Pair;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.function.Function;

import quaroren.lategamegolems.data.utility.EntityLocation;
import quaroren.lategamegolems.data.utility.GolemCache;
import quaroren.lategamegolems.entities.base.AbstractLGGEntity;
import quaroren.lategamegolems.setup.registers.EntityRegister;
import quaroren.lategamegolems.setup.registers.item.Tools;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.AreaEffectCloud;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.portal.PortalInfo;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.util.ITeleporter;
import net.minecraftforge.common.world.ForgeChunkManager;

import org.jetbrains.annotations.Nullable;

public class LGGThrowTeleport extends ThrowableItemProjectile {

    /**
     * Stays null when built through the two-argument constructor, and every teleport step checks
     * for null, so such a projectile only makes its cloud.
     */
    List<UUID> listToTeleport;

    public LGGThrowTeleport(EntityType<? extends ThrowableItemProjectile> type, Level level) {
        super(type, level);
    }

    public LGGThrowTeleport(Level level, LivingEntity shooter, List<UUID> listToTeleport) {
        super(EntityRegister.TELEPORT_PROJECTILE.get(), shooter, level);
        this.listToTeleport = listToTeleport;
    }

    /**
     * Makes the landing logic run once, even if the projectile touches blocks again before it is
     * removed.
     */
    boolean hasHitGround = false;
    /**
     * Arrival point for every golem; it stays at the zero vector until a landing sets it.
     */
    Vec3 set = Vec3.f_82478_;
    @Override
    protected void m_8060_(BlockHitResult result) {
        super.m_8060_(result);
        if (!this.m_9236_().m_5776_() && !this.hasHitGround) {
            hasHitGround = true;
            // Taken from the projectile's block position and lowered by 0.3, so golems and the
            // cloud appear just below that point.
            set = this.m_20183_().m_252807_().m_82520_(0, -0.3f, 0);
            spawnLingeringCloud(3);
        }
    }
    private void spawnLingeringCloud(float radius) {
        AreaEffectCloud cloud = new AreaEffectCloud(this.m_9236_(), set.f_82479_, set.f_82480_, set.f_82481_);
        cloud.m_19712_(radius);
        cloud.m_19732_(-0.5f);
        cloud.m_19740_(1);
        cloud.m_19734_(4);
        cloud.m_19724_(ParticleTypes.f_123760_);
        // The negated radius over the duration, so radius 3 over 4 ticks gives -0.75 per tick and
        // the cloud shrinks to nothing as it ends.
        cloud.m_19738_(-cloud.m_19743_() / (float)cloud.m_19748_());

        this.m_9236_().m_7967_(cloud);
    }

    /**
     * Checked before it is decremented at the end of each tick: 5 forces chunks, 3 teleports, 0
     * and below places copies, and below -20 the projectile gives up.
     */
    int teleportDelay = 5;
    /**
     * Replacement golems that are built but not yet added to the level; entries leave only when
     * adding succeeds.
     */
    List<Entity> restored = new ArrayList<>();
    /**
     * Every chunk forced at step 5, kept so the same chunks can be released with the same owner.
     */
    List<TicketInfo> forceChunksToClear = new ArrayList<>();

    record TicketInfo(ServerLevel serverLevel, int xChunk, int zChunk) {}

    @Override
    public void m_8119_() {
        super.m_8119_();

        if (!this.m_9236_().m_5776_() && this.hasHitGround) {

            // Loads the chunk each golem was last cached in two ticks before the move, so the
            // golem is loaded when step 3 reaches it; UUIDs missing from GolemCache are skipped.
            if (teleportDelay == 5 && listToTeleport != null) {
                for (UUID golemUUID : listToTeleport) {
                    Pair<EntityLocation, AbstractLGGEntity> abstractLGGEntityWithLevel =
                            GolemCache.get(golemUUID);
                    if (abstractLGGEntityWithLevel == null) continue;

                    EntityLocation entityLocation = abstractLGGEntityWithLevel.getFirst();
                    ServerLevel golemsLevel =
                            this.m_20194_().m_129880_(entityLocation.level());
                    int xChunk = entityLocation.chunkPosX();
                    int zChunk = entityLocation.chunkPosZ();

                    if (golemsLevel != null) {
                        ForgeChunkManager.forceChunk(
                                golemsLevel,
                                "lategamegolems",
                                this,
                                xChunk,
                                zChunk,
                                true,
                                true);
                        // Recorded only when the golem's level resolves, so release never targets
                        // a level that was not forced.
                        forceChunksToClear.add(new TicketInfo(golemsLevel, xChunk, zChunk));
                    }
                }
            }

            if (teleportDelay == 3 && listToTeleport != null) {
                for (UUID golemUUID : listToTeleport) {
                    Pair<EntityLocation, AbstractLGGEntity> abstractLGGEntityWithLevel =
                            GolemCache.get(golemUUID);
                    if (abstractLGGEntityWithLevel == null) continue;
                    
                    EntityLocation entityLocation = abstractLGGEntityWithLevel.getFirst();
                    ServerLevel golemsLevel =
                            this.m_20194_().m_129880_(entityLocation.level());

                    if (golemsLevel != null) {
                        AbstractLGGEntity abstractLGGEntity = abstractLGGEntityWithLevel.getSecond();
                        // Golems already removed or marked DEACTIVATED stay where they are.
                        if (abstractLGGEntity.m_213877_() || abstractLGGEntity.m_20088_().m_135370_(AbstractLGGEntity.DEACTIVATED)) continue;

                        // A golem in another dimension is sent across with changeDimension. The
                        // teleporter places it at set with zero velocity and keeps its own
                        // rotation.
                        if (abstractLGGEntity.m_9236_().m_46472_() != this.m_9236_().m_46472_()) {
                            abstractLGGEntity.changeDimension(
                                    (ServerLevel) this.m_9236_(),
                                    new ITeleporter() {
                                        @Nullable
                                        @Override
                                        public PortalInfo getPortalInfo(
                                                Entity entity,
                                                ServerLevel destWorld,
                                                Function<ServerLevel, PortalInfo> defaultPortalInfo) {
                                            return new PortalInfo(
                                                    LGGThrowTeleport.this.set,
                                                    Vec3.f_82478_,
                                                    entity.m_146908_(),
                                                    entity.m_146909_());
                                        }
                                    });
                        } else {
                            // A golem in the same dimension is replaced: a new entity of its type
                            // copies its data, the original is removed, and the copy is positioned
                            // at set with the original's body yaw and pitch 0.
                            Entity copy =
                                    abstractLGGEntity.m_6095_().m_20615_(this.m_9236_());
                            float yBodyRot = abstractLGGEntity.f_20883_;
                            copy.m_20361_(abstractLGGEntity);
                            abstractLGGEntity.m_142687_(Entity.RemovalReason.CHANGED_DIMENSION);
                            copy.m_7678_(
                                    set.f_82479_,
                                    set.f_82480_,
                                    set.f_82481_,
                                    yBodyRot,
                                    0);
                            restored.add(copy);
                        }
                    }
                }
            }

            if (teleportDelay <= 0 && !restored.isEmpty() && listToTeleport != null) {
                Iterator<Entity> it = restored.iterator();
                while (it.hasNext()) {
                    Entity restoredEntity = it.next();
                    // A copy that the level refuses stays in the list and is tried again on each
                    // later tick.
                    if (this.m_9236_().m_7967_(restoredEntity)) {
                        it.remove();
                    }
                }
            }

            // Ends either when every copy is placed, or at delay -21, which allows 21 retry ticks
            // after step 0. Any copies still waiting are dropped by the clear below.
            if ((teleportDelay <= 0 && restored.isEmpty()) || teleportDelay < -20) {
                // Unforce chunks
                for (TicketInfo ticketInfo : forceChunksToClear) {
                    // Same owner and ticking flag as the forcing call, with false so each ticket
                    // is removed.
                    ForgeChunkManager.forceChunk(
                            ticketInfo.serverLevel,
                            "lategamegolems",
                            this,
                            ticketInfo.xChunk,
                            ticketInfo.zChunk,
                            false,
                            true);
                }
                forceChunksToClear.clear();

                restored.clear();
                this.m_146870_();
            }

            teleportDelay--;
        }
    }

    @Override
    protected Item m_7881_() {
        return Tools.LGG_ENDER_PEARL_PROJECTILE.get();
    }
}
