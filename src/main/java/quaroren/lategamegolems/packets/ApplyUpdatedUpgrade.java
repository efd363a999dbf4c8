/*
 * Wraps one NBT compound tag as a packet payload, written by encode and read back by decode.
 */
package quaroren.lategamegolems.packets;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;

public record ApplyUpdatedUpgrade(CompoundTag upgrade) {
    public void encode(FriendlyByteBuf friendlyByteBuf) {
        friendlyByteBuf.m_130079_(upgrade);
    }

    public static ApplyUpdatedUpgrade decode(FriendlyByteBuf friendlyByteBuf) {
        return new ApplyUpdatedUpgrade(friendlyByteBuf.m_130260_());
    }
}
