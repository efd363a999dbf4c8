// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.world.level.block;

import java.util.List;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/** A block kind: its states and hooks. */
public class Block extends BlockBehaviour implements ItemLike {
    /**
     * Builds each block's state definition in its constructor and offers default hooks, along with
     * loot and item-drop helpers that differ from Minecraft's as noted below.
     */
    protected final StateDefinition<Block, BlockState> f_49792_; // stateDefinition
    private BlockState defaultState;

    public Block(BlockBehaviour.Properties properties) {
        super(properties);
        StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>(this);
        m_7926_(builder);
        f_49792_ = builder.create(BlockState::new);
        m_49959_(f_49792_.m_61090_());
    }

    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {} // createBlockStateDefinition
    protected final void m_49959_(BlockState state) { defaultState = state; } // registerDefaultState
    public final BlockState m_49966_() { return defaultState; } // defaultBlockState

    @Nullable
    public BlockState m_5573_(BlockPlaceContext context) { return m_49966_(); } // getStateForPlacement

    public void m_5871_(ItemStack stack, @Nullable BlockGetter level, List<Component> tooltip, TooltipFlag flag) {} // appendHoverText

    public float m_7325_() { return properties.explosionResistance(); } // getExplosionResistance

    /** asItem: the registered block item that places this block, or air. */
    @Override
    public Item m_5456_() {
        for (Item item : BuiltInRegistries.f_257033_) {
            if (!(item instanceof BlockItem bi)) continue;
            try {
                if (bi.getBlock() == this) return item;
            } catch (IllegalStateException noSuchBlockHere) {
                // a vanilla block item whose block this stand-in does not have
            }
        }
        return Items.f_41852_;
    }

    /** Forge: the stack that pick-block gives. */
    public ItemStack getCloneItemStack(BlockState state, HitResult target, BlockGetter level, BlockPos pos, Player player) {
        return new ItemStack(this);
    }

    /** What breaking the block drops: its loot table rolled with the block's parameters (server only). */
    public static List<ItemStack> getDrops(BlockState state, Level level, BlockPos pos, @Nullable BlockEntity be, @Nullable Entity breaker) {
        if (!(level instanceof ServerLevel sl)) return List.of();
        // Only the origin, block entity and breaker are set and no tool is passed, unlike
        // Minecraft's getDrops, which takes the breaking tool, so tool-dependent loot sees none.
        LootParams.Builder b = new LootParams.Builder(sl)
                .m_287286_(LootContextParams.f_81460_, Vec3.m_82539_(pos).m_82520_(0, 0.5, 0))
                .m_287289_(LootContextParams.BLOCK_ENTITY, be)
                .m_287289_(LootContextParams.f_81455_, breaker);
        return state.m_60734_().m_49635_(state, b);
    }

    /** popResource: the stack as an item entity in the block's space. */
    public static void popResource(Level level, BlockPos pos, ItemStack stack) {
        // The doTileDrops game rule is not checked here, unlike Minecraft, which drops nothing
        // when that rule is off.
        if (level.f_46443_ || stack.m_41619_()) return;
        double x = pos.m_123341_() + 0.25 + level.random.m_188500_() * 0.5;
        double y = pos.m_123342_() + 0.25 + level.random.m_188500_() * 0.5;
        double z = pos.m_123343_() + 0.25 + level.random.m_188500_() * 0.5;
        level.m_7967_(new ItemEntity(level, x, y, z, stack));
    }

    @Override
    public String toString() {
        ResourceLocation id = BuiltInRegistries.BLOCK.m_7981_(this);
        return "Block{" + (id == null ? getClass().getSimpleName() : id) + "}";
    }
}
