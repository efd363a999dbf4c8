// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.client.player;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;

/** The player of this client. */
public class LocalPlayer extends AbstractClientPlayer {
    public LocalPlayer(ClientLevel level, UUID uuid, String name) { super(level, uuid, name); }

    /** Closes the open container screen and menu; Minecraft's containerClosedHandler tells the server. */
    @Override
    public void closeContainer() {
        Minecraft mc = Minecraft.m_91087_();
        mc.containerClosedHandler.run();
        f_36096_ = f_36095_;
        mc.setScreen(null);
    }
}
