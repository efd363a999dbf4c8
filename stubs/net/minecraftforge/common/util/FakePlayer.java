// Stand-in of Forge for running the mod here, not the real one.
package net.minecraftforge.common.util;

import java.util.UUID;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

/** A server player with no client and not in the player list, used where game code wants a player. */
public class FakePlayer extends ServerPlayer {
    /**
     * This stub overrides nothing. Forge's fake player is invulnerable and skips ticking and chat
     * messages.
     */
    public FakePlayer(ServerLevel level, UUID uuid, String name) {
        super(level, uuid, name);
    }
}
