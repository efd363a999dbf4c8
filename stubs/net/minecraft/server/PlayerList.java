// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import javax.annotation.Nullable;
import net.minecraft.server.level.ServerPlayer;

/** The players on the server. */
public class PlayerList {
    private final List<ServerPlayer> players = new ArrayList<>();

    /**
     * Returns a copy here; Minecraft returns its live list.
     */
    public List<ServerPlayer> m_11314_() { return List.copyOf(players); } // getPlayers
    public int getPlayerCount() { return players.size(); }
    public void addPlayer(ServerPlayer player) { if (!players.contains(player)) players.add(player); }
    public void removePlayer(ServerPlayer player) { players.remove(player); }

    @Nullable
    public ServerPlayer getPlayer(UUID id) {
        for (ServerPlayer p : players) if (p.m_20148_().equals(id)) return p;
        return null;
    }
}
