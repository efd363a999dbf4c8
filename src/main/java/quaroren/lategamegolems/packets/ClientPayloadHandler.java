/*
 * Handles laser packets on the client by queuing work onto the main game thread. For an add, it
 * turns the two endpoints into a distance and two angles, then hands everything to LaserManager.
 * The remove handler only queues a LaserManager tick.
 */
package quaroren.lategamegolems.packets;

import java.util.function.Supplier;

import quaroren.lategamegolems.effects.ClientLaser;
import quaroren.lategamegolems.managers.LaserManager;

import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkEvent;

public class ClientPayloadHandler {
    public static void handleDataOnMain(AddLaserPacket massage, Supplier<NetworkEvent.Context> ctx) {
        // enqueueWork defers the body to the main thread, where LaserManager's list is also
        // ticked.
        ctx.get().enqueueWork(() -> {
            Vec3 start = new Vec3(massage.start()); // turns a vector3f into a vec3
            Vec3 end = new Vec3(massage.end());

            float distance = (float) start.m_82554_(end);

            Vec3 direction = end.m_82546_(start);
            direction = direction.m_82541_(); // acos/atan2 below expect a unit-length direction

            // acos of y measures from the +Y axis: straight up gives 0, level gives π/2, straight
            // down gives π.
            float pitchRadians = (float) Math.acos(direction.f_82480_);
            // atan2(z, x) measures from +X toward +Z; subtracting it from π/2 re-bases it, so
            // direction (0,0,1) gives yaw 0 and (1,0,0) gives 90.
            float yawRadians = (float) Math.atan2(direction.f_82481_, direction.f_82479_);

            // convert both angles to degrees
            yawRadians = (((float) (Math.PI/2)) - yawRadians) * 57.29577951308232286464772187173366546630859375f;
            pitchRadians = pitchRadians*57.29577951308232286464772187173366546630859375f;

            LaserManager.addLaser(new ClientLaser(distance,pitchRadians,yawRadians, massage.start(), massage.end(), massage.lifeTicks(), massage.id(), massage.scale()));
        });
    }

    public static void handleDataOnMain(RemoveLaserPacket addLaserPacket, Supplier<NetworkEvent.Context> contextSupplier) {
        contextSupplier.get().enqueueWork(LaserManager::tick);
    }
}
