/*
 * Immutable pair of a Vec3 item offset and a float speed.
 */
package quaroren.lategamegolems.entities.base.helper;

import net.minecraft.world.phys.Vec3;

public record ItemOffsets(Vec3 itemOffset, float speed) {
}
