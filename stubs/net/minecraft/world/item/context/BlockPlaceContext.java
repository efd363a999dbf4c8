// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;

/** Placing a block: into the clicked block if that is air, else next to the clicked face. */
public class BlockPlaceContext extends UseOnContext {
    private final BlockPos pos;

    public BlockPlaceContext(UseOnContext c) {
        super(c.getLevel(), c.getPlayer(), c.getHand(), c.getItemInHand(), c.hitResult());
        BlockPos clicked = c.getClickedPos();
        // Only air counts as replaceable here; Minecraft also replaces any replaceable block.
        this.pos = c.getLevel().m_8055_(clicked).m_60795_() ? clicked : clicked.m_121945_(c.getClickedFace());
    }

    @Override
    public BlockPos getClickedPos() { return pos; }

    public boolean canPlace() { return getLevel().m_8055_(pos).m_60795_(); }
}
