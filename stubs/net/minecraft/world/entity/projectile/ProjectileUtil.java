// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.world.entity.projectile;

import java.util.Optional;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/** Hit tests for things flying along a segment. */
public final class ProjectileUtil {
    private ProjectileUtil() {
    }

    /** getEntityHitResult: the nearest entity (not the shooter) in the box whose box, grown by inflate, the segment crosses. */
    @Nullable
    public static EntityHitResult m_150175_(Level level, Entity shooter, Vec3 from, Vec3 to, AABB box, Predicate<Entity> filter, float inflate) {
        double best = Double.MAX_VALUE;
        Entity hit = null;
        Vec3 hitAt = null;
        for (Entity e : level.m_6249_(shooter, box, filter)) {
            AABB target = e.m_20191_().m_82400_(inflate);
            Optional<Vec3> clip = target.m_82371_(from, to);
            // A start inside a grown box also hits here, unlike Minecraft.
            Vec3 at = clip.orElse(target.contains(from) ? from : null);
            if (at != null) {
                double d = from.distanceToSqr(at);
                if (d < best) {
                    best = d;
                    hit = e;
                    hitAt = at;
                }
            }
        }
        // Minecraft's result holds the entity's position, not this crossing point.
        return hit == null ? null : new EntityHitResult(hit, hitAt);
    }

    /** getHitResultOnMoveVector: the first block or entity along this tick's motion (a miss when nothing). */
    public static HitResult getHitResultOnMoveVector(Entity projectile, Predicate<Entity> filter) {
        Vec3 motion = projectile.m_20184_();
        Level level = projectile.m_9236_();
        Vec3 from = projectile.m_20182_();
        Vec3 to = from.m_82549_(motion);
        HitResult result = level.m_45547_(new ClipContext(from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, projectile));
        if (result.m_6662_() != HitResult.Type.MISS) {
            to = result.m_82450_();
        }
        EntityHitResult entityHit = m_150175_(level, projectile, from, to,
                projectile.m_20191_().m_82369_(motion).m_82400_(1.0), filter, 0.3F);
        return entityHit != null ? entityHit : result;
    }
}
