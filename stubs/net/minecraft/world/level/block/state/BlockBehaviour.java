// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.world.level.block.state;

import java.util.List;
import java.util.function.ToIntFunction;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/** What every block does by default; blocks override the hooks. */
public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) { this.properties = properties; }

    public Properties properties() { return properties; }

    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) { // getShape
        return properties.isAir ? Shapes.m_83040_() : Shapes.block();
    }

    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) { // getCollisionShape
        return properties.hasCollision ? m_5940_(state, level, pos, ctx) : Shapes.m_83040_();
    }

    public RenderShape m_7514_(BlockState state) { return RenderShape.MODEL; } // getRenderShape
    public BlockState m_6843_(BlockState state, Rotation rotation) { return state; } // rotate
    public boolean m_7923_(BlockState state) { return false; } // useShapeForLightOcclusion
    public boolean m_222958_(BlockState state, BlockGetter level, BlockPos pos) { return properties.canOcclude; } // light occlusion query
    public FluidState getFluidState(BlockState state) { return Fluids.EMPTY.defaultFluidState(); }

    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) { // use
        return InteractionResult.PASS;
    }

    /** onRemove: the block entity goes when the block is replaced by another block. */
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean moved) {
        if (state.hasBlockEntity() && !state.m_60713_(newState.m_60734_())) level.removeBlockEntity(pos);
    }

    @Nullable
    public MenuProvider m_7246_(BlockState state, Level level, BlockPos pos) { return null; } // getMenuProvider

    /** The loot table id of the block: blocks/<path>, or none. */
    @Nullable
    public ResourceLocation getLootTable() {
        // A block built with the no-loot-table flag gets null here, where Minecraft gives it the
        // empty loot table id; the drops method then returns an empty list in both cases.
        if (properties.noLootTable) return null;
        ResourceLocation id = BuiltInRegistries.BLOCK.m_7981_((Block) this);
        return id == null ? null : new ResourceLocation(id.m_135827_(), "blocks/" + id.m_135815_());
    }

    /** getDrops: rolls the block's loot table. */
    public List<ItemStack> m_49635_(BlockState state, LootParams.Builder params) {
        ResourceLocation table = getLootTable();
        if (table == null) return List.of();
        ServerLevel level = params.getLevel();
        LootParams lp = params.m_287286_(LootContextParams.BLOCK_STATE, state).m_287235_(LootContextParamSets.BLOCK);
        return level.m_7654_().m_278653_().m_278676_(table).getRandomItems(lp);
    }

    public static class Properties {
        float explosionResistance;
        boolean hasCollision = true, canOcclude = true, noLootTable, isAir;

        public static Properties m_284310_() { return new Properties(); } // of

        // Map colour, sound, flammability and light only matter for drawing and fire, which are not simulated here.
        public Properties m_284180_(MapColor c) { return this; } // mapColor
        public Properties m_60978_(float s) { return m_60913_(s, s); } // strength
        /**
         * The destroy time is dropped here, so hardness (such as bedrock's -1, unbreakable) is not
         * kept, unlike Minecraft, which stores it; only the clamped resistance is kept.
         */
        public Properties m_60913_(float destroy, float resist) { explosionResistance = Math.max(0, resist); return this; } // strength
        public Properties m_60918_(SoundType s) { return this; } // sound
        public Properties m_278183_() { return this; } // ignitedByLava
        public Properties m_60910_() { hasCollision = false; canOcclude = false; return this; } // noCollission
        public Properties m_60955_() { canOcclude = false; return this; } // noOcclusion
        public Properties m_60953_(ToIntFunction<BlockState> light) { return this; } // lightLevel
        public Properties m_222994_() { noLootTable = true; return this; } // noLootTable
        /**
         * Besides marking air, this also turns off collision and occlusion, unlike Minecraft,
         * where air() only sets the air flag and the air block asks for no collision separately.
         */
        public Properties air() { isAir = true; hasCollision = false; canOcclude = false; return this; }

        public float explosionResistance() { return explosionResistance; }
        public boolean hasCollision() { return hasCollision; }
        public boolean isAir() { return isAir; }
        public float friction() { return 0.6F; } // every block has vanilla's default friction here
    }
}
