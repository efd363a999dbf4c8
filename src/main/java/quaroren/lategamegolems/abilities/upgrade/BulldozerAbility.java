/*
 * Gives a golem a timed window in which it paths as if six BlockPathTypes cost nothing and breaks
 * the blocks around it. tick drives it and returns true on the tick the window closes. A window
 * opens when m_5448_() first returns non-null, and closes at the deadline or when m_5448_() goes
 * null. The two fields keep that state between calls, so one instance serves one entity. Closing
 * restores each type's own m_77124_() value through resetPathFindToDefault.
 */
package quaroren.lategamegolems.abilities.upgrade;

import quaroren.lategamegolems.abilities.GolemAbility;
import quaroren.lategamegolems.entities.base.AbstractLGGEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.phys.AABB;

public class BulldozerAbility extends GolemAbility
{
    /**
     * Game time at which the current window closes; only meaningful while hadTarget is true.
     */
    long time = 0;
    /**
     * True while a window is open; the first tick with a non-null m_5448_() while this is false
     * starts a new window.
     */
    boolean hadTarget = false;
    private final int duration;

    /**
     * The upgrade's ability: each engagement lasts 200 ticks (10 seconds).
     */
    public BulldozerAbility()
    {
        this(200);
    }

    public BulldozerAbility(int duration)
    {
        this.duration = duration;
    }

    /**
     * Returns true only on the tick a window closes, whether by deadline or by losing m_5448_();
     * every other call returns false.
     */
    @Override
    public boolean tick(final AbstractLGGEntity entity)
    {
        if (entity.m_5448_() != null) {
            final long currentGameTime = entity.m_9236_().m_46467_();

            // Example: with the default 200 and game time 1000 here, the window runs until time
            // 1200.
            if (!hadTarget) {
                ignoreWallsPathFind(entity);
                // If we get a new target
                time = currentGameTime + duration;
            }

            hadTarget = true;

            destroyBlocksAbility(entity);

            // Stop breaking blocks and return to default pathfinding
            if (currentGameTime >= time) {
                // Clearing the flag here means the next tick that still sees a non-null m_5448_()
                // opens a fresh window at once.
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

    private static void resetPathFindToDefault(final AbstractLGGEntity entity)
    {
        // Restores the same six types ignoreWallsPathFind zeroes, each to the value its own
        // m_77124_() returns.
        entity.m_21441_(BlockPathTypes.FENCE, BlockPathTypes.FENCE.m_77124_());
        entity.m_21441_(BlockPathTypes.BLOCKED, BlockPathTypes.BLOCKED.m_77124_());
        entity.m_21441_(BlockPathTypes.BREACH, BlockPathTypes.BREACH.m_77124_());
        entity.m_21441_(BlockPathTypes.UNPASSABLE_RAIL, BlockPathTypes.UNPASSABLE_RAIL.m_77124_());
        entity.m_21441_(BlockPathTypes.DAMAGE_OTHER, BlockPathTypes.DAMAGE_OTHER.m_77124_());
        entity.m_21441_(BlockPathTypes.LEAVES, BlockPathTypes.LEAVES.m_77124_());
    }

    private static void ignoreWallsPathFind(final AbstractLGGEntity entity)
    {
        // Zero for each of the six types, undone only by resetPathFindToDefault.
        entity.m_21441_(BlockPathTypes.BLOCKED, 0);
        entity.m_21441_(BlockPathTypes.FENCE, 0);
        entity.m_21441_(BlockPathTypes.BREACH, 0);
        entity.m_21441_(BlockPathTypes.UNPASSABLE_RAIL, 0);
        entity.m_21441_(BlockPathTypes.DAMAGE_OTHER, 0);
        entity.m_21441_(BlockPathTypes.LEAVES, 0);
    }

    private static void destroyBlocksAbility(final AbstractLGGEntity entity)
    {
        // Works on a copy of the entity's box, altered by 0.2 up and down in y and by 1 in x and
        // z, so the sweep covers blocks beside the entity as well as those it stands in.
        AABB aabb = entity.m_20191_().m_82386_(0,0.2,0).m_82310_(0,-0.2,0).m_82377_(1,0,1);

        int offset = 0;


        // Offset is +1 when m_5448_()'s m_146904_() is above the entity's, -1 when below and 0
        // when equal, so the swept box moves one block toward it in y.
        if(entity.m_5448_().m_146904_() > entity.m_146904_()){offset = 1;}
        if(entity.m_5448_().m_146904_() < entity.m_146904_()){offset = -1;}


        aabb = aabb.m_82386_(0, offset,0);

        // Visits every block position between the floored corners of the box; positions whose
        // fluid state fails m_76178_() are skipped.
        for(BlockPos blockpos : BlockPos.m_121976_(Mth.m_14107_(aabb.f_82288_), Mth.m_14107_(aabb.f_82289_), Mth.m_14107_(aabb.f_82290_), Mth.m_14107_(aabb.f_82291_), Mth.m_14107_(aabb.f_82292_), Mth.m_14107_(aabb.f_82293_))) {
            BlockState blockstate = entity.m_9236_().m_8055_(blockpos);
            FluidState fluidState = blockstate.m_60819_();

            if(!fluidState.m_76178_()){continue;}

            Block block = blockstate.m_60734_();
            // Blocks whose m_7325_() is above 1000 are left in place.
            if (block.m_7325_() <= 1000.0F) {

                entity.m_9236_().m_46953_(blockpos, entity.m_217043_().m_188501_() > 0.9F, entity);
            }
        }
    }
}
