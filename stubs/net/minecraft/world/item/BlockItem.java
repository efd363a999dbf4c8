// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class BlockItem extends Item {
    private Block block;
    private final ResourceLocation blockId;

    public BlockItem(Block block, Properties properties) {
        super(properties);
        this.block = block;
        this.blockId = null;
    }

    /** A vanilla block item: its block is looked up by id on first use. */
    BlockItem(ResourceLocation blockId, Properties properties) {
        super(properties);
        this.blockId = blockId;
    }

    public Block getBlock() {
        if (block == null) {
            try {
                Class.forName("net.minecraft.world.level.block.Blocks");
            } catch (ClassNotFoundException ignored) {
            }
            block = BuiltInRegistries.BLOCK.get(blockId);
            if (block == null) throw new IllegalStateException("No block " + blockId + " for item " + id());
        }
        return block;
    }

    @Override
    public String m_5524_() { // getDescriptionId: the block's
        ResourceLocation id = block != null ? BuiltInRegistries.BLOCK.m_7981_(block) : blockId;
        return id == null ? super.m_5524_() : "block." + id.m_135827_() + "." + id.m_135815_().replace('/', '.');
    }

    @Override
    public InteractionResult useOn(UseOnContext context) { return place(new BlockPlaceContext(context)); }

    /** Places the block the block chooses for this context, then copies the stack's block entity data. */
    public InteractionResult place(BlockPlaceContext ctx) {
        if (!ctx.canPlace()) return InteractionResult.FAIL;
        BlockState state = getBlock().m_5573_(ctx);
        if (state == null) return InteractionResult.FAIL;
        Level level = ctx.getLevel();
        BlockPos pos = ctx.getClickedPos();
        if (!level.m_7731_(pos, state, 11)) return InteractionResult.FAIL;
        ItemStack stack = ctx.getItemInHand();
        Player player = ctx.getPlayer();
        // Unlike Minecraft, this stub plays no place sound, calls no setPlacedBy on the block,
        // ignores BlockStateTag and does not check that the state can survive or is free of
        // entities.
        m_7274_(pos, level, player, stack, state);
        if (player == null || !player.m_150110_().f_35937_) stack.m_41774_(1);
        return InteractionResult.m_19078_(level.m_5776_());
    }

    /** updateCustomBlockEntityTag: loads the stack's BlockEntityTag into the placed block entity. */
    protected boolean m_7274_(BlockPos pos, Level level, Player player, ItemStack stack, BlockState state) {
        CompoundTag tag = stack.getTagElement("BlockEntityTag");
        BlockEntity be = tag == null || level.m_5776_() ? null : level.m_7702_(pos);
        if (be == null) return false;
        // The tag is loaded alone, where Minecraft merges it into the block entity's saved data
        // first.
        be.m_142466_(tag.m_6426_());
        be.m_6596_();
        return true;
    }
}
