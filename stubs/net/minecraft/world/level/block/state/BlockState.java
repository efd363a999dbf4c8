// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.world.level.block.state;

import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/** A block with its property values; questions go to the block. */
public class BlockState extends StateHolder<Block, BlockState> {
    public BlockState(Block block, Map<Property<?>, Comparable<?>> values) { super(block, values); }

    public Block m_60734_() { return owner; } // getBlock
    public boolean m_60713_(Block block) { return owner == block; } // is
    public boolean m_204336_(TagKey<Block> tag) { return tag.contains(BuiltInRegistries.BLOCK.m_7981_(owner)); } // is(tag)
    public boolean m_60795_() { return owner.properties().isAir(); } // isAir
    public FluidState m_60819_() { return owner.getFluidState(this); } // getFluidState
    public boolean hasBlockEntity() { return owner instanceof EntityBlock; }

    public VoxelShape getShape(BlockGetter level, BlockPos pos) { return owner.m_5940_(this, level, pos, CollisionContext.empty()); }
    public VoxelShape getCollisionShape(BlockGetter level, BlockPos pos) { return owner.m_5939_(this, level, pos, CollisionContext.empty()); }

    /** blocksMotion: a solid block that entities cannot pass. */
    public boolean m_280555_() { return owner.properties().hasCollision() && !owner.properties().isAir() && m_60819_().m_76178_(); }
    public boolean m_280296_() { return m_280555_(); } // isSolid

    @Nullable
    public MenuProvider m_60750_(Level level, BlockPos pos) { return owner.m_7246_(this, level, pos); } // getMenuProvider

    /** Forge: how slippery the block is for an entity on it. */
    public float getFriction(LevelReader level, BlockPos pos, @Nullable Entity entity) { return owner.properties().friction(); }
}
