// Stand-in of Forge for running the mod here, not the real one.
package net.minecraftforge.network;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.function.Supplier;

import io.netty.buffer.ByteBuf;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.network.simple.SimpleChannel;
import net.minecraftforge.server.ServerLifecycleHooks;

/**
 * Makes channels, and carries their messages between the integrated server and the one client:
 * sent messages wait in a queue until deliver(), which the game loop calls each tick.
 */
public class NetworkRegistry {
    private record Pending(SimpleChannel channel, int index, ByteBuf data, PacketDistributor.PacketTarget target) {
    }

    private static final List<Pending> QUEUE = new ArrayList<>();
    private static final List<SimpleChannel> CHANNELS = new ArrayList<>();

    public static SimpleChannel newSimpleChannel(ResourceLocation name, Supplier<String> networkProtocolVersion,
            Predicate<String> clientAcceptedVersions, Predicate<String> serverAcceptedVersions) {
        String version = networkProtocolVersion.get();
        // Forge compares versions only when the two sides connect; this stub throws at once if the
        // channel refuses its own version.
        if (!clientAcceptedVersions.test(version) || !serverAcceptedVersions.test(version))
            throw new IllegalStateException("Channel " + name + " does not accept its own version " + version);
        SimpleChannel channel = new SimpleChannel(name);
        // Only a repeated name is refused here; Forge also refuses any new channel once channel
        // registration is locked.
        synchronized (CHANNELS) {
            if (CHANNELS.stream().anyMatch(c -> c.getName().equals(name))) throw new IllegalArgumentException("Network channel " + name + " made twice");
            CHANNELS.add(channel);
        }
        return channel;
    }

    /** Stand-in internal: the channels made so far. */
    public static List<SimpleChannel> channels() {
        synchronized (CHANNELS) {
            return List.copyOf(CHANNELS);
        }
    }

    /** Stand-in internal: queues an encoded message. */
    public static void queue(SimpleChannel channel, int index, ByteBuf data, PacketDistributor.PacketTarget target) {
        synchronized (QUEUE) {
            QUEUE.add(new Pending(channel, index, data, target));
        }
    }

    /**
     * Stand-in internal: hands every message queued so far to the other side. Server-bound ones get the
     * server player of the local client as sender; client-bound ones reach the client when its player is
     * among the targets. Messages sent meanwhile wait for the next call.
     */
    public static void deliver() {
        List<Pending> batch;
        synchronized (QUEUE) {
            batch = new ArrayList<>(QUEUE);
            QUEUE.clear();
        }
        for (Pending p : batch) {
            Player local = Minecraft.m_91087_().f_91074_;
            if (p.target().direction == NetworkDirection.PLAY_TO_SERVER) {
                ServerPlayer sender = local == null ? null : serverPlayer(local.m_20148_());
                if (sender == null) continue;
                p.channel().handle(p.index(), p.data(), new NetworkEvent.Context(NetworkDirection.PLAY_TO_SERVER, sender));
            } else {
                if (local == null || p.target().players.stream().noneMatch(sp -> sp.m_20148_().equals(local.m_20148_()))) continue;
                p.channel().handle(p.index(), p.data(), new NetworkEvent.Context(NetworkDirection.PLAY_TO_CLIENT, null));
            }
        }
    }

    private static ServerPlayer serverPlayer(UUID uuid) {
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server == null) return null;
        return server.m_6846_().getPlayer(uuid);
    }
}
