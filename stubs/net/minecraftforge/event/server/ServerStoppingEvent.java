// Stand-in of Forge for running the mod here, not the real one.
package net.minecraftforge.event.server;

import net.minecraft.server.MinecraftServer;

/** Posted on the game bus when the server is stopping. */
public class ServerStoppingEvent extends ServerLifecycleEvent {
    public ServerStoppingEvent(MinecraftServer server) {
        super(server);
    }
}
