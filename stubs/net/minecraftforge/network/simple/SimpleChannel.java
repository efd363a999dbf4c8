// Stand-in of Forge for running the mod here, not the real one.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;

/**
 * A channel of indexed message types. Sending encodes the message into a buffer and queues it;
 * NetworkRegistry.deliver() decodes it on the other side and calls the handler.
 */
public class SimpleChannel {
    private final ResourceLocation name;
    private final Map<Integer, MessageHandler<?>> byIndex = new HashMap<>();
    private final Map<Class<?>, MessageHandler<?>> byType = new HashMap<>();

    public SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    public ResourceLocation getName() {
        return name;
    }

    /** Stand-in internal: how many messages are registered. */
    public int messageCount() {
        return byIndex.size();
    }

    private record MessageHandler<M>(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
            BiConsumer<M, Supplier<NetworkEvent.Context>> consumer, NetworkDirection direction) {
    }

    private <M> void registerMessage(int index, Class<M> messageType, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
            BiConsumer<M, Supplier<NetworkEvent.Context>> messageConsumer, NetworkDirection networkDirection) {
        if (byIndex.containsKey(index)) throw new IllegalArgumentException("Duplicate message index " + index + " on channel " + name);
        if (byType.containsKey(messageType)) throw new IllegalArgumentException("Message " + messageType.getName() + " registered twice on channel " + name);
        MessageHandler<M> h = new MessageHandler<>(index, messageType, encoder, decoder, messageConsumer, networkDirection);
        byIndex.put(index, h);
        byType.put(messageType, h);
    }

    /**
     * Unlike Forge, which also has a messageBuilder without a direction, every message here is
     * bound to one direction, and handle() drops it if it arrives going the other way.
     */
    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int id, NetworkDirection direction) {
        return new MessageBuilder<>(this, type, id, direction);
    }

    /** Sends a message from the client to the server. */
    public <M> void sendToServer(M message) {
        send(PacketDistributor.SERVER.noArg(), message);
    }

    /**
     * Unlike Forge, which writes the message index into the packet, here the index travels to the
     * queue beside the buffer, so the encoded bytes hold only what the encoder writes.
     */
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        MessageHandler<?> h = byType.get(message.getClass());
        if (h == null) throw new IllegalArgumentException("Invalid message " + message.getClass().getName() + " on channel " + name);
        ByteBuf raw = Unpooled.buffer();
        encode(h, message, new FriendlyByteBuf(raw));
        NetworkRegistry.queue(this, h.index(), raw, target);
    }

    @SuppressWarnings("unchecked")
    private static <M> void encode(MessageHandler<M> h, Object message, FriendlyByteBuf buf) {
        h.encoder().accept((M) message, buf);
    }

    /** Stand-in internal: decodes a queued message and runs its handler with the given context. */
    public void handle(int index, ByteBuf raw, NetworkEvent.Context context) {
        MessageHandler<?> h = byIndex.get(index);
        if (h.direction() != context.getDirection()) {
            System.err.println("[SimpleChannel " + name + "] dropped " + h.type().getSimpleName() + ": sent " + context.getDirection()
                    + " but registered " + h.direction());
            return;
        }
        run(h, new FriendlyByteBuf(raw), context);
    }

    /**
     * Unlike Forge, the handler runs on whatever thread calls NetworkRegistry.deliver(). Any work
     * it enqueues runs on that same thread right after the handler returns, not later on the
     * game's main thread.
     */
    private static <M> void run(MessageHandler<M> h, FriendlyByteBuf buf, NetworkEvent.Context context) {
        M msg = h.decoder().apply(buf);
        h.consumer().accept(msg, () -> context);
        context.runWork();
    }

    /** Builds one message type of a channel. */
    public static class MessageBuilder<M> {
        private final SimpleChannel channel;
        private final Class<M> type;
        private final int id;
        private final NetworkDirection direction;
        private BiConsumer<M, FriendlyByteBuf> encoder;
        private Function<FriendlyByteBuf, M> decoder;
        private BiConsumer<M, Supplier<NetworkEvent.Context>> consumer;

        MessageBuilder(SimpleChannel channel, Class<M> type, int id, NetworkDirection direction) {
            this.channel = channel;
            this.type = type;
            this.id = id;
            this.direction = direction;
        }

        public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> encoder) {
            this.encoder = encoder;
            return this;
        }

        public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> decoder) {
            this.decoder = decoder;
            return this;
        }

        /** The handler runs as the message arrives; it enqueues its own work and marks the packet handled. */
        public MessageBuilder<M> consumerNetworkThread(BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
            this.consumer = handler;
            return this;
        }

        public void add() {
            if (encoder == null || decoder == null || consumer == null)
                throw new IllegalStateException("Message " + type.getName() + " needs an encoder, a decoder and a consumer");
            channel.registerMessage(id, type, encoder, decoder, consumer, direction);
        }
    }
}
