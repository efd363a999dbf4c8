// Stand-in of Forge for running the mod here, not the real one.
package net.minecraftforge.network;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.eventbus.api.Event;

public class NetworkEvent extends Event {
    /** What a message handler knows about the message it handles. */
    public static class Context {
        private final NetworkDirection direction;
        private final ServerPlayer sender;
        private final List<Runnable> work = new ArrayList<>();

        public Context(NetworkDirection direction, @Nullable ServerPlayer sender) {
            this.direction = direction;
            this.sender = sender;
        }

        public NetworkDirection getDirection() {
            return direction;
        }

        /** The player who sent a server-bound message; null on the client. */
        @Nullable
        public ServerPlayer getSender() {
            return sender;
        }

        /** Runs work on the receiving side's main thread, right after the handler returns. */
        public CompletableFuture<Void> enqueueWork(Runnable runnable) {
            // Forge runs it at once when already on the main thread; here it waits for runWork.
            CompletableFuture<Void> f = new CompletableFuture<>();
            work.add(() -> {
                runnable.run();
                f.complete(null);
            });
            return f;
        }

        /** Nothing here reads whether a packet was handled. */
        public void setPacketHandled(boolean packetHandled) {
        }

        /** Stand-in internal: runs the enqueued work in order (work enqueued meanwhile too). */
        public void runWork() {
            while (!work.isEmpty()) work.remove(0).run();
        }
    }
}
