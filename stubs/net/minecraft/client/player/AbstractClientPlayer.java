// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.client.player;

import java.util.UUID;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.player.Player;

/** A player as the client sees it. */
public abstract class AbstractClientPlayer extends Player {
    public AbstractClientPlayer(ClientLevel level, UUID uuid, String name) { super(level, uuid, name); }
}
