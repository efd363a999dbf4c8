/*
 * Keeps the golem near the entity returned by tamable.m_269323_(), holding the MOVE and LOOK flags
 * while it runs. m_8036_ stores that entity as owner only when it exists, the golem is not unable
 * to move to it, and it is either in another dimension or beyond the start threshold. m_8056_ sets
 * the stop threshold and lowers water path costs, saving the old values that m_8041_ restores.
 * m_8037_ then either paths toward the owner, teleports, or moves instantly, on a repeating
 * countdown. m_8045_ relies on owner from m_8036_ and on stopScaledDistance from m_8056_, so those
 * must run first.
 */
package quaroren.lategamegolems.entities.mob.goals;

import java.util.EnumSet;

import javax.annotation.Nullable;

import quaroren.lategamegolems.entities.mob.LGGEntity;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.pathfinder.BlockPathTypes;

public class LGGFollowPlayerGoal extends Goal {
    private final LGGEntity tamable;
    @Nullable
    private LivingEntity owner;
    private final double speedModifier;
    private int timeToRecalcPath;
    private final float stopDistance;
    private final float startDistance;
    /**
     * Set in m_8056_, unlike startScaledDistance, which is recomputed on every m_8036_ call.
     */
    private float stopScaledDistance;
    private float startScaledDistance;
    private float oldWaterCost;
    private float oldWaterBorderCost;

    public LGGFollowPlayerGoal(LGGEntity tamable, double speedModifier, float startDistance, float stopDistance) {
        this.tamable = tamable;
        this.speedModifier = speedModifier;
        this.startDistance = startDistance;
        this.stopDistance = stopDistance;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    public boolean m_8036_() {
        LivingEntity livingentity = this.tamable.m_269323_();
        // The threshold is startDistance plus the golem's m_6134_(), compared in squared form: 2 +
        // 6 gives 8, so the goal starts only past a squared distance of 64.
        this.startScaledDistance = tamable.m_6134_() + startDistance;
        if (livingentity == null) {
            return false;
        } else if (this.tamable.unableToMoveToOwner()) {
            return false;
        } else if (this.tamable.m_9236_().m_46472_() == livingentity.m_9236_().m_46472_() && this.tamable.m_20280_(livingentity) < (double)(this.startScaledDistance * this.startScaledDistance)) {
            return false;
        } else {
            this.owner = livingentity;
            return true;
        }
    }

    public boolean m_8045_() {
        // Finished navigation ends the goal only within one dimension; across dimensions it keeps
        // running.
        if (this.tamable.m_21573_().m_26571_() && tamable.m_9236_().m_46472_() == owner.m_9236_().m_46472_()) {
            return false;
        } else if (owner.m_9236_().m_46472_() != tamable.m_9236_().m_46472_()) {
            return true;
        } else return !this.tamable.unableToMoveToOwner() && !(this.tamable.m_20280_(this.owner) <= (double)(this.stopScaledDistance * this.stopScaledDistance));
    }

    public void m_8056_() {
        this.timeToRecalcPath = 0;
        this.stopScaledDistance = tamable.m_6134_() + stopDistance;
        // Both old costs are saved so m_8041_ can put them back; WATER_BORDER is capped at 1 and
        // WATER is set to 0 for the run.
        float f = this.tamable.m_21439_(BlockPathTypes.WATER_BORDER);
        this.oldWaterBorderCost = f;
        this.oldWaterCost = this.tamable.m_21439_(BlockPathTypes.WATER);
        this.tamable.m_21441_(BlockPathTypes.WATER_BORDER, Math.min(1.0F, f));
        this.tamable.m_21441_(BlockPathTypes.WATER, 0);
    }

    public void m_8041_() {
        this.owner = null;
        this.tamable.m_21573_().m_26573_();
        this.tamable.m_21441_(BlockPathTypes.WATER_BORDER, this.oldWaterBorderCost);
        this.tamable.m_21441_(BlockPathTypes.WATER, this.oldWaterCost);
        // Called after the path costs are restored.
        this.tamable.rebuildAbilityCache();
    }

    public void m_8037_() {
        boolean shouldInstantMove = this.tamable.shouldTryInstantMoveToOwner();
        boolean shouldTryTeleportToOwner = this.tamable.shouldTryTeleportToOwner();
        // The look call is skipped when the golem will teleport or move instantly instead of
        // walking.
        if (!shouldInstantMove && !shouldTryTeleportToOwner) {
            this.tamable.m_21563_().m_24960_(owner, 10.0F, (float)this.tamable.m_8132_());
        }

        // timeToRecalcPath is reset to 0 in m_8056_, so the first tick acts at once and later
        // actions wait for m_183277_(10).
        if (--this.timeToRecalcPath <= 0) {
            this.timeToRecalcPath = this.m_183277_(10);
            if (!shouldInstantMove && !shouldTryTeleportToOwner) {
                this.tamable.m_21573_().m_5624_(this.owner, this.speedModifier);
                this.tamable.m_21563_().m_24960_(owner, 100, 100);
            } else if(shouldTryTeleportToOwner) {
                    this.tamable.tryToTeleportToOwner();
            } else {
                this.tamable.tryToMoveInstantToOwner();
            }
        }
    }
}
