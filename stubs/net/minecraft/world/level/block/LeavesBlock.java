// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

/** Leaves. */
public class LeavesBlock extends Block {
    /**
     * Unlike Minecraft's leaves, there are no distance or persistent states and no decay.
     */
    public LeavesBlock(BlockBehaviour.Properties properties) { super(properties); }
}
