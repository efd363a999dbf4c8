// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import javax.annotation.Nullable;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.player.Player;

/** Now and then looks at the nearest entity of a class (a player by default) within lookDistance for 2-4 seconds. */
public class LookAtPlayerGoal extends Goal {
    protected final Mob f_25512_; // mob
    @Nullable protected Entity lookAt;
    protected final float lookDistance;
    protected final float probability;
    protected final Class<? extends LivingEntity> lookAtType;
    protected final TargetingConditions lookAtContext;
    private int lookTime;

    public LookAtPlayerGoal(Mob mob, Class<? extends LivingEntity> lookAtType, float lookDistance) {
        this(mob, lookAtType, lookDistance, 0.02F);
    }

    public LookAtPlayerGoal(Mob mob, Class<? extends LivingEntity> lookAtType, float lookDistance, float probability) {
        this.f_25512_ = mob;
        this.lookAtType = lookAtType;
        this.lookDistance = lookDistance;
        this.probability = probability;
        this.m_7021_(EnumSet.of(Goal.Flag.LOOK));
        // Minecraft also gives the player search a selector that leaves out players riding with
        // the mob; this stub limits only the range.
        this.lookAtContext = TargetingConditions.m_148353_().m_26883_(lookDistance);
    }

    @Override
    public boolean m_8036_() {
        if (f_25512_.m_217043_().m_188501_() >= probability) return false;
        // Here the mob's target is kept; in Minecraft the player or nearest-entity search still
        // runs after this and replaces it.
        if (f_25512_.m_5448_() != null) lookAt = f_25512_.m_5448_();
        else if (lookAtType == Player.class) {
            lookAt = f_25512_.m_9236_().m_45949_(lookAtContext, f_25512_, f_25512_.m_20185_(), f_25512_.m_20188_(), f_25512_.m_20189_());
        } else {
            LivingEntity best = null;
            double bestDist = Double.MAX_VALUE;
            for (LivingEntity e : f_25512_.m_9236_().m_6443_(lookAtType, f_25512_.m_20191_().m_82377_(lookDistance, 3.0, lookDistance), e -> true)) {
                double d = e.m_20275_(f_25512_.m_20185_(), f_25512_.m_20188_(), f_25512_.m_20189_());
                if (d < bestDist && lookAtContext.m_26885_(f_25512_, e)) { best = e; bestDist = d; }
            }
            lookAt = best;
        }
        return lookAt != null;
    }

    @Override
    public boolean m_8045_() {
        if (lookAt == null || !lookAt.m_6084_()) return false;
        if (f_25512_.m_20280_(lookAt) > (double) (lookDistance * lookDistance)) return false;
        return lookTime > 0;
    }

    @Override
    public void m_8056_() { lookTime = m_183277_(40 + f_25512_.m_217043_().m_188503_(40)); }

    @Override
    public void m_8041_() { lookAt = null; }

    @Override
    public void m_8037_() {
        if (lookAt.m_6084_()) {
            f_25512_.m_21563_().m_24950_(lookAt.m_20185_(), lookAt.m_20188_(), lookAt.m_20189_(), 10.0F, (float) f_25512_.m_8132_());
            --lookTime;
        }
    }
}
