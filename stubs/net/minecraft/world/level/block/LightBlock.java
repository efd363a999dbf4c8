// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

/** A block that only gives light (its brightness comes from the properties). */
public class LightBlock extends Block {
    /**
     * There is no level state, unlike Minecraft's light block, whose state sets the brightness.
     */
    public LightBlock(BlockBehaviour.Properties properties) { super(properties); }
}
