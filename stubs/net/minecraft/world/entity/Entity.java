// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.DoubleTag;
import net.minecraft.nbt.FloatTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NumericTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.FluidTags;
import net.minecraft.tags.TagKey;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.portal.PortalInfo;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.scores.Team;
import net.minecraftforge.common.util.ITeleporter;
import net.minecraftforge.entity.PartEntity;
import net.minecraftforge.fluids.FluidType;

/** A thing in a level: id, UUID, position, rotation, motion, box, synched data, removal, NBT. */
public abstract class Entity {
    public static final AtomicInteger f_19843_ = new AtomicInteger(); // ENTITY_COUNTER
    protected static final EntityDataAccessor<Byte> DATA_SHARED_FLAGS = SynchedEntityData.m_135353_(Entity.class, EntityDataSerializers.BYTE);
    private static final EntityDataAccessor<Optional<Component>> DATA_CUSTOM_NAME = SynchedEntityData.m_135353_(Entity.class, EntityDataSerializers.OPTIONAL_COMPONENT);
    private static final EntityDataAccessor<Boolean> DATA_CUSTOM_NAME_VISIBLE = SynchedEntityData.m_135353_(Entity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Integer> DATA_AIR_SUPPLY = SynchedEntityData.m_135353_(Entity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Boolean> DATA_SILENT = SynchedEntityData.m_135353_(Entity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> DATA_NO_GRAVITY = SynchedEntityData.m_135353_(Entity.class, EntityDataSerializers.f_135035_);
    protected static final EntityDataAccessor<Pose> DATA_POSE = SynchedEntityData.m_135353_(Entity.class, EntityDataSerializers.POSE);
    protected static final int FLAG_ONFIRE = 0, FLAG_SPRINT = 3, FLAG_INVISIBLE = 5, FLAG_FALL_FLYING = 7;

    private final EntityType<?> type;
    private Level level;
    private int id;
    protected UUID uuid = UUID.randomUUID();
    protected String stringUUID = uuid.toString();
    public final RandomSource f_19796_ = RandomSource.create(); // random
    protected final SynchedEntityData f_19804_; // entityData
    public EntityDimensions f_19815_; // dimensions
    private float eyeHeight;

    private Vec3 position = Vec3.f_82478_;
    private BlockPos blockPosition = new BlockPos(0, 0, 0);
    private ChunkPos chunkPosition = new ChunkPos(0, 0);
    public double f_19854_, f_19855_, f_19856_; // xo, yo, zo
    public double f_19790_, f_19791_, f_19792_; // xOld, yOld, zOld
    private float yRot, xRot;
    public float f_19859_, f_19860_; // yRotO, xRotO
    private Vec3 deltaMovement = Vec3.f_82478_;
    private AABB bb = new AABB(0, 0, 0, 0, 0, 0);
    private boolean onGround;
    public boolean f_19862_; // horizontalCollision
    public boolean f_19863_; // verticalCollision
    public boolean f_19812_; // hasImpulse
    public boolean f_19794_; // noPhysics
    public float f_19788_; // moveDist
    public float walkDist;
    public float f_19789_; // fallDistance
    private float nextStep = 1.0F;
    private float maxUpStep;
    public int f_19797_; // tickCount
    public int f_19802_; // invulnerableTime
    private int remainingFireTicks = -1;
    private boolean invulnerable;
    private boolean wasTouchingWater;
    private boolean wasInLava;
    private Entity.RemovalReason removalReason;
    private final List<Entity> passengers = new ArrayList<>();
    private Entity vehicle;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.id = f_19843_.incrementAndGet();
        this.f_19815_ = type.m_20680_();
        this.eyeHeight = m_6380_(Pose.STANDING, f_19815_);
        this.f_19804_ = new SynchedEntityData(this);
        f_19804_.m_135372_(DATA_SHARED_FLAGS, (byte) 0);
        f_19804_.m_135372_(DATA_CUSTOM_NAME, Optional.empty());
        f_19804_.m_135372_(DATA_CUSTOM_NAME_VISIBLE, false);
        f_19804_.m_135372_(DATA_AIR_SUPPLY, 300);
        f_19804_.m_135372_(DATA_SILENT, false);
        f_19804_.m_135372_(DATA_NO_GRAVITY, false);
        f_19804_.m_135372_(DATA_POSE, Pose.STANDING);
        this.m_8097_();
        this.m_6034_(0, 0, 0);
    }

    protected abstract void m_8097_(); // defineSynchedData

    protected abstract void m_7378_(CompoundTag tag); // readAdditionalSaveData

    protected abstract void m_7380_(CompoundTag tag); // addAdditionalSaveData

    // ---- identity ----
    public int m_19879_() { // getId
        return id;
    }

    public void m_20234_(int id) { // setId
        this.id = id;
    }

    public UUID m_20148_() { // getUUID
        return uuid;
    }

    public void m_20084_(UUID uuid) { // setUUID
        this.uuid = uuid;
        this.stringUUID = uuid.toString();
    }

    public String m_20149_() { // getStringUUID
        return stringUUID;
    }

    public EntityType<?> m_6095_() { // getType
        return type;
    }

    public Level m_9236_() { // level
        return level;
    }

    @Nullable
    public MinecraftServer m_20194_() { // getServer
        return level.m_7654_();
    }

    /** isControlledByLocalInstance: the server moves entities (players move themselves). */
    public boolean m_6109_() {
        // A ridden entity is not handed to its rider here; Minecraft first asks whether a player
        // controls it and, if so, whether that player is the local one.
        return !level.m_5776_();
    }

    public SynchedEntityData m_20088_() { // getEntityData
        return f_19804_;
    }

    public RandomSource m_217043_() { // getRandom
        return f_19796_;
    }

    public DamageSources m_269291_() { // damageSources (the level's)
        return level.damageSources();
    }

    public boolean m_7306_(Entity other) { // is
        return this == other;
    }

    /** Called with each changed synched key (server set or client assign). */
    public void m_7350_(EntityDataAccessor<?> key) { // onSyncedDataUpdated
        if (DATA_POSE.equals(key)) {
            m_6210_();
        }
    }

    // ---- position ----
    public double m_20185_() { // getX
        return position.f_82479_;
    }

    public double m_20186_() { // getY
        return position.f_82480_;
    }

    public double m_20189_() { // getZ
        return position.f_82481_;
    }

    public double m_20188_() { // getEyeY
        return position.f_82480_ + eyeHeight;
    }

    public Vec3 m_20182_() { // position
        return position;
    }

    public BlockPos m_20183_() { // blockPosition
        return blockPosition;
    }

    public int m_146904_() { // getBlockY
        return blockPosition.m_123342_();
    }

    public ChunkPos m_146902_() { // chunkPosition
        return chunkPosition;
    }

    /** getOnPos: the block under the feet. */
    public BlockPos m_20097_() {
        // Only the point 0.2 below the feet is used here; Minecraft first takes the block the
        // entity is known to stand on, if any.
        return new BlockPos(Mth.m_14107_(m_20185_()), Mth.m_14107_(m_20186_() - 0.2), Mth.m_14107_(m_20189_()));
    }

    /** getBlockPosBelowThatAffectsMyMovement: half a block below the feet. */
    protected BlockPos m_20099_() {
        return new BlockPos(Mth.m_14107_(m_20185_()), Mth.m_14107_(m_20186_() - 0.5000001), Mth.m_14107_(m_20189_()));
    }

    public final void setPosRaw(double x, double y, double z) {
        if (position.f_82479_ != x || position.f_82480_ != y || position.f_82481_ != z) {
            position = new Vec3(x, y, z);
            int bx = Mth.m_14107_(x), by = Mth.m_14107_(y), bz = Mth.m_14107_(z);
            if (bx != blockPosition.m_123341_() || by != blockPosition.m_123342_() || bz != blockPosition.m_123343_()) {
                blockPosition = new BlockPos(bx, by, bz);
                if ((bx >> 4) != chunkPosition.f_45578_ || (bz >> 4) != chunkPosition.f_45579_) {
                    chunkPosition = new ChunkPos(bx >> 4, bz >> 4);
                }
            }
        }
    }

    public void m_6034_(double x, double y, double z) { // setPos
        setPosRaw(x, y, z);
        m_20011_(m_142242_());
    }

    public void m_146884_(Vec3 pos) { // setPos
        m_6034_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
    }

    /** moveTo: sets position, old position and rotation. */
    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        setPosRaw(x, y, z);
        f_19854_ = f_19790_ = x;
        f_19855_ = f_19791_ = y;
        f_19856_ = f_19792_ = z;
        m_146922_(yRot);
        m_146926_(xRot);
        f_19859_ = this.yRot;
        f_19860_ = this.xRot;
        m_20011_(m_142242_());
    }

    /** copyPosition: same place and rotation as the other entity. */
    public void m_20359_(Entity other) {
        m_7678_(other.m_20185_(), other.m_20186_(), other.m_20189_(), other.m_146908_(), other.m_146909_());
    }

    /** teleportTo: moves there at once (passengers follow). */
    public void m_6027_(double x, double y, double z) {
        m_7678_(x, y, z, yRot, xRot);
        for (Entity p : passengers) {
            // Riders are set at the full box height here; Minecraft positions them through its
            // rider placement, at three quarters of the height for a plain entity.
            p.m_6034_(x, y + f_19815_.f_20378_, z);
        }
    }

    public void setOldPosAndRot() {
        f_19854_ = f_19790_ = m_20185_();
        f_19855_ = f_19791_ = m_20186_();
        f_19856_ = f_19792_ = m_20189_();
        f_19859_ = yRot;
        f_19860_ = xRot;
    }

    public float m_146908_() { // getYRot
        return yRot;
    }

    public void m_146922_(float yRot) { // setYRot
        if (Float.isFinite(yRot)) {
            this.yRot = yRot;
        }
    }

    public float m_146909_() { // getXRot
        return xRot;
    }

    public void m_146926_(float xRot) { // setXRot
        if (Float.isFinite(xRot)) {
            this.xRot = xRot;
        }
    }

    public void m_5616_(float yHeadRot) { // setYHeadRot
    }

    public void m_5618_(float yBodyRot) { // setYBodyRot
    }

    /** calculateViewVector: unit vector for a pitch and yaw in degrees. */
    public final Vec3 m_20171_(float xRot, float yRot) {
        float f = xRot * ((float) Math.PI / 180F);
        float f1 = -yRot * ((float) Math.PI / 180F);
        float f2 = Mth.m_14089_(f1);
        float f3 = Mth.m_14031_(f1);
        float f4 = Mth.m_14089_(f);
        float f5 = Mth.m_14031_(f);
        return new Vec3(f3 * f4, -f5, f2 * f4);
    }

    public Vec3 m_20154_() { // getLookAngle
        return m_20252_(1.0F);
    }

    public Vec3 m_20252_(float partial) { // getViewVector
        return m_20171_(m_5686_(partial), m_5675_(partial));
    }

    public float m_5686_(float partial) { // getViewXRot
        return partial == 1.0F ? xRot : Mth.m_14179_(partial, f_19860_, xRot);
    }

    public float m_5675_(float partial) { // getViewYRot
        return partial == 1.0F ? yRot : Mth.m_14179_(partial, f_19859_, yRot);
    }

    // ---- motion ----
    public Vec3 m_20184_() { // getDeltaMovement
        return deltaMovement;
    }

    public void m_20256_(Vec3 motion) { // setDeltaMovement
        deltaMovement = motion;
    }

    public void m_20334_(double x, double y, double z) { // setDeltaMovement
        deltaMovement = new Vec3(x, y, z);
    }

    public void m_5997_(double x, double y, double z) { // push
        m_20256_(deltaMovement.m_82520_(x, y, z));
        f_19812_ = true;
    }

    /** push(Entity): two overlapping entities shove each other apart. */
    public void m_7334_(Entity other) {
        if (m_20365_(other) || other.f_19794_ || f_19794_) {
            return;
        }
        double dx = other.m_20185_() - m_20185_();
        double dz = other.m_20189_() - m_20189_();
        double d = Mth.m_14005_(dx, dz);
        if (d >= 0.01) {
            d = Math.sqrt(d);
            dx /= d;
            dz /= d;
            double inv = Math.min(1.0, 1.0 / d);
            dx *= inv * 0.05;
            dz *= inv * 0.05;
            if (!m_20160_() && m_6094_()) {
                m_5997_(-dx, 0, -dz);
            }
            if (!other.m_20160_() && other.m_6094_()) {
                other.m_5997_(dx, 0, dz);
            }
        }
    }

    /** moveRelative: adds input (strafe, up, forward) turned by yaw and scaled by speed. */
    public void m_19920_(float speed, Vec3 input) {
        double len = input.m_82556_();
        if (len < 1.0E-7) {
            return;
        }
        Vec3 v = (len > 1.0 ? input.m_82541_() : input).m_82490_(speed);
        float sin = Mth.m_14031_(yRot * ((float) Math.PI / 180F));
        float cos = Mth.m_14089_(yRot * ((float) Math.PI / 180F));
        m_20256_(deltaMovement.m_82549_(new Vec3(v.f_82479_ * cos - v.f_82481_ * sin, v.f_82480_, v.f_82481_ * cos + v.f_82479_ * sin)));
    }

    public boolean m_20096_() { // onGround
        return onGround;
    }

    public void m_274367_(float step) { // setMaxUpStep
        this.maxUpStep = step;
    }

    /** Forge getStepHeight: the base step (living entities add their step attribute). */
    public float getStepHeight() {
        return maxUpStep;
    }

    /** move: moves by delta, stopped by solid blocks (box against full blocks), stepping up when on ground. */
    public void m_6478_(MoverType type, Vec3 delta) {
        // The mover type is ignored here; Minecraft uses it to limit piston pushes, and before
        // colliding it slows movement in blocks such as cobweb and backs crouching players off
        // edges.
        if (f_19794_) {
            m_6034_(m_20185_() + delta.f_82479_, m_20186_() + delta.f_82480_, m_20189_() + delta.f_82481_);
            return;
        }
        Vec3 allowed = collide(m_20191_(), delta);
        float step = getStepHeight();
        boolean clippedH = allowed.f_82479_ != delta.f_82479_ || allowed.f_82481_ != delta.f_82481_;
        if (step > 0 && clippedH && (onGround || (delta.f_82480_ != allowed.f_82480_ && delta.f_82480_ < 0))) {
            AABB box = m_20191_();
            double up = collideAxis(box, 1, step);
            AABB raised = box.m_82386_(0, up, 0);
            double sx = collideAxis(raised, 0, delta.f_82479_);
            raised = raised.m_82386_(sx, 0, 0);
            double sz = collideAxis(raised, 2, delta.f_82481_);
            raised = raised.m_82386_(0, 0, sz);
            double down = collideAxis(raised, 1, -up + Math.min(0, delta.f_82480_));
            if (sx * sx + sz * sz > allowed.f_82479_ * allowed.f_82479_ + allowed.f_82481_ * allowed.f_82481_) {
                allowed = new Vec3(sx, up + down, sz);
            }
        }
        if (allowed.m_82556_() > 1.0E-7) {
            m_20011_(m_20191_().m_82386_(allowed.f_82479_, allowed.f_82480_, allowed.f_82481_));
            setPosRaw((bb.f_82288_ + bb.f_82291_) / 2.0, bb.f_82289_, (bb.f_82290_ + bb.f_82293_) / 2.0);
        }
        boolean xClip = Math.abs(delta.f_82479_ - allowed.f_82479_) > 1.0E-5;
        boolean zClip = Math.abs(delta.f_82481_ - allowed.f_82481_) > 1.0E-5;
        f_19862_ = xClip || zClip;
        f_19863_ = delta.f_82480_ != allowed.f_82480_;
        boolean wasOnGround = onGround;
        onGround = f_19863_ && delta.f_82480_ < 0;
        if (onGround) {
            if (f_19789_ > 0) {
                // The multiplier is always 1 here; in Minecraft the landed-on block decides, so
                // hay bales and beds lower the damage and slime blocks cancel it unless a player
                // is sneaking.
                m_142535_(f_19789_, 1.0F, m_269291_().fall());
            }
            f_19789_ = 0;
        } else if (allowed.f_82480_ < 0) {
            f_19789_ -= (float) allowed.f_82480_;
        }
        Vec3 m = deltaMovement;
        // No bounce here; Minecraft lets the block underneath set the vertical speed after a
        // vertical collision, and slime blocks and beds send the entity back up.
        m_20334_(xClip ? 0 : m.f_82479_, f_19863_ ? 0 : m.f_82480_, zClip ? 0 : m.f_82481_);
        double horizontal = Math.sqrt(allowed.f_82479_ * allowed.f_82479_ + allowed.f_82481_ * allowed.f_82481_);
        walkDist += (float) horizontal * 0.6F;
        // Vertical movement counts toward the step distance here; Minecraft counts it only on
        // climbable blocks and powder snow.
        f_19788_ += (float) Math.sqrt(horizontal * horizontal + allowed.f_82480_ * allowed.f_82480_) * 0.6F;
        if (onGround && f_19788_ > nextStep) {
            nextStep = m_6059_();
            BlockPos below = m_20097_();
            m_7355_(below, level.m_8055_(below));
        }
        // Blocks the entity overlaps are never told of it here, so pressure plates, sweet berry
        // bushes and fire do nothing on contact; Minecraft calls each block's entity-inside hook
        // after a move.
        if (!wasOnGround && onGround) {
            f_19812_ = true;
        }
    }

    public void m_183634_() { // resetFallDistance
        f_19789_ = 0.0F;
    }

    /** causeFallDamage: nothing for a plain entity. */
    public boolean m_142535_(float distance, float multiplier, DamageSource source) {
        // Riders take no share here; Minecraft passes the fall on to each passenger and skips
        // entity types tagged as immune to fall damage.
        return false;
    }

    protected float m_6059_() { // nextStep
        return (int) f_19788_ + 1;
    }

    protected void m_7355_(BlockPos pos, BlockState state) { // playStepSound
    }

    /** Movement allowed from box along delta: Y first, then X and Z. */
    private Vec3 collide(AABB box, Vec3 delta) {
        double dy = collideAxis(box, 1, delta.f_82480_);
        box = box.m_82386_(0, dy, 0);
        double dx, dz;
        if (Math.abs(delta.f_82479_) >= Math.abs(delta.f_82481_)) {
            dx = collideAxis(box, 0, delta.f_82479_);
            box = box.m_82386_(dx, 0, 0);
            dz = collideAxis(box, 2, delta.f_82481_);
        } else {
            dz = collideAxis(box, 2, delta.f_82481_);
            box = box.m_82386_(0, 0, dz);
            dx = collideAxis(box, 0, delta.f_82479_);
        }
        return new Vec3(dx, dy, dz);
    }

    /** Clips an offset along one axis (0=x, 1=y, 2=z) against the solid full blocks around the box. */
    private double collideAxis(AABB box, int axis, double d) {
        if (Math.abs(d) < 1.0E-7) {
            return 0;
        }
        AABB sweep = box.m_82369_(new Vec3(axis == 0 ? d : 0, axis == 1 ? d : 0, axis == 2 ? d : 0));
        int x0 = Mth.m_14107_(sweep.f_82288_ - 1.0E-7), x1 = Mth.m_14107_(sweep.f_82291_ + 1.0E-7);
        int y0 = Mth.m_14107_(sweep.f_82289_ - 1.0E-7), y1 = Mth.m_14107_(sweep.f_82292_ + 1.0E-7);
        int z0 = Mth.m_14107_(sweep.f_82290_ - 1.0E-7), z1 = Mth.m_14107_(sweep.f_82293_ + 1.0E-7);
        for (int x = x0; x <= x1; x++) {
            for (int y = y0; y <= y1; y++) {
                for (int z = z0; z <= z1; z++) {
                    // Any block whose state tests as solid stops the box as a full cube here;
                    // Minecraft uses each block's collision shape, entities' hard boxes and the
                    // world border.
                    if (!level.m_8055_(new BlockPos(x, y, z)).m_280296_()) {
                        continue;
                    }
                    d = clipAgainstCube(box, axis, d, x, y, z);
                }
            }
        }
        return d;
    }

    private static double clipAgainstCube(AABB b, int axis, double d, int x, int y, int z) {
        final double eps = 1.0E-7;
        double[] min = {b.f_82288_, b.f_82289_, b.f_82290_};
        double[] max = {b.f_82291_, b.f_82292_, b.f_82293_};
        int[] c = {x, y, z};
        for (int a = 0; a < 3; a++) {
            if (a != axis && (max[a] <= c[a] + eps || min[a] >= c[a] + 1 - eps)) {
                return d;
            }
        }
        if (d > 0 && max[axis] <= c[axis] + eps) {
            d = Math.min(d, c[axis] - max[axis]);
        } else if (d < 0 && min[axis] >= c[axis] + 1 - eps) {
            d = Math.max(d, c[axis] + 1 - min[axis]);
        }
        return d;
    }

    /** isFree: the box moved by the offset touches no solid block and no liquid. */
    public boolean m_20229_(double dx, double dy, double dz) {
        AABB box = m_20191_().m_82386_(dx, dy, dz);
        return level.m_45756_(this, box) && !containsAnyLiquid(box);
    }

    // ---- box and dimensions ----
    public final AABB m_20191_() { // getBoundingBox
        return bb;
    }

    public final void m_20011_(AABB box) { // setBoundingBox
        this.bb = box;
    }

    protected AABB m_142242_() { // makeBoundingBox
        return f_19815_.m_20393_(position);
    }

    public EntityDimensions m_6972_(Pose pose) { // getDimensions
        return type.m_20680_();
    }

    /** refreshDimensions: recomputes size and box from the current pose. */
    public void m_6210_() {
        EntityDimensions now = m_6972_(m_20089_());
        this.f_19815_ = now;
        this.eyeHeight = m_6380_(m_20089_(), now);
        // The box just changes in place here; Minecraft on a server nudges a grown entity out of
        // nearby walls, and Forge lets a size event change the result.
        m_20011_(m_142242_());
    }

    protected float m_6380_(Pose pose, EntityDimensions dims) { // getStandingEyeHeight
        return dims.f_20378_ * 0.85F;
    }

    public float m_20205_() { // getBbWidth
        return f_19815_.f_20377_;
    }

    public float m_20206_() { // getBbHeight
        return f_19815_.f_20378_;
    }

    public Pose m_20089_() { // getPose
        return f_19804_.m_135370_(DATA_POSE);
    }

    public void m_20124_(Pose pose) { // setPose
        f_19804_.m_135381_(DATA_POSE, pose);
    }

    // ---- distance ----
    public float m_20270_(Entity other) { // distanceTo
        return (float) Math.sqrt(m_20280_(other));
    }

    public double m_20280_(Entity other) { // distanceToSqr
        return m_20275_(other.m_20185_(), other.m_20186_(), other.m_20189_());
    }

    public double m_20275_(double x, double y, double z) { // distanceToSqr
        double dx = m_20185_() - x, dy = m_20186_() - y, dz = m_20189_() - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public double m_20238_(Vec3 v) { // distanceToSqr
        return m_20275_(v.f_82479_, v.f_82480_, v.f_82481_);
    }

    // ---- ticking ----
    public void m_8119_() { // tick
        m_6075_();
    }

    /** baseTick: old position, tick count, fluid state, fire. */
    public void m_6075_() {
        f_19797_++;
        setOldPosAndRot();
        updateFluidState();
        if (!level.m_5776_()) {
            if (remainingFireTicks > 0) {
                if (m_5825_()) {
                    remainingFireTicks = Math.max(0, remainingFireTicks - 4);
                } else {
                    if (remainingFireTicks % 20 == 0 && !m_20077_()) {
                        m_6469_(m_269291_().onFire(), 1.0F);
                    }
                    remainingFireTicks--;
                }
            }
            if (wasInLava && !m_5825_()) {
                m_6469_(m_269291_().lava(), 4.0F);
                m_20254_(15);
            }
            if (wasTouchingWater && remainingFireTicks > 0) {
                remainingFireTicks = 0;
            }
            m_20115_(FLAG_ONFIRE, remainingFireTicks > 0);
        }
        if (m_20186_() < level.m_141937_() - 64) {
            m_6088_();
        }
    }

    /** onBelowWorld: removed once it falls out of the level. */
    protected void m_6088_() {
        m_146870_();
    }

    private void updateFluidState() {
        wasTouchingWater = fluidHeight(false) > 0;
        wasInLava = fluidHeight(true) > 0;
        if (wasTouchingWater) {
            f_19789_ = 0;
        }
    }

    /** How deep the box reaches into water (or lava): top of fluid blocks minus the box bottom. */
    private double fluidHeight(boolean lava) {
        return fluidHeight(m_20191_().m_82400_(-0.001), lava);
    }

    private double fluidHeight(AABB box, boolean lava) {
        double best = 0;
        for (int x = Mth.m_14107_(box.f_82288_); x <= Mth.m_14107_(box.f_82291_); x++) {
            for (int y = Mth.m_14107_(box.f_82289_); y <= Mth.m_14107_(box.f_82292_); y++) {
                for (int z = Mth.m_14107_(box.f_82290_); z <= Mth.m_14107_(box.f_82293_); z++) {
                    FluidState fs = level.m_6425_(new BlockPos(x, y, z));
                    if (isFluid(fs, lava)) {
                        // Every fluid block counts as full to its top here; Minecraft uses the
                        // fluid's own height, so shallow flowing water reaches less far, and it
                        // also pushes the entity along the current.
                        double top = y + 1.0;
                        if (top >= box.f_82289_) {
                            best = Math.max(best, top - box.f_82289_);
                        }
                    }
                }
            }
        }
        return best;
    }

    protected boolean containsAnyLiquid(AABB box) {
        return fluidHeight(box, false) > 0 || fluidHeight(box, true) > 0;
    }

    private static boolean isFluid(FluidState fs, boolean lava) {
        return lava ? fs.m_192917_(Fluids.f_76194_) || fs.m_192917_(Fluids.f_76195_)
                : fs.m_192917_(Fluids.f_76192_) || fs.m_192917_(Fluids.f_76193_);
    }

    public boolean m_20069_() { // isInWater
        return wasTouchingWater;
    }

    public boolean m_20077_() { // isInLava
        return wasInLava;
    }

    /** isUnderWater: eyes inside water. */
    public boolean m_5842_() {
        // Any water block at eye level counts here; Minecraft also needs the eyes below the
        // water's surface height in that block.
        BlockPos eyes = new BlockPos(Mth.m_14107_(m_20185_()), Mth.m_14107_(m_20188_()), Mth.m_14107_(m_20189_()));
        return isFluid(level.m_6425_(eyes), false);
    }

    /** getFluidHeight: depth in lava for the lava tag, otherwise in water. */
    public double m_204036_(TagKey<Fluid> tag) {
        return fluidHeight(tag == FluidTags.f_13132_);
    }

    public double m_20204_() { // getFluidJumpThreshold
        return eyeHeight < 0.4 ? 0.0 : 0.4;
    }

    // ---- Forge fluid extras ----
    public boolean isInFluidType(FluidState state) {
        return isFluid(state, true) ? wasInLava : isFluid(state, false) && wasTouchingWater;
    }

    /** Forge moveInFluid: false means the caller does the vanilla water movement. */
    public boolean moveInFluid(FluidState state, Vec3 movementVector, double gravity) {
        return false;
    }

    public boolean canDrownInFluidType(FluidType type) {
        return true;
    }

    public int m_6062_() { // getMaxAirSupply
        return 300;
    }

    public int m_20146_() { // getAirSupply
        return f_19804_.m_135370_(DATA_AIR_SUPPLY);
    }

    public void m_20301_(int air) { // setAirSupply
        f_19804_.m_135381_(DATA_AIR_SUPPLY, air);
    }

    // ---- fire ----
    public void m_20254_(int seconds) { // setSecondsOnFire
        // Fire protection does not shorten the burn here, unlike Minecraft for living entities.
        int ticks = seconds * 20;
        if (remainingFireTicks < ticks) {
            m_7311_(ticks);
        }
    }

    public void m_7311_(int ticks) { // setRemainingFireTicks
        remainingFireTicks = ticks;
        if (!level.m_5776_()) {
            m_20115_(FLAG_ONFIRE, ticks > 0);
        }
    }

    public boolean m_6060_() { // isOnFire
        return !m_5825_() && (remainingFireTicks > 0 || (level.m_5776_() && m_20291_(FLAG_ONFIRE)));
    }

    public boolean m_5825_() { // fireImmune
        return type.m_20672_();
    }

    // ---- damage ----
    public boolean m_6469_(DamageSource source, float amount) { // hurt: only living entities take damage
        return false;
    }

    public boolean m_6673_(DamageSource source) { // isInvulnerableTo
        return removalReason != null || invulnerable && !source.bypassesInvulnerability() || m_5825_() && source.isFire();
    }

    public boolean m_20147_() { // isInvulnerable
        return invulnerable;
    }

    public void m_20331_(boolean invulnerable) { // setInvulnerable
        this.invulnerable = invulnerable;
    }

    /** doEnchantDamageEffects: nothing to apply here. */
    public void m_19970_(net.minecraft.world.entity.LivingEntity attacker, Entity target) {
    }

    // ---- removal ----
    public boolean m_6084_() { // isAlive
        return removalReason == null;
    }

    public boolean m_213877_() { // isRemoved
        return removalReason != null;
    }

    public void m_142687_(Entity.RemovalReason reason) { // remove
        if (removalReason == null) {
            removalReason = reason;
            m_20153_();
            // The entity leaves its vehicle for any reason here; Minecraft does so only when it is
            // killed or discarded.
            m_8127_();
            level.removeEntityInternal(this);
        }
    }

    public void m_146870_() { // discard
        m_142687_(RemovalReason.DISCARDED);
    }

    /** removeAfterChangingDimensions. */
    protected void m_6089_() {
        m_142687_(RemovalReason.CHANGED_DIMENSION);
    }

    public boolean m_142391_() { // shouldBeSaved
        // Riders and vehicles with exactly one player on board still count here; Minecraft leaves
        // them out, as they are saved with what they ride or with the player.
        return removalReason == null || removalReason.m_146966_();
    }

    public void onAddedToWorld() { // Forge hook
    }

    // ---- flags ----
    protected boolean m_20291_(int flag) { // getSharedFlag
        return (f_19804_.m_135370_(DATA_SHARED_FLAGS) & 1 << flag) != 0;
    }

    protected void m_20115_(int flag, boolean set) { // setSharedFlag
        byte b = f_19804_.m_135370_(DATA_SHARED_FLAGS);
        f_19804_.m_135381_(DATA_SHARED_FLAGS, (byte) (set ? b | 1 << flag : b & ~(1 << flag)));
    }

    public boolean m_6047_() { // isCrouching
        return m_20089_() == Pose.CROUCHING;
    }

    public boolean m_20142_() { // isSprinting
        return m_20291_(FLAG_SPRINT);
    }

    public boolean isInvisible() {
        return m_20291_(FLAG_INVISIBLE);
    }

    public boolean m_142079_() { // canFreeze
        return true;
    }

    public boolean m_20068_() { // isNoGravity
        return f_19804_.m_135370_(DATA_NO_GRAVITY);
    }

    public void m_20242_(boolean noGravity) { // setNoGravity
        f_19804_.m_135381_(DATA_NO_GRAVITY, noGravity);
    }

    public boolean m_20067_() { // isSilent
        return f_19804_.m_135370_(DATA_SILENT);
    }

    public void m_20225_(boolean silent) { // setSilent
        f_19804_.m_135381_(DATA_SILENT, silent);
    }

    public boolean m_6094_() { // isPushable
        return false;
    }

    public boolean m_6087_() { // isPickable
        return false;
    }

    public boolean m_5833_() { // isSpectator
        return false;
    }

    public boolean m_6000_(double x, double y, double z) { // shouldRender
        return m_6783_(m_20275_(x, y, z));
    }

    public boolean m_6783_(double distanceSqr) { // shouldRenderAtSqrDistance
        double size = m_20191_().m_82309_();
        if (Double.isNaN(size)) {
            size = 1.0;
        }
        size *= 64.0;
        return distanceSqr < size * size;
    }

    // ---- names ----
    public Component m_7755_() { // getName
        Component custom = m_7770_();
        return custom != null ? custom : Component.m_237115_(type.m_20675_());
    }

    public Component m_5446_() { // getDisplayName
        return m_7755_();
    }

    public boolean m_8077_() { // hasCustomName
        return f_19804_.m_135370_(DATA_CUSTOM_NAME).isPresent();
    }

    @Nullable
    public Component m_7770_() { // getCustomName
        return f_19804_.m_135370_(DATA_CUSTOM_NAME).orElse(null);
    }

    public void m_6593_(@Nullable Component name) { // setCustomName
        f_19804_.m_135381_(DATA_CUSTOM_NAME, Optional.ofNullable(name));
    }

    public boolean m_6052_() { // shouldShowName
        return m_20151_() && m_8077_();
    }

    public boolean m_20151_() { // isCustomNameVisible
        return f_19804_.m_135370_(DATA_CUSTOM_NAME_VISIBLE);
    }

    public void m_20340_(boolean visible) { // setCustomNameVisible
        f_19804_.m_135381_(DATA_CUSTOM_NAME_VISIBLE, visible);
    }

    @Nullable
    public Team m_5647_() { // getTeam: there is no scoreboard here, so no team
        return null;
    }

    // ---- sound and events ----
    public SoundSource m_5720_() { // getSoundSource
        return SoundSource.NEUTRAL;
    }

    public void m_5496_(SoundEvent sound, float volume, float pitch) { // playSound
        if (sound != null && !m_20067_()) {
            level.m_6263_(null, m_20185_(), m_20186_(), m_20189_(), sound, m_5720_(), volume, pitch);
        }
    }

    public void m_216990_(SoundEvent sound) { // playSound at volume and pitch 1
        m_5496_(sound, 1.0F, 1.0F);
    }

    public void m_7822_(byte id) { // handleEntityEvent
    }

    // ---- interaction ----
    public void m_6123_(Player player) { // playerTouch
    }

    public void m_6457_(net.minecraft.server.level.ServerPlayer player) { // startSeenByPlayer
    }

    /** spawnAtLocation: drops the stack here as an item entity (null for an empty stack or on the client). */
    @Nullable
    public ItemEntity m_19983_(ItemStack stack) {
        if (stack.m_41619_() || level.m_5776_()) {
            return null;
        }
        ItemEntity item = new ItemEntity(level, m_20185_(), m_20186_(), m_20189_(), stack);
        item.setPickUpDelay(10);
        // Always added at once here; Forge instead adds the item to the captured drops while an
        // entity's drops are being collected, as during a death, so events can change them.
        level.m_7967_(item);
        return item;
    }

    public InteractionResult m_6096_(Player player, InteractionHand hand) { // interact
        return InteractionResult.PASS;
    }

    @Nullable
    public ItemStack m_142340_() { // getPickResult
        return null;
    }

    // ---- passengers ----
    public boolean m_20160_() { // isVehicle
        return !passengers.isEmpty();
    }

    public boolean m_20159_() { // isPassenger
        return vehicle != null;
    }

    @Nullable
    public Entity m_20202_() { // getVehicle
        return vehicle;
    }

    public boolean m_20329_(Entity vehicle) { // startRiding
        // Only riding itself or the same vehicle twice is refused here; Minecraft also refuses a
        // vehicle that this entity carries directly or indirectly, lets both sides reject the ride
        // and stands the rider up.
        if (vehicle == this || vehicle.passengers.contains(this)) {
            return false;
        }
        m_8127_();
        this.vehicle = vehicle;
        vehicle.passengers.add(this);
        return true;
    }

    public void m_8127_() { // stopRiding
        if (vehicle != null) {
            vehicle.passengers.remove(this);
            vehicle = null;
        }
    }

    public void m_20153_() { // ejectPassengers
        for (Entity p : new ArrayList<>(passengers)) {
            p.m_8127_();
        }
    }

    @Nullable
    public Entity m_146895_() { // getFirstPassenger
        return passengers.isEmpty() ? null : passengers.get(0);
    }

    public boolean m_20177_(Entity entity) { // hasIndirectPassenger
        for (Entity p : passengers) {
            if (p == entity || p.m_20177_(entity)) {
                return true;
            }
        }
        return false;
    }

    public boolean m_20365_(Entity other) { // isPassengerOfSameVehicle
        // Only a shared direct vehicle counts here; Minecraft compares the bottom-most vehicles,
        // so an entity and its own rider also count and do not push each other.
        return vehicle != null && vehicle == other.vehicle;
    }

    // ---- Forge multipart ----
    public boolean isMultipartEntity() {
        return false;
    }

    @Nullable
    public PartEntity<?>[] getParts() {
        return null;
    }

    // ---- dimensions ----
    @Nullable
    public Entity m_5489_(ServerLevel destination) { // changeDimension
        return changeDimension(destination, new ITeleporter() {
            @Override
            public PortalInfo getPortalInfo(Entity entity, ServerLevel destWorld, Function<ServerLevel, PortalInfo> defaultPortalInfo) {
                return defaultPortalInfo.apply(destWorld);
            }
        });
    }

    /** Forge changeDimension: a copy with the same UUID enters the other level where the teleporter says. */
    @Nullable
    public Entity changeDimension(ServerLevel destination, ITeleporter teleporter) {
        if (level.m_5776_() || m_213877_()) {
            return null;
        }
        m_20153_();
        m_8127_();
        ServerLevel current = (ServerLevel) level;
        PortalInfo info = teleporter.getPortalInfo(this, destination,
                d -> new PortalInfo(m_20182_(), m_20184_(), m_146908_(), m_146909_()));
        if (info == null) {
            return null;
        }
        Entity moved = teleporter.placeEntity(this, current, destination, m_146908_(), spawnPortal -> {
            Entity copy = m_6095_().m_20615_(destination);
            if (copy != null) {
                copy.m_20361_(this);
                copy.m_7678_(info.f_77676_.f_82479_, info.f_77676_.f_82480_, info.f_77676_.f_82481_, info.f_77678_, copy.m_146909_());
                copy.m_20256_(info.f_77677_);
                m_6089_();
                destination.m_7967_(copy);
            }
            return copy;
        });
        if (!m_213877_()) {
            m_6089_();
        }
        return moved;
    }

    /** restoreFrom: takes over another entity's saved state (same UUID). */
    public void m_20361_(Entity other) {
        CompoundTag tag = other.m_20240_(new CompoundTag());
        tag.m_128473_("Dimension");
        m_20258_(tag);
    }

    // ---- NBT ----
    @Nullable
    protected final String m_20078_() { // getEncodeId
        ResourceLocation key = EntityType.m_20613_(type);
        return type.m_20584_() && key != null ? key.toString() : null;
    }

    /** save: with the type id under "id"; false when the entity is not to be saved. */
    public boolean m_20223_(CompoundTag tag) {
        if (removalReason != null && !removalReason.m_146966_()) {
            return false;
        }
        String id = m_20078_();
        if (id == null) {
            return false;
        }
        tag.m_128359_("id", id);
        m_20240_(tag);
        return true;
    }

    public CompoundTag m_20240_(CompoundTag tag) { // saveWithoutId
        tag.m_128365_("Pos", doubles(m_20185_(), m_20186_(), m_20189_()));
        tag.m_128365_("Motion", doubles(deltaMovement.f_82479_, deltaMovement.f_82480_, deltaMovement.f_82481_));
        ListTag rot = new ListTag();
        rot.add(new FloatTag(yRot));
        rot.add(new FloatTag(xRot));
        tag.m_128365_("Rotation", rot);
        tag.m_128350_("FallDistance", f_19789_);
        tag.m_128405_("Fire", remainingFireTicks);
        tag.m_128405_("Air", m_20146_());
        tag.m_128379_("OnGround", onGround);
        tag.m_128379_("Invulnerable", invulnerable);
        tag.m_128362_("UUID", uuid);
        Component name = m_7770_();
        if (name != null) {
            // The name is written as plain text here and read back as literal text; Minecraft
            // stores it as JSON text, so styles and translations survive.
            tag.m_128359_("CustomName", name.getString());
        }
        if (m_20151_()) {
            tag.m_128379_("CustomNameVisible", true);
        }
        if (m_20067_()) {
            tag.m_128379_("Silent", true);
        }
        if (m_20068_()) {
            tag.m_128379_("NoGravity", true);
        }
        // Passengers, scoreboard tags, portal cooldown, frozen ticks, glowing and Forge data are
        // not written here, unlike Minecraft and Forge.
        m_7380_(tag);
        return tag;
    }

    /** load: position, motion, rotation, UUID, name, then the subclass data. */
    public void m_20258_(CompoundTag tag) {
        ListTag pos = tag.m_128437_("Pos", Tag.TAG_DOUBLE);
        ListTag motion = tag.m_128437_("Motion", Tag.TAG_DOUBLE);
        ListTag rot = tag.m_128437_("Rotation", Tag.TAG_FLOAT);
        if (motion.size() == 3) {
            // Stored motion is taken as it is; Minecraft sets any component above 10 in size to
            // zero.
            m_20334_(num(motion, 0), num(motion, 1), num(motion, 2));
        }
        if (pos.size() == 3) {
            // Position is taken as it is; Minecraft clamps it to the world's coordinate limits and
            // rejects a load with a non-finite position or rotation.
            setPosRaw(num(pos, 0), num(pos, 1), num(pos, 2));
            f_19854_ = f_19790_ = m_20185_();
            f_19855_ = f_19791_ = m_20186_();
            f_19856_ = f_19792_ = m_20189_();
        }
        if (rot.size() == 2) {
            m_146922_((float) num(rot, 0));
            m_146926_((float) num(rot, 1));
            f_19859_ = yRot;
            f_19860_ = xRot;
            m_5616_(yRot);
            m_5618_(yRot);
        }
        f_19789_ = tag.m_128457_("FallDistance");
        remainingFireTicks = tag.m_128441_("Fire") ? tag.m_128451_("Fire") : -1;
        if (tag.m_128441_("Air")) {
            m_20301_(tag.m_128451_("Air"));
        }
        onGround = tag.m_128471_("OnGround");
        invulnerable = tag.m_128471_("Invulnerable");
        if (tag.m_128403_("UUID")) {
            m_20084_(tag.m_128342_("UUID"));
        }
        if (tag.m_128441_("CustomName")) {
            m_6593_(Component.m_237113_(tag.m_128461_("CustomName")));
        }
        m_20340_(tag.m_128471_("CustomNameVisible"));
        m_20225_(tag.m_128471_("Silent"));
        m_20242_(tag.m_128471_("NoGravity"));
        m_7378_(tag);
        m_20011_(m_142242_());
    }

    private static ListTag doubles(double... values) {
        ListTag list = new ListTag();
        for (double v : values) {
            list.add(new DoubleTag(v));
        }
        return list;
    }

    private static double num(ListTag list, int i) {
        return list.get(i) instanceof NumericTag n ? n.number().doubleValue() : 0.0;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "['" + m_7755_().getString() + "'/" + id + ", x=" + m_20185_() + ", y=" + m_20186_()
                + ", z=" + m_20189_() + "]";
    }

    public enum RemovalReason {
        KILLED(false), DISCARDED(false), UNLOADED_TO_CHUNK(true), UNLOADED_WITH_PLAYER(false), CHANGED_DIMENSION(false);

        private final boolean save;

        RemovalReason(boolean save) {
            this.save = save;
        }

        public boolean m_146966_() { // shouldSave
            return save;
        }
    }
}
