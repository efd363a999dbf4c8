package quaroren.lategamegolems.packets;

import net.minecraft.network.FriendlyByteBuf;

/**
 * Sent every server tick; the client ages its beams on it (LaserManager.tick). It removes nothing
 * by itself.
 */
public record RemoveLaserPacket() {
    /**
     * The packet has no fields, so encode writes nothing and decode reads nothing. Its arrival is
     * the whole message.
     */
    public void encode(FriendlyByteBuf friendlyByteBuf) {}

    public static RemoveLaserPacket decode(FriendlyByteBuf friendlyByteBuf) {
        return new RemoveLaserPacket();
    }
}
