// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.server.level;

import java.util.OptionalInt;
import java.util.UUID;

import javax.annotation.Nullable;

import io.netty.buffer.Unpooled;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerContainerEvent;
import net.minecraftforge.network.NetworkHooks;

/** The server's player: opens menus by id, keeps its respawn point. */
public class ServerPlayer extends Player {
    private int containerCounter;
    @Nullable
    private BlockPos respawnPosition;
    private ResourceKey<Level> respawnDimension = Level.f_46428_;

    public ServerPlayer(ServerLevel level, UUID uuid, String name) {
        super(level, uuid, name);
    }

    /** The next menu id (1 to 100, round). */
    public int nextContainerCounter() {
        containerCounter = containerCounter % 100 + 1;
        return containerCounter;
    }

    /** openMenu: opens the provider's menu on the server, then on this player's client (no extra data, as vanilla menus have none). */
    public OptionalInt m_5893_(@Nullable MenuProvider provider) {
        OptionalInt id = openServerMenu(provider);
        if (id.isPresent()) NetworkHooks.openClientMenu(this, f_36096_, provider.m_5446_(), new FriendlyByteBuf(Unpooled.buffer()));
        return id;
    }

    /** Stand-in internal: closes the open menu, builds the provider's menu with a fresh id and posts Forge's open event. */
    public OptionalInt openServerMenu(@Nullable MenuProvider provider) {
        if (provider == null) {
            return OptionalInt.empty();
        }
        if (f_36096_ != f_36095_) {
            closeContainer();
        }
        int id = nextContainerCounter();
        AbstractContainerMenu menu = provider.m_7208_(id, m_150109_(), this);
        // Minecraft also shows spectators a message here.
        if (menu == null) {
            return OptionalInt.empty();
        }
        // Minecraft also starts syncing the menu to the client here.
        f_36096_ = menu;
        MinecraftForge.EVENT_BUS.post(new PlayerContainerEvent.Open(this, menu));
        return OptionalInt.of(id);
    }

    @Nullable
    public BlockPos m_8961_() { // getRespawnPosition
        return respawnPosition;
    }

    public ResourceKey<Level> m_8963_() { // getRespawnDimension
        return respawnDimension;
    }

    /** The angle is the facing after a respawn; respawns here keep the player's own. */
    public void setRespawnPosition(ResourceKey<Level> dimension, @Nullable BlockPos pos, float angle) {
        // The angle is dropped here; Minecraft stores it.
        this.respawnDimension = dimension;
        this.respawnPosition = pos;
    }
}
