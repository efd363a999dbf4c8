/*
 * Goal that walks an LGGEntity back to its patrol block once it has strayed too far. canUse picks
 * up getBlockPatrol() and checks distance against the entity's scale plus a start margin. start
 * fixes the stop distance and the water maluses, and tick re-paths toward the block centre every
 * ten adjusted ticks. canContinueToUse ends the goal near the block, and stop clears the position
 * and rebuilds the ability cache. Both distances grow with getScale(), so larger golems start and
 * stop farther out.
 */
package quaroren.lategamegolems.entities.mob.goals;

import java.util.EnumSet;

import javax.annotation.Nullable;

import quaroren.lategamegolems.entities.mob.LGGEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.pathfinder.PathType;

public class LGGPatrolBlockGoal extends Goal {

    private final LGGEntity tamable;
    @Nullable
    private BlockPos blockPos;
    private final double speedModifier;
    private int timeToRecalcPath;
    private final float stopDistance;
    private final float startDistance;
    /**
     * Scaled distances are recomputed from getScale() at canUse and start, so a scale change takes
     * effect on the next run.
     */
    private float stopScaledDistance;
    private float startScaledDistance;

    public LGGPatrolBlockGoal(LGGEntity pTamable, double pSpeedModifier, float StartDistance) {
        this.tamable = pTamable;
        this.speedModifier = pSpeedModifier;
        this.startDistance = StartDistance;
        this.stopDistance = 4;
        this.setFlags(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        BlockPos blockPatrol = this.tamable.getBlockPatrol();

        // Example: scale 2 and startDistance 6 give 8, so the goal starts only beyond 8 blocks
        // (squared 64).
        startScaledDistance = this.tamable.getScale() + startDistance;

        if (blockPatrol == null) {
            return false;
        } else if ( this.tamable.unableToMoveToBlockPos()) {
            return false;
        }
        // Comparing squared distances avoids a square root; being inside the start radius means no
        // patrol move is needed.
        if (tamable.distanceToSqr(blockPatrol.getCenter()) <   startScaledDistance *  startScaledDistance) {
            return false;
        } else {
            this.blockPos = blockPatrol;
            return true;
        }
    }

    @Override
    public boolean canContinueToUse() {
        if (( this.tamable.getNavigation().isDone())) {
            return false;
        } else if (this.tamable.unableToMoveToBlockPos()) {
            return false;
        } else {
            // blockPos is set by canUse and stopScaledDistance by start, so this relies on both
            // having run; the stop radius is scale + 4, e.g. 6 blocks at scale 2.
            return !(this.tamable.distanceToSqr(blockPos.getCenter()) <=   stopScaledDistance *  stopScaledDistance);
        }
    }


    @Override
    public void start() {
        this.timeToRecalcPath = 0;
        stopScaledDistance = this.tamable.getScale() + stopDistance;
        float value = this.tamable.getPathfindingMalus(PathType.WATER_BORDER);
        // Math.min caps WATER_BORDER at 1 and WATER is set to 0, so the path may run through
        // water.
        this.tamable.setPathfindingMalus(PathType.WATER_BORDER, Math.min(1, value));
        this.tamable.setPathfindingMalus(PathType.WATER, 0);
    }

    @Override
    public void stop() {
        this.blockPos = null;
        this.tamable.getNavigation().stop();
        // Clearing blockPos here means tick and canContinueToUse must not run again before canUse
        // succeeds.
        this.tamable.rebuildAbilityCache();
    }

    @Override
    public void tick() {
        this.tamable.getLookControl().setLookAt((double)this.blockPos.getX() + (double)0.5F, (double)this.blockPos.getY() + (double)0.5F, (double)this.blockPos.getZ() + (double)0.5F, 10.0F, (float)this.tamable.getMaxHeadXRot());
        // Starting at 0 makes the first tick path at once; after that the path is recomputed every
        // adjustedTickDelay(10) ticks toward the block centre.
        if (--this.timeToRecalcPath <= 0) {
            this.timeToRecalcPath = this.adjustedTickDelay(10);
            this.tamable.getNavigation().moveTo((double)this.blockPos.getX() + (double)0.5F, (double)this.blockPos.getY() + (double)0.5F, (double)this.blockPos.getZ() + (double)0.5F, this.speedModifier);
            this.tamable.getLookControl().setLookAt((double)this.blockPos.getX() + (double)0.5F, (double)this.blockPos.getY() + (double)0.5F, (double)this.blockPos.getZ() + (double)0.5F, 100, 100);
            }
        }
    }
