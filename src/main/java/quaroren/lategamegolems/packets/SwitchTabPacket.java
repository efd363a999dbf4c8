/*
 * Sends a single tab index as a four-byte int, which decode reads back in the same encoding.
 */
package quaroren.lategamegolems.packets;

import net.minecraft.network.FriendlyByteBuf;

public record SwitchTabPacket(int tab) { // tab = tab index as int
    public void encode(FriendlyByteBuf friendlyByteBuf) {
        friendlyByteBuf.writeInt(tab);
    }

    public static SwitchTabPacket decode(FriendlyByteBuf friendlyByteBuf) {
        return new SwitchTabPacket(friendlyByteBuf.readInt());
    }
}
