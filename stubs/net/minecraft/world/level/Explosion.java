// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import javax.annotation.Nullable;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.ExplosionEvent;

/**
 * An explosion: entities within twice the radius take damage that falls with distance and with cover by full
 * blocks, and are pushed away. Blocks are not broken and no fire is set here.
 */
public class Explosion {
    private final Level level;
    @Nullable private final Entity source;
    private final DamageSource damageSource;
    private final ExplosionDamageCalculator calculator;
    private final double x, y, z;
    private final float radius;

    public Explosion(Level level, @Nullable Entity source, @Nullable DamageSource damageSource, @Nullable ExplosionDamageCalculator calculator,
                     double x, double y, double z, float radius) {
        this.level = level;
        this.source = source;
        this.calculator = calculator == null ? new ExplosionDamageCalculator() : calculator;
        this.x = x;
        this.y = y;
        this.z = z;
        this.radius = radius;
        this.damageSource = damageSource != null ? damageSource : level.damageSources().m_269036_(source, m_252906_());
    }

    public Vec3 getPosition() { return new Vec3(x, y, z); }

    /** getIndirectSourceEntity: who caused it (the source when it is a living entity). */
    @Nullable
    public Entity m_252906_() {
        // A primed TNT or a projectile gives null here; Minecraft returns its igniter or owner.
        return source instanceof LivingEntity ? source : null;
    }

    /** Finds the entities in range, lets Detonate listeners shrink the list, then hurts and pushes them. */
    public void explode() {
        double r2 = radius * 2.0;
        AABB box = new AABB(x - r2 - 1, y - r2 - 1, z - r2 - 1, x + r2 + 1, y + r2 + 1, z + r2 + 1);
        List<Entity> list = new ArrayList<>(level.m_6249_(source, box, e -> true));
        MinecraftForge.EVENT_BUS.post(new ExplosionEvent.Detonate(level, this, list));
        Vec3 center = getPosition();
        for (Entity e : list) {
            if (!calculator.shouldDamageEntity(this, e)) continue;
            double dist = Math.sqrt(e.m_20238_(center)) / r2;
            if (dist > 1.0) continue;
            Vec3 dir = new Vec3(e.m_20185_() - x, e.m_20188_() - y, e.m_20189_() - z);
            if (dir.m_82553_() == 0.0) continue;
            dir = dir.m_82541_();
            double impact = (1.0 - dist) * seenPercent(center, e);
            e.m_6469_(damageSource, (float) ((impact * impact + impact) / 2.0 * 7.0 * r2 + 1.0));
            e.m_20256_(e.m_20184_().m_82549_(dir.m_82490_(impact)));
        }
    }

    /** The share of points of the entity's box that see the centre without a block between. */
    private double seenPercent(Vec3 center, Entity e) {
        AABB b = e.m_20191_();
        int seen = 0, total = 0;
        // This always samples 27 points; Minecraft spaces its points by the size of the box.
        for (int i = 0; i <= 2; i++) for (int j = 0; j <= 2; j++) for (int k = 0; k <= 2; k++) {
            Vec3 p = new Vec3(b.f_82288_ + (b.f_82291_ - b.f_82288_) * i / 2.0, b.f_82289_ + (b.f_82292_ - b.f_82289_) * j / 2.0,
                    b.f_82290_ + (b.f_82293_ - b.f_82290_) * k / 2.0);
            BlockHitResult hit = level.m_45547_(new ClipContext(p, center, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, e));
            if (hit.m_6662_() == HitResult.Type.MISS) seen++;
            total++;
        }
        return (double) seen / total;
    }
}
