// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;

/** Finds the generated structures of a level. */
public class StructureManager {
    /** The structure of that kind with a piece at pos: the flat world here generates none, so never one. */
    public StructureStart getStructureWithPieceAt(BlockPos pos, ResourceKey<Structure> structure) {
        return StructureStart.INVALID_START;
    }
}
