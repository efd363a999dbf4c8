/*
 * Path-type lookup for walking golems. It takes the vanilla path type for a block and, only when
 * ignoreBlocks is set, reports doors, trapdoors, fences, leaves, breach, blocked and damage-other
 * cells as WALKABLE. The pathfinder then plans routes straight through them. Without the flag, it
 * returns the vanilla result unchanged.
 */
package quaroren.lategamegolems.entities.base.helper;

import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.level.pathfinder.WalkNodeEvaluator;

/**
 * Walk evaluator for golems under 2 blocks wide: vanilla neighbours, and with ignoreBlocks the
 * same path types as LargeWalkNodeEvaluator count as WALKABLE.
 */
public class SmarterWalkNodeEvaluator extends WalkNodeEvaluator
{
    /**
     * Fixed per evaluator at construction, so one instance always treats obstacles the same way.
     */
    private final boolean ignoreBlocks;

    public SmarterWalkNodeEvaluator(boolean ignoreBlocks) {
        super();
        this.ignoreBlocks = ignoreBlocks;
    }

    @Override
    public BlockPathTypes m_8086_(BlockGetter pLevel, int pX, int pY, int pZ) {
        BlockPathTypes pathType = super.m_8086_(pLevel, pX, pY, pZ);

        // Only the types listed here are overridden. Every other type, such as water or lava,
        // passes through as vanilla computed it.
        boolean toIgnore = (pathType == BlockPathTypes.DOOR_OPEN || pathType == BlockPathTypes.DOOR_IRON_CLOSED
                || pathType == BlockPathTypes.DOOR_WOOD_CLOSED || pathType == BlockPathTypes.DAMAGE_OTHER
                || pathType == BlockPathTypes.TRAPDOOR || pathType == BlockPathTypes.BREACH
                || pathType == BlockPathTypes.BLOCKED || pathType == BlockPathTypes.FENCE
                || pathType == BlockPathTypes.LEAVES);

        if (ignoreBlocks && toIgnore)
            return BlockPathTypes.WALKABLE;

        return pathType;
    }
}
