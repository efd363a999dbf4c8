/*
 * Payload-free signal packet: encode writes nothing, and decode returns a fresh instance.
 */
package quaroren.lategamegolems.packets;

import net.minecraft.network.FriendlyByteBuf;

public record ClearUpgradeColorAndArmorPacket() {
    public void encode(FriendlyByteBuf friendlyByteBuf) {}

    public static ClearUpgradeColorAndArmorPacket decode(FriendlyByteBuf friendlyByteBuf) {
        return new ClearUpgradeColorAndArmorPacket();
    }
}
