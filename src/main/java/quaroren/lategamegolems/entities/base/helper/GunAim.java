/*
 * Immutable value holding a barrel position together with pitch and yaw angles.
 */
package quaroren.lategamegolems.entities.base.helper;

import net.minecraft.world.phys.Vec3;

public record GunAim(Vec3 barrelPos, float pitch, float yaw) {
}
