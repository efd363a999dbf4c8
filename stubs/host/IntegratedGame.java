// Stand-in of the game's integrated server and client loop for running the mod here, not the real one.
package host;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.util.FakePlayerFactory;
import net.minecraftforge.common.world.ForgeChunkManager;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.event.server.ServerStartedEvent;
import net.minecraftforge.event.server.ServerStoppingEvent;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.server.ServerLifecycleHooks;

/**
 * The integrated server (flat levels, one player) and its client in one JVM. Each server entity of the overworld
 * has a client twin in the client level, made by its type with the same id and UUID; the local player is the twin
 * of the server player. Start it after Launcher.load(); stop it to save the world, and start it again to load it.
 */
public class IntegratedGame {
    public static final UUID PLAYER_UUID = UUID.nameUUIDFromBytes("OfflinePlayer:Dev".getBytes(StandardCharsets.UTF_8));
    public final MinecraftServer server;
    public final ServerLevel level;
    public final ServerPlayer serverPlayer;
    public final ClientLevel clientLevel;
    public final LocalPlayer player;
    private final Map<Entity, Entity> twins = new HashMap<>();
    /** Entity events and block changes on their way to the client, applied after the twins sync. */
    private final List<Runnable> toClient = new ArrayList<>();
    private final Path playerFile;

    private IntegratedGame(Path world) throws IOException {
        server = new MinecraftServer(world);
        ServerLifecycleHooks.setCurrentServer(server);
        level = server.overworld();
        clientLevel = new ClientLevel(Level.f_46428_);
        // Block changes reach the client level, the saved blocks loaded below among them (the chunks the player joins in).
        level.blockChangeListeners.add((pos, state) -> toClient.add(() -> {
            clientLevel.m_7731_(pos, state, 3);
            // The block entity's update packet, if it sends one, is built when the changes go out (end of tick).
            BlockEntity be = level.m_7702_(pos), twin = clientLevel.m_7702_(pos);
            ClientboundBlockEntityDataPacket data = be == null ? null : be.m_58483_();
            if (data != null && twin != null) twin.m_142466_(data.getTag());
        }));
        for (ServerLevel l : server.m_129785_()) {
            MinecraftForge.EVENT_BUS.post(new LevelEvent.Load());
            ForgeChunkManager.validateTickets(l);
            l.loadBlocks();
            l.loadEntities();
        }
        MinecraftForge.EVENT_BUS.post(new ServerStartedEvent(server));

        // The local player joins: the server player, then its own player in the client level, with the same id.
        serverPlayer = new ServerPlayer(level, PLAYER_UUID, "Dev");
        serverPlayer.m_7678_(0.5, Level.FLOOR_TOP + 1, 0.5, 0F, 0F);
        playerFile = world.resolve("playerdata").resolve(PLAYER_UUID + ".dat");
        if (Files.exists(playerFile)) serverPlayer.m_20258_(NbtIo.read(playerFile));
        server.m_6846_().addPlayer(serverPlayer);
        level.m_7967_(serverPlayer);
        level.entityEventListeners.add((e, id) -> toClient.add(() -> {
            Entity twin = twins.get(e);
            if (twin != null) twin.m_7822_(id);
        }));
        player = new LocalPlayer(clientLevel, PLAYER_UUID, "Dev");
        player.m_20234_(serverPlayer.m_19879_());
        twins.put(serverPlayer, player);
        Minecraft mc = Minecraft.m_91087_();
        mc.f_91073_ = clientLevel;
        mc.f_91074_ = player;
        clientLevel.m_7967_(player);
        MinecraftForge.EVENT_BUS.post(new LevelEvent.Load());
        NetworkHooks.link(serverPlayer.f_36095_, player.f_36095_);
        // Clicks on the client's menu go to the server's menu; closing the screen closes it.
        mc.slotClickHandler = (menu, slot, button, type, p) -> {
            // Unlike the game, this makes no stillValid check and no state-id resync before the
            // click.
            if (serverPlayer.f_36096_.containerId != menu.containerId) return;
            serverPlayer.f_36096_.clicked(slot, button, type, serverPlayer);
            serverPlayer.f_36096_.broadcastChanges();
        };
        mc.containerClosedHandler = serverPlayer::closeContainer;
        sync();
    }

