/*
 * Sets up and uses the mod's network channel. register must run before any send, because it
 * creates the channel that the send helpers use. Each add call gives its packet type the next
 * index. The two registration lists therefore depend on order, and both sides must register the
 * same types in the same order to agree on indices. Each handler only receives the message and
 * context; the wrapper marks the packet handled after the handler returns. Sending offers three
 * targets: the server, every player, or players in one dimension.
 */
package quaroren.lategamegolems.packets;

import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * The mod's one network channel. AddBulletTrailPacket is not registered: nothing handles it.
 */
public class Packets {
    /**
     * Client and server must both report "1"; any other version fails both checks given to the
     * channel.
     */
    private static final String PROTOCOL_VERSION = "1";
    /**
     * Null until register runs; all three send helpers use it.
     */
    private static SimpleChannel INSTANCE;
    /**
     * Counts up across add calls, so the first packet gets 0 and each later one the next number.
     */
    private static int id = 0;

    public static void register() {
        INSTANCE = NetworkRegistry.newSimpleChannel(ResourceLocation.fromNamespaceAndPath("lategamegolems", "main"),
                () -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);

        // client bound
        add(AddLaserPacket.class, NetworkDirection.PLAY_TO_CLIENT, AddLaserPacket::encode, AddLaserPacket::decode, ClientPayloadHandler::handleDataOnMain);
        add(RemoveLaserPacket.class, NetworkDirection.PLAY_TO_CLIENT, RemoveLaserPacket::encode, RemoveLaserPacket::decode, ClientPayloadHandler::handleDataOnMain);

        // server bound
        add(RefreshTeleporter.class, NetworkDirection.PLAY_TO_SERVER, RefreshTeleporter::encode, RefreshTeleporter::decode, ServerPayloadHandler::handleDataOnMain);
        add(SwitchTabPacket.class, NetworkDirection.PLAY_TO_SERVER, SwitchTabPacket::encode, SwitchTabPacket::decode, ServerPayloadHandler::handleDataOnMain);
        add(ClearUpgradeColorAndArmorPacket.class, NetworkDirection.PLAY_TO_SERVER, ClearUpgradeColorAndArmorPacket::encode, ClearUpgradeColorAndArmorPacket::decode, ServerPayloadHandler::handleDataOnMain);
        add(ApplyUpdatedUpgrade.class, NetworkDirection.PLAY_TO_SERVER, ApplyUpdatedUpgrade::encode, ApplyUpdatedUpgrade::decode, ServerPayloadHandler::handleDataOnMain);
    }

    /** The handlers only enqueue their work, so the packet is marked handled here. */
    private static <M> void add(Class<M> type, NetworkDirection direction, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                                BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        INSTANCE.messageBuilder(type, id++, direction)
                .encoder(encoder)
                .decoder(decoder)
                .consumerNetworkThread((msg, ctx) -> {
                    handler.accept(msg, ctx);
                    // Runs after the handler returns, whatever the handler did with the message.
                    ctx.get().setPacketHandled(true);
                })
                .add();
    }

    public static <MSG> void sendToServer(MSG message) {
        INSTANCE.sendToServer(message);
    }

    public static <MSG> void sendToAllPlayer(MSG message) {
        // Reaches every connected player whatever their dimension.
        INSTANCE.send(PacketDistributor.ALL.noArg(), message);
    }

    public static <MSG> void sendToAllPlayerOfSameDimension(ServerLevel level, MSG message) {
        // The dimension key is read from the level when the message is sent, so only players in
        // that dimension receive it.
        INSTANCE.send(PacketDistributor.DIMENSION.with(level::m_46472_), message);
    }
}
