package quaroren.lategamegolems.abilities.melee;

import quaroren.lategamegolems.abilities.GolemAbility;
import quaroren.lategamegolems.entities.base.AbstractLGGEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.pathfinder.PathType;
import net.minecraft.world.phys.AABB;

/**
 * Ability that, while the entity has a target, lets it path through obstacles and breaks blocks
 * around it for `duration` ticks.
 */
public class PickAxeAbility extends GolemAbility
{
    long time = 0;
    boolean hadTarget = false;
    private final int duration;

    public PickAxeAbility(int duration)
    {
        this.duration = duration;
    }

    /**
     * Returns true only on the tick the ability ends, either because the timer ran out or because
     * the target was lost; otherwise false.
     */
    @Override
    public boolean tick(final AbstractLGGEntity entity)
    {
        if (entity.getTarget() != null) {
            final long currentGameTime = entity.level().getGameTime();

            // Runs only when a target is newly acquired, so the timer and the lowered malus are
            // set once per engagement.
            if (!hadTarget) {
                ignoreWallsPathFind(entity);
                // If we get a new target
                time = currentGameTime + duration;
            }

            hadTarget = true;

            // Blocks are broken every tick the target exists, including the tick the timer
            // expires.
            destroyBlocksAbility(entity);

            // Stop breaking blocks and return to default pathfinding
            if (currentGameTime >= time) {
                // Clearing this means a target still present next tick restarts the timer and
                // lowers the malus again.
                hadTarget = false;
                resetPathFindToDefault(entity);

                return true;
            }
        } else {
            // If we now do not have a target but we had one previously
            if (hadTarget) {
                hadTarget = false;
                resetPathFindToDefault(entity);

                return true;
            }
        }

        return false;
    }

    /**
     * Must cover the same path types as ignoreWallsPathFind; each type's default malus is
     * restored.
     */
    private static void resetPathFindToDefault(final AbstractLGGEntity entity)
    {
        entity.setPathfindingMalus(PathType.FENCE, PathType.FENCE.getMalus());
        entity.setPathfindingMalus(PathType.BLOCKED, PathType.BLOCKED.getMalus());
        entity.setPathfindingMalus(PathType.BREACH, PathType.BREACH.getMalus());
        entity.setPathfindingMalus(PathType.UNPASSABLE_RAIL, PathType.UNPASSABLE_RAIL.getMalus());
        entity.setPathfindingMalus(PathType.DAMAGE_OTHER, PathType.DAMAGE_OTHER.getMalus());
        entity.setPathfindingMalus(PathType.LEAVES, PathType.LEAVES.getMalus());
    }

    /**
     * A zero malus makes these node types cost the same as open ground, so paths run through them.
     */
    private static void ignoreWallsPathFind(final AbstractLGGEntity entity)
    {
        entity.setPathfindingMalus(PathType.BLOCKED, 0);
        entity.setPathfindingMalus(PathType.FENCE, 0);
        entity.setPathfindingMalus(PathType.BREACH, 0);
        entity.setPathfindingMalus(PathType.UNPASSABLE_RAIL, 0);
        entity.setPathfindingMalus(PathType.DAMAGE_OTHER, 0);
        entity.setPathfindingMalus(PathType.LEAVES, 0);
    }

    private static void destroyBlocksAbility(final AbstractLGGEntity entity)
    {
        // The box is lifted 0.2 and its bottom raised another 0.2, then widened one block on each
        // side. For feet at y=64.0 and height 2, this gives 64.4..66.2, covering block rows 64-66
        // but not the floor at 63.
        AABB aabb = entity.getBoundingBox().move(0,0.2,0).contract(0,-0.2,0).inflate(1,0,1);

        int offset = 0;


        // Shifts the box one block toward the target's height so the entity digs up or down. With
        // offset -1 the example box covers rows 63-65, including the floor.
        if(entity.getTarget().getBlockY() > entity.getBlockY()){offset = 1;}
        if(entity.getTarget().getBlockY() < entity.getBlockY()){offset = -1;}


        aabb = aabb.move(0, offset,0);

        for(BlockPos blockpos : BlockPos.betweenClosed(Mth.floor(aabb.minX), Mth.floor(aabb.minY), Mth.floor(aabb.minZ), Mth.floor(aabb.maxX), Mth.floor(aabb.maxY), Mth.floor(aabb.maxZ))) {
            BlockState blockstate = entity.level().getBlockState(blockpos);
            FluidState fluidState = blockstate.getFluidState();

            // Fluid blocks are skipped, and so are waterlogged blocks, since their fluid state is
            // not empty.
            if(!fluidState.isEmpty()){continue;}

            Block block = blockstate.getBlock();
            // Blast-proof blocks such as obsidian and bedrock are above 1000 and stay.
            if (block.getExplosionResistance() <= 1000.0F) {

                // Drops happen only about 10% of the time.
                entity.level().destroyBlock(blockpos, entity.getRandom().nextFloat() > 0.9F, entity);
            }
        }
    }
}
