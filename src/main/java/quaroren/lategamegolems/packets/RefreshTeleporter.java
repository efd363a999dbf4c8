/*
 * Payload-free signal packet; decode reads nothing and returns a new instance.
 */
package quaroren.lategamegolems.packets;

import net.minecraft.network.FriendlyByteBuf;

public record RefreshTeleporter() {
    public void encode(FriendlyByteBuf friendlyByteBuf) {}

    public static RefreshTeleporter decode(FriendlyByteBuf friendlyByteBuf) {
        return new RefreshTeleporter();
    }
}
