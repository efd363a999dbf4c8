// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.world.level.storage.loot.parameters;

import java.util.Set;

/** The kinds of loot rolls, by their required parameters. */
public final class LootContextParamSets {
    public static final LootContextParamSet f_81415_ = new LootContextParamSet("entity", // ENTITY
            Set.of(LootContextParams.f_81455_, LootContextParams.f_81460_, LootContextParams.f_81457_));
    public static final LootContextParamSet CHEST = new LootContextParamSet("chest", Set.of(LootContextParams.f_81460_));
    /**
     * Minecraft's block set also requires the tool.
     */
    public static final LootContextParamSet BLOCK = new LootContextParamSet("block", Set.of(LootContextParams.BLOCK_STATE, LootContextParams.f_81460_));

    private LootContextParamSets() {}
}
