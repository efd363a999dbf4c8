/*
 * Defines a block that faces one of four horizontal directions, owns an UpgradePainterBlockEntity,
 * and lets only one player at a time open its menu. Four shapes are built once into static fields,
 * one per FACING value, and both shape methods pick among them by the state's FACING. The
 * interaction method stores the opener's UUID in the entity's currentUser and opens the menu only
 * while that field is null, so the field gates access. When the block is replaced by a different
 * block, the entity's inventory is dropped before super runs.
 */
package quaroren.lategamegolems.blocks;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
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
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.BooleanOp;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class UpgradePainter extends BaseEntityBlock {
    /**
     * Each shape is built once when the class loads and shared by every state. Each one is the
     * north shape turned one more quarter step, in the order north, east, south, west.
     */
    private static final VoxelShape SHAPE_N = makeShapeNorth();
    private static final VoxelShape SHAPE_E = makeShapeEast();
    private static final VoxelShape SHAPE_S = makeShapeSouth();
    private static final VoxelShape SHAPE_W = makeShapeWest();
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;

    /**
     * Keeps whatever super adds to pTooltip, then appends one translatable line for the key
     * upgrade.painter.description, coloured ChatFormatting.BLUE.
     */
    @Override
    public void m_5871_(ItemStack pStack, @Nullable BlockGetter pLevel, List<Component> pTooltip, TooltipFlag pFlag) {
        super.m_5871_(pStack, pLevel, pTooltip, pFlag);
        pTooltip.add(Component.m_237115_("upgrade.painter.description").m_130940_(ChatFormatting.BLUE));
    }

    /**
     * Sets the default state's FACING to NORTH, so a state given no other direction faces north
     * and uses SHAPE_N.
     */
    public UpgradePainter(BlockBehaviour.Properties properties) {
        super(properties);
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
    }

    /**
     * Returns the block entity at pos when it implements MenuProvider, which
     * UpgradePainterBlockEntity does; any other entity, or none, yields null.
     */
    @Nullable
    @Override
    public MenuProvider m_7246_(BlockState state, Level level, BlockPos pos) {
        BlockEntity be = level.m_7702_(pos);
        return (be instanceof MenuProvider mp) ? mp : null;
    }

    /**
     * Each placed block gets a fresh entity with its own inventory and its own currentUser.
     */
    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new UpgradePainterBlockEntity(pos, state);
    }

    @Override
    public InteractionResult m_6227_(BlockState pState, Level pLevel, BlockPos pPos, Player pPlayer, InteractionHand pHand, BlockHitResult pHit) {
        // When pLevel.f_46443_ is true, SUCCESS is returned at once and no entity state changes,
        // so currentUser is only set in the branch below.
        if (pLevel.f_46443_) return InteractionResult.SUCCESS;

        if (pPlayer instanceof ServerPlayer serverPlayer) {
            // The cast relies on the entity at pPos being the UpgradePainterBlockEntity that
            // m_142194_ creates for this block.
            UpgradePainterBlockEntity be = (UpgradePainterBlockEntity) pLevel.m_7702_(pPos);
            // Example: player A clicks and currentUser becomes A's UUID. Player B then clicks, the
            // check fails, nothing opens, and B still gets CONSUME. The field keeps A's UUID until
            // clearUser is called with A.
            if (be.currentUser == null) {
                be.currentUser = pPlayer.m_20148_(); // Store UUID
                serverPlayer.m_5893_(pState.m_60750_(pLevel, pPos)); // Open menu
            }
        }
        // CONSUME is returned whether or not a menu was opened.
        return InteractionResult.CONSUME;
    }

    @Override
    public void m_6810_(BlockState pState, Level pLevel, BlockPos pPos, BlockState pNewState, boolean pMovedByPiston) {
        // The body runs only when the new state belongs to another block. A state change within
        // this block, such as a new FACING, skips the whole body, so the items stay in place.
        if (!pState.m_60713_(pNewState.m_60734_())) {
            BlockEntity blockEntity = pLevel.m_7702_(pPos);
            if (blockEntity instanceof UpgradePainterBlockEntity be) {
                // The lookup and the drop happen before super runs, so they see the entity still
                // at pPos.
                be.dropInventory(pLevel, pPos);
            }
            super.m_6810_(pState, pLevel, pPos, pNewState, pMovedByPiston);
        }
    }

    /**
     * Picks the prebuilt shape for the state's FACING; NORTH and any unlisted value fall through
     * to SHAPE_N. The shared static instance is returned, not a new one.
     */
    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter worldIn, BlockPos pos, CollisionContext context) {
        VoxelShape shape;
        switch (state.m_61143_(FACING)) {
            case EAST:
                shape = SHAPE_E;
                break;
            case SOUTH:
                shape = SHAPE_S;
                break;
            case WEST:
                shape = SHAPE_W;
                break;
            case NORTH:
            default:
                shape = SHAPE_N;
                break;
        }
        return shape;
    }

    /**
     * Uses the same FACING lookup as m_5940_, so both methods return the identical shape for any
     * given state.
     */
    @Override
    public VoxelShape m_5939_(BlockState state, BlockGetter worldIn, BlockPos pos, CollisionContext context) {
        VoxelShape shape;
        switch (state.m_61143_(FACING)) {
            case EAST:
                shape = SHAPE_E;
                break;
            case SOUTH:
                shape = SHAPE_S;
                break;
            case WEST:
                shape = SHAPE_W;
                break;
            case NORTH:
            default:
                shape = SHAPE_N;
                break;
        }
        return shape;
    }

    @Override
    public boolean m_222958_(BlockState state, BlockGetter worldIn, BlockPos pos) {
        return false;
    }

    @Override
    public boolean m_7923_(BlockState state) {
        return true;
    }

    /**
     * Starts from Shapes.m_83040_() and folds in eighteen parts one by one, each made by
     * Shapes.m_83048_ from six numbers and joined with Shapes.m_83113_ and BooleanOp.f_82695_. The
     * first three numbers and the last three give the low and high ends on three axes, in the
     * range 0 to 1. The three other methods use the same parts, moved by the quarter turn
     * described at makeShapeEast.
     */
    public static VoxelShape makeShapeNorth() {
        VoxelShape shape = Shapes.m_83040_();
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.8125, 0.0625, 0.0, 0.9375, 0.125, 1.0), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.0, 0.0625, 0.0625, 1.0, 0.125, 0.1875), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.8125, 0.0, 0.0625, 0.9375, 0.0625, 0.1875), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.0625, 0.0, 0.0625, 0.1875, 0.0625, 0.1875), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.0625, 0.0, 0.8125, 0.1875, 0.0625, 0.9375), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.8125, 0.0, 0.8125, 0.9375, 0.0625, 0.9375), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.0, 0.0625, 0.8125, 1.0, 0.125, 0.9375), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.0625, 0.0625, 0.0, 0.1875, 0.125, 1.0), BooleanOp.f_82695_);
        // This part spans 0 to 1 on the first and third axes, so the turn leaves it unchanged and
        // it appears with the same numbers in all four methods.
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.0, 0.125, 0.0, 1.0, 0.1875, 1.0), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.734375, 0.1881875, 0.109375, 0.890625, 0.40693749999999995, 0.265625), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.109375, 0.1881875, 0.109375, 0.265625, 0.40693749999999995, 0.265625), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.734375, 0.1881875, 0.421875, 0.890625, 0.40693749999999995, 0.578125), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.734375, 0.1881875, 0.734375, 0.890625, 0.40693749999999995, 0.890625), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.109375, 0.1881875, 0.734375, 0.265625, 0.40693749999999995, 0.890625), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.109375, 0.1881875, 0.421875, 0.265625, 0.40693749999999995, 0.578125), BooleanOp.f_82695_);
        // These last three parts reach highest on the second axis, up to 1.0. They sit near the
        // high end of the third axis (0.78125 to 0.875), so each method puts them on a different
        // side.
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.328125, 0.375, 0.78125, 0.671875, 1.0, 0.8125), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.46875, 0.1875, 0.8125, 0.53125, 0.9375, 0.875), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.28125, 0.9375, 0.8125, 0.71875, 1.0, 0.875), BooleanOp.f_82695_);
        return shape;
    }

    /**
     * Each part is the north part turned one step. The new first-axis range is 1 minus the old
     * third-axis range, and the new third-axis range is the old first-axis range. Example: north's
     * part with first 0.328125 to 0.671875 and third 0.78125 to 0.8125 becomes first 1 − 0.8125 =
     * 0.1875 to 1 − 0.78125 = 0.21875, with third 0.328125 to 0.671875, which matches the call
     * below.
     */
    public static VoxelShape makeShapeEast() {
        VoxelShape shape = Shapes.m_83040_();
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.0, 0.0625, 0.8125, 1.0, 0.125, 0.9375), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.8125, 0.0625, 0.0, 0.9375, 0.125, 1.0), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.8125, 0.0, 0.8125, 0.9375, 0.0625, 0.9375), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.8125, 0.0, 0.0625, 0.9375, 0.0625, 0.1875), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.0625, 0.0, 0.0625, 0.1875, 0.0625, 0.1875), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.0625, 0.0, 0.8125, 0.1875, 0.0625, 0.9375), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.0625, 0.0625, 0.0, 0.1875, 0.125, 1.0), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.0, 0.0625, 0.0625, 1.0, 0.125, 0.1875), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.0, 0.125, 0.0, 1.0, 0.1875, 1.0), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.734375, 0.1881875, 0.734375, 0.890625, 0.40693749999999995, 0.890625), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.734375, 0.1881875, 0.109375, 0.890625, 0.40693749999999995, 0.265625), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.421875, 0.1881875, 0.734375, 0.578125, 0.40693749999999995, 0.890625), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.109375, 0.1881875, 0.734375, 0.265625, 0.40693749999999995, 0.890625), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.109375, 0.1881875, 0.109375, 0.265625, 0.40693749999999995, 0.265625), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.421875, 0.1881875, 0.109375, 0.578125, 0.40693749999999995, 0.265625), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.1875, 0.375, 0.328125, 0.21875, 1.0, 0.671875), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.125, 0.1875, 0.46875, 0.1875, 0.9375, 0.53125), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.125, 0.9375, 0.28125, 0.1875, 1.0, 0.71875), BooleanOp.f_82695_);
        return shape;
    }

    /**
     * Applies the same step to the east shape. East's part with first 0.1875 to 0.21875 and third
     * 0.328125 to 0.671875 becomes first 0.328125 to 0.671875 and third 0.78125 to 0.8125
     * subtracted from 1, which gives 0.1875 to 0.21875. This is the north shape with both ranges
     * replaced by 1 minus themselves.
     */
    public static VoxelShape makeShapeSouth() {
        VoxelShape shape = Shapes.m_83040_();
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.0625, 0.0625, 0.0, 0.1875, 0.125, 1.0), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.0, 0.0625, 0.8125, 1.0, 0.125, 0.9375), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.0625, 0.0, 0.8125, 0.1875, 0.0625, 0.9375), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.8125, 0.0, 0.8125, 0.9375, 0.0625, 0.9375), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.8125, 0.0, 0.0625, 0.9375, 0.0625, 0.1875), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.0625, 0.0, 0.0625, 0.1875, 0.0625, 0.1875), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.0, 0.0625, 0.0625, 1.0, 0.125, 0.1875), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.8125, 0.0625, 0.0, 0.9375, 0.125, 1.0), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.0, 0.125, 0.0, 1.0, 0.1875, 1.0), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.109375, 0.1881875, 0.734375, 0.265625, 0.40693749999999995, 0.890625), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.734375, 0.1881875, 0.734375, 0.890625, 0.40693749999999995, 0.890625), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.109375, 0.1881875, 0.421875, 0.265625, 0.40693749999999995, 0.578125), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.109375, 0.1881875, 0.109375, 0.265625, 0.40693749999999995, 0.265625), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.734375, 0.1881875, 0.109375, 0.890625, 0.40693749999999995, 0.265625), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.734375, 0.1881875, 0.421875, 0.890625, 0.40693749999999995, 0.578125), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.328125, 0.375, 0.1875, 0.671875, 1.0, 0.21875), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.46875, 0.1875, 0.125, 0.53125, 0.9375, 0.1875), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.28125, 0.9375, 0.125, 0.71875, 1.0, 0.1875), BooleanOp.f_82695_);
        return shape;
    }

    /**
     * One more step from the south shape moves the tall parts to 0.78125 to 0.8125 on the first
     * axis. Applying the step once more gives back the north numbers, so the four methods form a
     * closed cycle.
     */
    public static VoxelShape makeShapeWest() {
        VoxelShape shape = Shapes.m_83040_();
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.0, 0.0625, 0.0625, 1.0, 0.125, 0.1875), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.0625, 0.0625, 0.0, 0.1875, 0.125, 1.0), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.0625, 0.0, 0.0625, 0.1875, 0.0625, 0.1875), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.0625, 0.0, 0.8125, 0.1875, 0.0625, 0.9375), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.8125, 0.0, 0.8125, 0.9375, 0.0625, 0.9375), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.8125, 0.0, 0.0625, 0.9375, 0.0625, 0.1875), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.8125, 0.0625, 0.0, 0.9375, 0.125, 1.0), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.0, 0.0625, 0.8125, 1.0, 0.125, 0.9375), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.0, 0.125, 0.0, 1.0, 0.1875, 1.0), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.109375, 0.1881875, 0.109375, 0.265625, 0.40693749999999995, 0.265625), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.109375, 0.1881875, 0.734375, 0.265625, 0.40693749999999995, 0.890625), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.421875, 0.1881875, 0.109375, 0.578125, 0.40693749999999995, 0.265625), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.734375, 0.1881875, 0.109375, 0.890625, 0.40693749999999995, 0.265625), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.734375, 0.1881875, 0.734375, 0.890625, 0.40693749999999995, 0.890625), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.421875, 0.1881875, 0.734375, 0.578125, 0.40693749999999995, 0.890625), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.78125, 0.375, 0.328125, 0.8125, 1.0, 0.671875), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.8125, 0.1875, 0.46875, 0.875, 0.9375, 0.53125), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.8125, 0.9375, 0.28125, 0.875, 1.0, 0.71875), BooleanOp.f_82695_);
        return shape;
    }

    /**
     * FACING has to be added here for the m_61124_(FACING, …) calls in this class to accept it.
     */
    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FACING);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // Only FACING is changed on the default state; its value is context.m_8125_() passed
        // through m_122424_(), and that value then selects the shape.
        return this.m_49966_().m_61124_(FACING, context.m_8125_().m_122424_());
    }

    /**
     * Maps the stored FACING through rot.m_55954_, so a rotated block moves to the matching
     * prebuilt shape without rebuilding anything.
     */
    @NotNull
    @Override
    public BlockState m_6843_(BlockState state, Rotation rot) {
        return state.m_61124_(FACING, rot.m_55954_(state.m_61143_(FACING)));
    }

    @NotNull
    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }
}
