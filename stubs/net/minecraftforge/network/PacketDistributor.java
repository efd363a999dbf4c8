// Stand-in of Forge for running the mod here, not the real one.
package net.minecraftforge.network;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraftforge.server.ServerLifecycleHooks;

/** Who a message goes to: with(input) or noArg() gives the PacketTarget for SimpleChannel.send. */
public class PacketDistributor<T> {
    /** One player. */
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>(p -> List.of(p), NetworkDirection.PLAY_TO_CLIENT);
    /** Every player in a dimension. */
    public static final PacketDistributor<ResourceKey<Level>> DIMENSION = new PacketDistributor<>(
            dim -> players(p -> p.m_9236_().m_46472_().equals(dim)), NetworkDirection.PLAY_TO_CLIENT);
    /** Every player. */
    public static final PacketDistributor<Void> ALL = new PacketDistributor<>(v -> players(p -> true), NetworkDirection.PLAY_TO_CLIENT);
    /** The server (client to server). */
    public static final PacketDistributor<Void> SERVER = new PacketDistributor<>(v -> List.of(), NetworkDirection.PLAY_TO_SERVER);

    private final Function<T, List<ServerPlayer>> resolver;
    private final NetworkDirection direction;

    private PacketDistributor(Function<T, List<ServerPlayer>> resolver, NetworkDirection direction) {
        this.resolver = resolver;
        this.direction = direction;
    }

    public PacketTarget with(Supplier<T> input) {
        // The players are listed when the target is made; Forge looks them up only when the
        // message is sent.
        return new PacketTarget(direction, resolver.apply(input.get()));
    }

    public PacketTarget noArg() {
        return new PacketTarget(direction, resolver.apply(null));
    }

    private static List<ServerPlayer> players(java.util.function.Predicate<ServerPlayer> filter) {
        List<ServerPlayer> out = new ArrayList<>();
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server == null) return out;
        for (ServerPlayer p : server.m_6846_().m_11314_()) if (filter.test(p)) out.add(p);
        return out;
    }

    /** A resolved destination: a direction and, for client-bound messages, the players. */
    public static class PacketTarget {
        final NetworkDirection direction;
        final List<ServerPlayer> players;

        PacketTarget(NetworkDirection direction, List<ServerPlayer> players) {
            this.direction = direction;
            this.players = players;
        }
    }
}
