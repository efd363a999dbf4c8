// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.world.level;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.BiConsumer;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.entity.EntityTypeTest;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.level.ExplosionEvent;

/**
 * A world: its entities, block states (a flat floor of bedrock, dirt and grass up to FLOOR_TOP, air above, unless
 * set), block entities with their tickers, game time. Sounds, particles and game events are only recorded.
 */
public abstract class Level implements LevelAccessor {
    /**
     * Keeps a flat world in memory and advances it through tick(), which ticks block entities
     * before entities. Every dimension key here gets the same fixed build range of MIN_Y to MIN_Y
     * + HEIGHT (-64 up to 320). In Minecraft, by contrast, each dimension type sets its own range;
     * the Nether, for example, spans 0 to 256.
     */
    public static final ResourceKey<Level> f_46428_ = dimensionKey("overworld"); // OVERWORLD
    public static final ResourceKey<Level> NETHER = dimensionKey("the_nether");
    public static final ResourceKey<Level> END = dimensionKey("the_end");
    public static final int MIN_Y = -64, HEIGHT = 384, FLOOR_TOP = -61;

    public final boolean f_46443_; // isClientSide
    public final RandomSource random = RandomSource.create();
    private final ResourceKey<Level> dimension;
    private long gameTime;
    /**
     * The shared spawn is fixed at x 0, z 0 on top of the grass, whereas Minecraft reads it from
     * the level's saved data.
     */
    private final BlockPos spawnPos = new BlockPos(0, FLOOR_TOP + 1, 0);
    private final Set<Entity> entities = new LinkedHashSet<>();
    protected final Map<Long, BlockState> blocks = new HashMap<>(); // the states set over the flat world
    private final Map<Long, BlockEntity> blockEntities = new LinkedHashMap<>();
    /** Hooks told of every broadcastEntityEvent (the game loop routes them to the client twin). */
    public final List<BiConsumer<Entity, Byte>> entityEventListeners = new ArrayList<>();
    /** Hooks told of every changed block state (the game loop copies them to the client level). */
    public final List<BiConsumer<BlockPos, BlockState>> blockChangeListeners = new ArrayList<>();
    private final Deque<Effect> effects = new ArrayDeque<>();
    private DamageSources damageSources;

    protected Level(boolean isClientSide, ResourceKey<Level> dimension) {
        this.f_46443_ = isClientSide;
        this.dimension = dimension;
    }

    private static ResourceKey<Level> dimensionKey(String path) {
        return ResourceKey.m_135785_(Registries.DIMENSION, new ResourceLocation("minecraft", path));
    }

    /** A recorded sound, particle, game event or explosion. */
    public record Effect(String kind, Object what, double x, double y, double z) {}

    protected void record(String kind, Object what, double x, double y, double z) {
        if (effects.size() >= 512) effects.removeFirst();
        effects.addLast(new Effect(kind, what, x, y, z));
    }

    public List<Effect> effects() { return List.copyOf(effects); }

    public ResourceKey<Level> m_46472_() { return dimension; } // dimension
    public boolean m_5776_() { return f_46443_; } // isClientSide
    public long m_46467_() { return gameTime; } // getGameTime
    @Nullable public MinecraftServer m_7654_() { return null; } // getServer

    public DamageSources damageSources() {
        if (damageSources == null) damageSources = new DamageSources();
        return damageSources;
    }

    public BlockPos m_220360_() { return spawnPos; } // getSharedSpawnPos

    public int m_141937_() { return MIN_Y; } // getMinBuildHeight
    public int getMaxBuildHeight() { return MIN_Y + HEIGHT; }
    public int m_143344_() { return HEIGHT; } // getLogicalHeight
    public boolean isOutsideBuildHeight(BlockPos pos) { return pos.m_123342_() < MIN_Y || pos.m_123342_() >= getMaxBuildHeight(); }
    public boolean m_46805_(BlockPos pos) { return !isOutsideBuildHeight(pos); } // isLoaded: every chunk is loaded here

    /**
     * Each call returns a new LevelChunk rather than the level's loaded chunk as Minecraft does,
     * so nothing stored on the returned chunk is kept between calls; block reads go through
     * m_8055_ instead.
     */
    public LevelChunk m_6325_(int x, int z) { return new LevelChunk(); } // getChunk

