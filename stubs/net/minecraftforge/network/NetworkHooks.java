// Stand-in of Forge for running the mod here, not the real one.
package net.minecraftforge.network;

import java.util.OptionalInt;
import java.util.function.Consumer;

import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerSynchronizer;
import net.minecraft.world.item.ItemStack;

public class NetworkHooks {
    /**
     * Opens a menu: the server menu comes from the provider (ServerPlayer.openMenu), extraDataWriter fills a
     * buffer, and the client of that player builds its menu from the buffer and opens the screen.
     */
    public static void openScreen(ServerPlayer player, MenuProvider containerSupplier, Consumer<FriendlyByteBuf> extraDataWriter) {
        if (player.m_9236_().f_46443_) return;
        OptionalInt id = player.openServerMenu(containerSupplier);
        if (id.isEmpty()) return;
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        extraDataWriter.accept(buf);
        // Forge throws when the extra data buffer is too large for one packet; this stub passes
        // any buffer on unchecked.
        openClientMenu(player, player.f_36096_, containerSupplier.m_5446_(), buf);
    }

    /**
     * Stand-in internal: on the client playing as this server player (if any), builds the client twin of
     * serverMenu through its MenuType's factory from the extra data, opens its screen, and links the server
     * menu so that its changes reach the twin.
     */
    public static AbstractContainerMenu openClientMenu(ServerPlayer player, AbstractContainerMenu serverMenu, Component title, FriendlyByteBuf extraData) {
        LocalPlayer local = Minecraft.m_91087_().f_91074_;
        if (local == null || !local.m_20148_().equals(player.m_20148_())) return null;
        AbstractContainerMenu clientMenu = serverMenu.getType().create(serverMenu.containerId, local.m_150109_(), extraData);
        if (MenuScreens.open(serverMenu.getType(), clientMenu, title) == null) local.f_36096_ = clientMenu;
        link(serverMenu, clientMenu);
        return clientMenu;
    }

    /** Stand-in internal: the server menu's changes (slots, carried stack, data slots) reach the client menu from now on. */
    public static void link(AbstractContainerMenu serverMenu, AbstractContainerMenu clientMenu) {
        serverMenu.setSynchronizer(new ContainerSynchronizer() {
            @Override
            public void sendSlotChange(AbstractContainerMenu menu, int slotIndex, ItemStack stack) {
                clientMenu.setItem(slotIndex, stack);
            }

            @Override
            public void sendCarriedChange(AbstractContainerMenu menu, ItemStack stack) {
                clientMenu.setCarried(stack);
            }

            @Override
            public void sendDataChange(AbstractContainerMenu menu, int dataSlotIndex, int value) {
                clientMenu.setData(dataSlotIndex, value);
            }
        });
    }
}