    /** Starts the integrated server in the game folder's world (loading what was saved there). */
    public static IntegratedGame start() throws IOException {
        return new IntegratedGame(FMLPaths.GAMEDIR.get().resolve("world"));
    }

    /** One game tick: the server (levels, player menu), the twins, the client level, Minecraft, then the packets. */
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, server));
        server.tick();
        serverPlayer.f_36095_.broadcastChanges();
        if (serverPlayer.f_36096_ != serverPlayer.f_36095_) serverPlayer.f_36096_.broadcastChanges();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, server));
        sync();
        clientLevel.tick();
        Minecraft.m_91087_().tick();
        NetworkRegistry.deliver();
    }

    public void tick(int n) {
        for (int i = 0; i < n; i++) tick();
    }

    /** Copies the overworld to the client level: twins made, moved, updated and removed; then events and blocks. */
    private void sync() {
        // Every overworld entity is copied each tick, while the game sends only those within
        // tracking range of the player.
        for (Entity e : level.allEntities()) {
            Entity twin = twins.get(e);
            boolean fresh = twin == null;
            if (fresh) {
                twin = e.m_6095_().m_20615_(clientLevel);
                if (twin == null) continue;
                twin.m_20234_(e.m_19879_());
                twin.m_20084_(e.m_20148_());
                twin.m_20088_().assignValues(e.m_20088_().packAll());
            }
            twin.setOldPosAndRot();
            twin.m_6034_(e.m_20185_(), e.m_20186_(), e.m_20189_());
            twin.m_146922_(e.m_146908_());
            twin.m_146926_(e.m_146909_());
            twin.m_20256_(e.m_20184_());
            twin.m_20088_().assignValues(e.m_20088_().packDirty());
            if (e instanceof LivingEntity le && twin instanceof LivingEntity lt) {
                lt.m_5616_(le.m_6080_());
                lt.m_5618_(le.f_20883_);
                for (AttributeInstance a : fresh ? le.m_21204_().m_22170_() : le.m_21204_().takeDirty()) {
                    AttributeInstance t = lt.m_21051_(a.m_22099_());
                    if (t != null && a.m_22099_().isClientSyncable()) t.replaceFrom(a);
                }
            }
            if (fresh) {
                twins.put(e, twin);
                clientLevel.m_7967_(twin);
            }
        }
        twins.entrySet().removeIf(t -> {
            boolean gone = t.getKey() != serverPlayer && (t.getKey().m_213877_() || t.getKey().m_9236_() != level);
            if (gone) t.getValue().m_142687_(Entity.RemovalReason.DISCARDED);
            return gone;
        });
        List<Runnable> batch = List.copyOf(toClient);
        toClient.clear();
        batch.forEach(Runnable::run);
        if (serverPlayer.f_36096_ == serverPlayer.f_36095_ && player.f_36096_ != player.f_36095_) { // the server closed the menu
            player.f_36096_ = player.f_36095_;
            Minecraft.m_91087_().setScreen(null);
        }
    }

    /** The client twin of a server entity (null when it has none yet). */
    public Entity twin(Entity serverEntity) {
        return twins.get(serverEntity);
    }

    /** The player right-clicks a block face with the main hand: what the server runs on the use packets (block, then item). */
    public InteractionResult rightClickBlock(BlockPos pos, Direction face) {
        BlockHitResult hit = new BlockHitResult(Vec3.m_82539_(pos).m_82520_(0, 0.5, 0).m_82549_(new Vec3(face.stepX(), face.stepY(), face.stepZ()).m_82490_(0.5)), face, pos, false);
        ItemStack held = serverPlayer.m_21205_();
        BlockState state = level.m_8055_(pos);
        // No PlayerInteractEvent is posted here, unlike Forge's server, which posts
        // RightClickBlock first.
        if (!serverPlayer.m_6047_() || held.m_41619_()) {
            InteractionResult r = state.m_60734_().m_6227_(state, level, pos, serverPlayer, InteractionHand.MAIN_HAND, hit);
            if (r.m_19077_()) return r;
        }
        if (held.m_41619_() || serverPlayer.m_36335_().m_41519_(held.m_41720_())) return InteractionResult.PASS; // nor is an item on cooldown used
        InteractionResult r = held.useOn(new UseOnContext(serverPlayer, InteractionHand.MAIN_HAND, hit));
        return r.m_19077_() ? r : rightClick();
    }

    /** The player picks the block (middle click) as seen on the client: in creative, its clone stack goes to the selected hotbar slot. */
    public ItemStack pickBlock(BlockPos pos) {
        BlockState state = clientLevel.m_8055_(pos);
        ItemStack stack = state.m_60734_().getCloneItemStack(state, new BlockHitResult(Vec3.m_82539_(pos), Direction.UP, pos, false), clientLevel, pos, player);
        if (stack.m_41619_() || !serverPlayer.m_7500_()) return ItemStack.f_41583_; // the game mode the server gave
        // The game first switches to a hotbar slot that already holds the stack. This always
        // overwrites the selected slot.
        player.m_150109_().setItem(player.m_150109_().selected, stack);
        serverPlayer.m_150109_().setItem(serverPlayer.m_150109_().selected, stack.m_41777_()); // the creative slot packet
        return stack;
    }

    /** The player right-clicks the air with the main hand item (an item on cooldown does nothing). */
    public InteractionResult rightClick() {
        // No RightClickItem event is posted, unlike Forge's server.
        if (serverPlayer.m_36335_().m_41519_(serverPlayer.m_21205_().m_41720_())) return InteractionResult.PASS;
        InteractionResultHolder<ItemStack> r = serverPlayer.m_21205_().use(level, serverPlayer, InteractionHand.MAIN_HAND);
        // Unlike the game, creative mode does not restore the stack's count after use.
        serverPlayer.m_21008_(InteractionHand.MAIN_HAND, r.object());
        return r.result();
    }

    /** The player right-clicks an entity (a server entity or the client twin the player sees). */
    public InteractionResult rightClickEntity(Entity target) {
        Entity e = target.m_9236_().m_5776_() ? level.m_6815_(target.m_19879_()) : target;
        return e == null ? InteractionResult.PASS : serverPlayer.interactOn(e, InteractionHand.MAIN_HAND);
    }

    /** What each level holds, for the launcher's tick lines. */
    public String describe() {
        StringBuilder sb = new StringBuilder();
        for (ServerLevel l : server.m_129785_()) sb.append(l.m_46472_().m_135782_().m_135815_()).append(' ').append(Launcher.entities(l)).append("; ");
        return sb.append("client ").append(Launcher.entities(clientLevel)).toString();
    }

    /** Stops the server: the stopping event, the world saved (levels, entities, player), levels unloaded, client emptied. */
    public void stop() throws IOException {
        MinecraftForge.EVENT_BUS.post(new ServerStoppingEvent(server));
        serverPlayer.closeContainer();
        server.saveAll();
        NbtIo.write(serverPlayer.m_20240_(new CompoundTag()), playerFile);
        MinecraftForge.EVENT_BUS.post(new LevelEvent.Unload());
        for (ServerLevel l : server.m_129785_()) MinecraftForge.EVENT_BUS.post(new LevelEvent.Unload());
        Minecraft mc = Minecraft.m_91087_();
        mc.setScreen(null);
        mc.f_91073_ = null;
        mc.f_91074_ = null;
        FakePlayerFactory.unloadAll();
        ServerLifecycleHooks.setCurrentServer(null);
    }
}
