/*
 * Carries a laser's start and end points, id, lifetime in ticks and scale across the network.
 * decode must read the fields in exactly the order encode writes them.
 */
package quaroren.lategamegolems.packets;

import net.minecraft.network.FriendlyByteBuf;

import org.joml.Vector3f;

public record AddLaserPacket(Vector3f start, Vector3f end, String id, int lifeTicks, float scale) {

    public void encode(FriendlyByteBuf friendlyByteBuf) {
        friendlyByteBuf.m_269582_(start);
        friendlyByteBuf.m_269582_(end);
        friendlyByteBuf.m_130070_(id);
        friendlyByteBuf.writeInt(lifeTicks);
        friendlyByteBuf.writeFloat(scale);
    }

    public static AddLaserPacket decode(FriendlyByteBuf friendlyByteBuf) {
        // Java evaluates arguments left to right, so the two vector reads yield start and then
        // end.
        return new AddLaserPacket(friendlyByteBuf.m_269394_(), friendlyByteBuf.m_269394_(), friendlyByteBuf.m_130277_(), friendlyByteBuf.readInt(), friendlyByteBuf.readFloat());
    }
}
