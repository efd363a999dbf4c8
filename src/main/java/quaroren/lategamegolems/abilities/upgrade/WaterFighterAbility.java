/*
 * Clears water around the golem while it stands inside a cold or warm ocean ruin. Clearing is
 * delegated to the shared helper with radius 8, height 8 and a cap of 64 blocks.
 */
package quaroren.lategamegolems.abilities.upgrade;

import quaroren.lategamegolems.abilities.GolemAbility;
import quaroren.lategamegolems.entities.base.AbstractLGGEntity;
import quaroren.lategamegolems.entities.base.helper.LGGUtils;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.levelgen.structure.BuiltinStructures;

/**
 * Inside an ocean ruin, clears water within 8 blocks, up to 64 blocks per check.
 */
public class WaterFighterAbility extends GolemAbility {
    @Override
    public boolean tick(AbstractLGGEntity entity) {
        // The cast means this tick has to run on the server level.
        StructureManager structures = ((ServerLevel) entity.m_9236_()).structureManager();
        BlockPos pos = entity.m_20183_();
        // The position must lie inside one of the ruin's pieces, not just inside the structure's
        // overall bounds. Cold ruins are checked before warm ones.
        if (structures.getStructureWithPieceAt(pos, BuiltinStructures.OCEAN_RUIN_COLD).isValid()
                || structures.getStructureWithPieceAt(pos, BuiltinStructures.OCEAN_RUIN_WARM).isValid()) {
            // Returns the helper's own result, which reports whether it acted.
            return LGGUtils.removeWaterInRadius(entity.m_9236_(), pos, 8, 8, 64);
        }
        return false;
    }
}
