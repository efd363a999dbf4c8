/*
 * A placeable block that has a MemoryDiskBlockEntity and a horizontal FACING property, shown as a
 * model with a thin, flat box for its outline and collision. Placement stores a facing taken from
 * the placement context, rotation remaps it, and the facing picks one of two box orientations.
 * Pick-block hands the clone stack to the block entity found at that position, if there is one.
 */
package quaroren.lategamegolems.blocks;

import java.util.List;

import quaroren.lategamegolems.setup.Registration;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.shapes.BooleanOp;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MemoryDiskBlock extends BaseEntityBlock {
    /**
     * Both boxes are centred on 0.5 in x and z, so turning one by 180 degrees gives the same box;
     * this is why south reuses the north shape and west reuses the east shape.
     */
    private static final VoxelShape SHAPE_N = makeShapeNorth();
    private static final VoxelShape SHAPE_E = makeShapeEast();
    private static final VoxelShape SHAPE_S = makeShapeNorth();
    private static final VoxelShape SHAPE_W = makeShapeEast();
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;


    @Override
    public List<ItemStack> m_49635_(BlockState state, LootParams.Builder params) {
        // Delegates unchanged, so the block's drops come from the superclass.
        return super.m_49635_(state, params);
    }

    public MemoryDiskBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // The default state faces north.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
    }

    @Nullable
    public BlockEntity m_142194_(BlockPos pPos, BlockState pState) {
        return new MemoryDiskBlockEntity(pPos, pState);
    }

    @Override
    public ItemStack getCloneItemStack(BlockState state, HitResult target, BlockGetter level, BlockPos pos, Player player) {
        ItemStack stack = super.getCloneItemStack(state, target, level, pos, player);
        // The stack is passed to m_187476_ only when a block entity of the registered MEMORY_DISK
        // type is at pos; otherwise the plain clone stack is returned.
        level.m_141902_(pos, Registration.MEMORY_DISK_BLOCK_ENTITY.get()).ifPresent(m -> m.m_187476_(stack));
        return stack;
    }

    /**
     * NORTH and any value not listed fall to SHAPE_N; m_5939_ uses the same mapping, so keep the
     * two methods matching.
     */
    public VoxelShape m_5940_(BlockState pState, BlockGetter pLevel, BlockPos pPos, CollisionContext pContext) {
        return switch (pState.m_61143_(FACING)) {
            case EAST -> SHAPE_E;
            case SOUTH -> SHAPE_S;
            case WEST -> SHAPE_W;
            default -> SHAPE_N;
        };
    }

    public VoxelShape m_5939_(BlockState pState, BlockGetter pLevel, BlockPos pPos, CollisionContext pContext) {
        return switch (pState.m_61143_(FACING)) {
            case EAST -> SHAPE_E;
            case SOUTH -> SHAPE_S;
            case WEST -> SHAPE_W;
            default -> SHAPE_N;
        };
    }

    public boolean m_222958_(BlockState pState, BlockGetter pView, BlockPos pPos) {
        return false;
    }

    public boolean m_7923_(BlockState pState) {
        return false;
    }

    public static VoxelShape makeShapeNorth() {
        VoxelShape shape = Shapes.m_83040_();
        // Joining with the empty shape leaves just the box, which is 0.125 high (2 of 16 pixels),
        // 0.46875 wide in x and 0.52734375 deep in z (7.5 and 8.4375 pixels).
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.265625, 0, 0.236328125, 0.734375, 0.125, 0.763671875), BooleanOp.f_82695_);
        return shape;
    }

    public static VoxelShape makeShapeEast() {
        VoxelShape shape = Shapes.m_83040_();
        // The same box as the north shape with x and z swapped, which is the north box turned by
        // 90 degrees.
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.236328125, 0, 0.265625, 0.763671875, 0.125, 0.734375), BooleanOp.f_82695_);
        return shape;
    }

    protected void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder) {
        // FACING must be registered here, or the constructor and placement would have no FACING
        // property to set.
        pBuilder.m_61104_(FACING);
    }

    public BlockState m_5573_(BlockPlaceContext pContext) {
        return this.m_49966_().m_61124_(FACING, pContext.m_8125_().m_122424_());
    }

    @NotNull
    public BlockState m_6843_(BlockState pState, Rotation pRotation) {
        // Rotation remaps the stored facing, so a rotated structure keeps the matching box.
        return pState.m_61124_(FACING, pRotation.m_55954_(pState.m_61143_(FACING)));
    }

    @NotNull
    public RenderShape m_7514_(BlockState pState) {
        // A BaseEntityBlock is not drawn by default, so this override is needed for the block
        // model to render.
        return RenderShape.MODEL;
    }
}
