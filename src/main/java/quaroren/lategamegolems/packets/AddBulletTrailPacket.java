/*
 * Carries a trail's start point, end point and lifetime over the network. encode puts the six
 * coordinates into a compound tag under fixed keys, passes the tag to the buffer and then writes
 * the lifetime as an int. decode reads the tag, rebuilds both vectors from those keys and then
 * reads the int.
 */
package quaroren.lategamegolems.packets;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;

import org.joml.Vector3f;

public record AddBulletTrailPacket(
        Vector3f start,
        Vector3f end,
        int lifeTicks
) {

    public void encode(FriendlyByteBuf friendlyByteBuf) {
        CompoundTag compoundTag = new CompoundTag();
        compoundTag.m_128350_("startX", this.start.x());
        compoundTag.m_128350_("startY", this.start.y());
        compoundTag.m_128350_("startZ", this.start.z());
        compoundTag.m_128350_("endX", this.end.x());
        compoundTag.m_128350_("endY", this.end.y());
        compoundTag.m_128350_("endZ", this.end.z());
        friendlyByteBuf.m_130079_(compoundTag);
        // Written after the tag, because decode reads the tag first and the int last.
        friendlyByteBuf.writeInt(this.lifeTicks);
    }

    public static AddBulletTrailPacket decode(FriendlyByteBuf friendlyByteBuf) {
        var compoundTag = friendlyByteBuf.m_130260_();
        var startX = compoundTag.m_128457_("startX");
        var startY = compoundTag.m_128457_("startY");
        var startZ = compoundTag.m_128457_("startZ");
        var start = new Vector3f(startX, startY, startZ);

        var endX = compoundTag.m_128457_("endX");
        var endY = compoundTag.m_128457_("endY");
        var endZ = compoundTag.m_128457_("endZ");
        var end = new Vector3f(endX, endY, endZ);

        // readInt runs after the tag has been read, which keeps the order encode used.
        return new AddBulletTrailPacket(start, end, friendlyByteBuf.readInt());
    }
}