    // ---- game loop ----
    public void tick() {
        gameTime++;
        tickBlockEntities();
        tickEntities();
    }

    public void tickEntities() {
        for (Entity e : List.copyOf(entities)) {
            if (!e.m_213877_()) e.m_8119_();
        }
        entities.removeIf(Entity::m_213877_);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void tickBlockEntities() {
        for (BlockEntity be : List.copyOf(blockEntities.values())) {
            if (be.isRemoved()) continue;
            BlockState state = be.getBlockState();
            if (state.m_60734_() instanceof EntityBlock eb) {
                BlockEntityTicker ticker = eb.m_142354_(this, state, be.getType());
                if (ticker != null) ticker.m_155252_(this, be.getBlockPos(), state, be);
            }
        }
    }

    // ---- entities ----
    public Iterable<Entity> allEntities() { return List.copyOf(entities); }

    public void addEntityInternal(Entity e) { entities.add(e); }

    public void removeEntityInternal(Entity e) {
        entities.remove(e);
    }

    /** addFreshEntity: posts EntityJoinLevelEvent (cancellable); refuses an entity whose UUID is already here. */
    public boolean m_7967_(Entity e) {
        if (e.m_213877_() || entities.contains(e)) return false;
        for (Entity o : entities) if (!o.m_213877_() && o.m_20148_().equals(e.m_20148_())) return false;
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(e, this))) return false;
        addEntityInternal(e);
        e.onAddedToWorld();
        return true;
    }

    /** Live entities, each followed by its parts if it is a multipart one (walked as asked, not copied). */
    private Stream<Entity> candidates() {
        return entities.stream().filter(e -> !e.m_213877_()).flatMap(e -> e.isMultipartEntity() && e.getParts() != null
                ? Stream.concat(Stream.of(e), Arrays.stream(e.getParts())) : Stream.of(e));
    }

    @Nullable
    public Entity m_6815_(int id) { // getEntity
        return candidates().filter(e -> e.m_19879_() == id).findFirst().orElse(null);
    }

    @Nullable
    public Entity getEntityByUuid(UUID id) {
        for (Entity e : entities) if (!e.m_213877_() && e.m_20148_().equals(id)) return e;
        return null;
    }

    public List<? extends Player> players() {
        List<Player> out = new ArrayList<>();
        for (Entity e : entities) if (e instanceof Player p && !e.m_213877_()) out.add(p);
        return out;
    }

    @Nullable
    public Player m_46003_(UUID id) { // getPlayerByUUID
        for (Player p : players()) if (p.m_20148_().equals(id)) return p;
        return null;
    }

    public List<Entity> m_6249_(@Nullable Entity except, AABB box, Predicate<? super Entity> test) { // getEntities
        return candidates().filter(e -> e != except && e.m_20191_().m_82381_(box) && test.test(e))
                .collect(Collectors.toCollection(ArrayList::new));
    }

    public List<Entity> m_45933_(@Nullable Entity except, AABB box) { return m_6249_(except, box, e -> !e.m_5833_()); } // getEntities

    public <T extends Entity> List<T> m_142425_(EntityTypeTest<Entity, T> type, AABB box, Predicate<? super T> test) { // getEntities
        List<T> out = new ArrayList<>();
        candidates().forEach(e -> {
            T t = type.tryCast(e);
            if (t != null && e.m_20191_().m_82381_(box) && test.test(t)) out.add(t);
        });
        return out;
    }

    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> test) { // getEntitiesOfClass
        return m_142425_(EntityTypeTest.m_156916_(type), box, test);
    }

    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) { return m_6443_(type, box, e -> !e.m_5833_()); } // getEntitiesOfClass

    /** getNearestPlayer within distance (negative: any distance) that passes the test (null: any). */
    @Nullable
    public Player m_5788_(double x, double y, double z, double distance, @Nullable Predicate<Entity> test) {
        Player best = null;
        double bestSq = distance < 0 ? Double.MAX_VALUE : distance * distance;
        for (Player p : players()) {
            if (test != null && !test.test(p)) continue;
            double d = p.m_20275_(x, y, z);
            if (d < bestSq || (distance < 0 && best == null)) { bestSq = d; best = p; }
        }
        return best;
    }

    @Nullable
    public Player m_45930_(Entity e, double distance) { return m_5788_(e.m_20185_(), e.m_20186_(), e.m_20189_(), distance, p -> !p.m_5833_()); } // getNearestPlayer

    @Nullable
    public Player m_45949_(TargetingConditions conditions, LivingEntity source, double x, double y, double z) { // getNearestPlayer
        Player best = null;
        double bestSq = Double.MAX_VALUE;
        for (Player p : players()) {
            if (!conditions.m_26885_(source, p)) continue;
            double d = p.m_20275_(x, y, z);
            if (d < bestSq) { bestSq = d; best = p; }
        }
        return best;
    }

    /** noCollision: no block's collision box touches the box. */
    public boolean m_45756_(@Nullable Entity e, AABB box) {
        // The entity argument is ignored and only block collision boxes are checked, whereas
        // Minecraft's noCollision also counts entity collision shapes and the world border.
        for (int x = (int) Math.floor(box.f_82288_); x < Math.ceil(box.f_82291_); x++)
            for (int y = (int) Math.floor(box.f_82289_); y < Math.ceil(box.f_82292_); y++)
                for (int z = (int) Math.floor(box.f_82290_); z < Math.ceil(box.f_82293_); z++) {
                    BlockPos pos = new BlockPos(x, y, z);
                    for (AABB b : m_8055_(pos).getCollisionShape(this, pos).toAabbs())
                        if (b.m_82338_(pos).m_82381_(box)) return false;
                }
        return true;
    }

    public void m_7605_(Entity e, byte event) { // broadcastEntityEvent
        for (BiConsumer<Entity, Byte> l : List.copyOf(entityEventListeners)) l.accept(e, event);
    }

    // ---- blocks ----
    /** The state where nothing was set: the flat floor, air above it. */
    protected BlockState naturalState(int y) {
        if (y < MIN_Y || y > FLOOR_TOP) return Blocks.f_50016_.m_49966_();
        if (y == MIN_Y) return Blocks.BEDROCK.m_49966_();
        return y == FLOOR_TOP ? Blocks.GRASS_BLOCK.m_49966_() : Blocks.DIRT.m_49966_();
    }

    @Override
    public BlockState m_8055_(BlockPos pos) { // getBlockState
        BlockState s = blocks.get(pos.m_121878_());
        return s != null ? s : naturalState(pos.m_123342_());
    }

    @Override
    @Nullable
    public BlockEntity m_7702_(BlockPos pos) { // getBlockEntity
        BlockEntity be = blockEntities.get(pos.m_121878_());
        return be == null || be.isRemoved() ? null : be;
    }

    public boolean m_46859_(BlockPos pos) { return m_8055_(pos).m_60795_(); } // isEmptyBlock

    /** setBlock: tells the old block (onRemove), then makes or updates the block entity of the new one. */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        // The flags are ignored, and neither neighbours nor the new block's onPlace hook are told
        // of the change. In Minecraft, the flags choose neighbour updates and client syncing, and
        // the new state's onPlace runs on the server.
        if (isOutsideBuildHeight(pos)) return false;
        BlockState old = m_8055_(pos);
        if (old == state) return false;
        BlockPos p = pos.immutable();
        blocks.put(p.m_121878_(), state);
        for (BiConsumer<BlockPos, BlockState> l : List.copyOf(blockChangeListeners)) l.accept(p, state);
        if (!f_46443_) old.m_60734_().m_6810_(old, this, p, state, false);
        else if (old.m_60734_() != state.m_60734_()) removeBlockEntity(p);
        if (state.hasBlockEntity()) {
            BlockEntity be = m_7702_(p);
            if (be == null) {
                be = ((EntityBlock) state.m_60734_()).m_142194_(p, state);
                if (be != null) setBlockEntity(be);
            } else {
                be.setBlockState(state);
            }
        } else {
            removeBlockEntity(p);
        }
        return true;
    }

    public boolean m_46597_(BlockPos pos, BlockState state) { return m_7731_(pos, state, 3); } // setBlockAndUpdate

    public void setBlockEntity(BlockEntity be) {
        be.setLevel(this);
        BlockEntity old = blockEntities.put(be.getBlockPos().m_121878_(), be);
        if (old != null && old != be) old.setRemoved();
    }

    public void removeBlockEntity(BlockPos pos) {
        BlockEntity be = blockEntities.remove(pos.m_121878_());
        if (be != null) be.setRemoved();
    }

    /**
     * The moving argument is ignored and flags 3 are always passed, where Minecraft adds the
     * moved-by-piston flag when moving is true.
     */
    public boolean m_7471_(BlockPos pos, boolean moving) { return m_7731_(pos, m_6425_(pos).createLegacyBlock(), 3); } // removeBlock

    /** destroyBlock: replaces the block by its fluid (or air), dropping its loot when asked (server only). */
    public boolean m_46953_(BlockPos pos, boolean drop, @Nullable Entity breaker) {
        BlockState state = m_8055_(pos);
        if (state.m_60795_()) return false;
        FluidState fluid = m_6425_(pos);
        record("destroy_block", state, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5);
        if (drop && !f_46443_) {
            for (ItemStack stack : Block.getDrops(state, this, pos, m_7702_(pos), breaker)) Block.popResource(this, pos, stack);
        }
        return m_7731_(pos, fluid.createLegacyBlock(), 3);
    }

    /** getHeightmapPos: the first position above the highest block that the heightmap counts. */
    public BlockPos m_5452_(Heightmap.Types type, BlockPos pos) {
        int x = pos.m_123341_(), z = pos.m_123343_(), top = MIN_Y;
        for (int y = MIN_Y; y <= FLOOR_TOP; y++) if (type.counts(m_8055_(new BlockPos(x, y, z)))) top = Math.max(top, y + 1);
        for (Map.Entry<Long, BlockState> e : blocks.entrySet()) {
            BlockPos p = BlockPos.m_122022_(e.getKey());
            if (p.m_123341_() == x && p.m_123343_() == z && p.m_123342_() >= top && type.counts(e.getValue())) top = p.m_123342_() + 1;
        }
        return new BlockPos(x, top, z);
    }

    /** clip: walks the ray block by block and returns the first block (or fluid) shape it enters, or a miss. */
    public BlockHitResult m_45547_(ClipContext ctx) {
        Vec3 from = ctx.getFrom(), to = ctx.getTo();
        double dx = to.f_82479_ - from.f_82479_, dy = to.f_82480_ - from.f_82480_, dz = to.f_82481_ - from.f_82481_;
        int x = (int) Math.floor(from.f_82479_), y = (int) Math.floor(from.f_82480_), z = (int) Math.floor(from.f_82481_);
        int ex = (int) Math.floor(to.f_82479_), ey = (int) Math.floor(to.f_82480_), ez = (int) Math.floor(to.f_82481_);
        int sx = (int) Math.signum(dx), sy = (int) Math.signum(dy), sz = (int) Math.signum(dz);
        double tdx = sx == 0 ? Double.MAX_VALUE : Math.abs(1 / dx), tdy = sy == 0 ? Double.MAX_VALUE : Math.abs(1 / dy), tdz = sz == 0 ? Double.MAX_VALUE : Math.abs(1 / dz);
        double tx = sx == 0 ? Double.MAX_VALUE : (sx > 0 ? x + 1 - from.f_82479_ : from.f_82479_ - x) * tdx;
        double ty = sy == 0 ? Double.MAX_VALUE : (sy > 0 ? y + 1 - from.f_82480_ : from.f_82480_ - y) * tdy;
        double tz = sz == 0 ? Double.MAX_VALUE : (sz > 0 ? z + 1 - from.f_82481_ : from.f_82481_ - z) * tdz;
        for (int i = 0; i < 100000; i++) {
            BlockHitResult hit = clipBlock(ctx, new BlockPos(x, y, z), from, to);
            if (hit != null) return hit;
            if (x == ex && y == ey && z == ez) break;
            if (tx <= ty && tx <= tz) { if (tx > 1) break; x += sx; tx += tdx; }
            else if (ty <= tz) { if (ty > 1) break; y += sy; ty += tdy; }
            else { if (tz > 1) break; z += sz; tz += tdz; }
        }
        return BlockHitResult.miss(to, Direction.getNearest(-dx, -dy, -dz), BlockPos.containing(to.f_82479_, to.f_82480_, to.f_82481_));
    }

    @Nullable
    private BlockHitResult clipBlock(ClipContext ctx, BlockPos pos, Vec3 from, Vec3 to) {
        BlockState state = m_8055_(pos);
        List<AABB> boxes = new ArrayList<>();
        VoxelShape shape = ctx.block() == ClipContext.Block.COLLIDER ? state.getCollisionShape(this, pos) : state.getShape(this, pos);
        boxes.addAll(shape.toAabbs());
        FluidState fs = state.m_60819_();
        if (!fs.m_76178_() && (ctx.fluid() == ClipContext.Fluid.ANY || ctx.fluid() == ClipContext.Fluid.SOURCE_ONLY && fs.isSource()))
            boxes.add(new AABB(0, 0, 0, 1, fs.getAmount() / 9.0, 1));
        double bestT = Double.MAX_VALUE;
        int bestAxis = 0;
        for (AABB b : boxes) {
            AABB.Entry hit = b.m_82338_(pos).enter(from, to);
            if (hit != null && hit.fraction() < bestT) { bestT = hit.fraction(); bestAxis = hit.axis(); }
        }
        if (bestT == Double.MAX_VALUE) return null;
        double dx = to.f_82479_ - from.f_82479_, dy = to.f_82480_ - from.f_82480_, dz = to.f_82481_ - from.f_82481_;
        Vec3 at = new Vec3(from.f_82479_ + dx * bestT, from.f_82480_ + dy * bestT, from.f_82481_ + dz * bestT);
        Direction face = switch (bestAxis) {
            case 0 -> dx > 0 ? Direction.WEST : Direction.EAST;
            case 1 -> dy > 0 ? Direction.DOWN : Direction.UP;
            case 2 -> dz > 0 ? Direction.NORTH : Direction.SOUTH;
            default -> Direction.getNearest(-dx, -dy, -dz);
        };
        return new BlockHitResult(at, face, pos, bestAxis < 0);
    }

    // ---- explosions ----
    public enum ExplosionInteraction { NONE, BLOCK, MOB, TNT }

    public Explosion m_254849_(@Nullable Entity source, double x, double y, double z, float radius, ExplosionInteraction interaction) { // explode
        return m_254877_(source, null, null, x, y, z, radius, false, interaction);
    }

    /** explode: posts ExplosionEvent.Start (cancellable), then (on the server) damages the entities in range. */
    public Explosion m_254877_(@Nullable Entity source, @Nullable DamageSource damage, @Nullable ExplosionDamageCalculator calculator,
                               double x, double y, double z, float radius, boolean fire, ExplosionInteraction interaction) {
        // The fire and interaction arguments are ignored, so no block is broken and no fire is set
        // whatever is asked. In Minecraft, these arguments decide block breaking and fire.
        Explosion explosion = new Explosion(this, source, damage, calculator, x, y, z, radius);
        if (MinecraftForge.EVENT_BUS.post(new ExplosionEvent.Start(this, explosion))) return explosion;
        record("explosion", explosion, x, y, z);
        if (!f_46443_) explosion.explode();
        return explosion;
    }

    // ---- sounds, particles, game events: recorded only ----
    public void m_6263_(@Nullable Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) { // playSound
        record("sound", sound, x, y, z);
    }

    public void m_247517_(@Nullable Player player, BlockPos pos, SoundEvent sound, SoundSource source) { // playSound
        record("sound", sound, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5);
    }

    public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) { // addParticle
        record("particle", particle, x, y, z);
    }

    public void m_7107_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) { // addAlwaysVisibleParticle
        record("particle", particle, x, y, z);
    }

    public void m_214171_(GameEvent event, Vec3 pos, GameEvent.Context context) { // gameEvent
        record("game_event", event, pos.f_82479_, pos.f_82480_, pos.f_82481_);
    }
}
