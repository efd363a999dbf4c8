// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.world.level.levelgen.structure;

import javax.annotation.Nullable;

/** One generated structure in the world; INVALID_START stands for "none here". */
public class StructureStart {
    public static final StructureStart INVALID_START = new StructureStart(null);

    @Nullable
    private final Structure structure;

    public StructureStart(@Nullable Structure structure) {
        this.structure = structure;
    }

    /**
     * Minecraft tests for pieces instead, so there a start with a structure but no pieces is
     * invalid too.
     */
    public boolean isValid() {
        return structure != null;
    }
}
