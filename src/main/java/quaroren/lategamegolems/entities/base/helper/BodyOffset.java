/*
 * Fixed offsets for golem body parts, each built once as a Vec3; every right-side entry mirrors
 * its left counterpart by flipping the sign of z.
 */
package quaroren.lategamegolems.entities.base.helper;

import net.minecraft.world.phys.Vec3;

/**
 * Hard code for all Body Part Offsets.
 */
public enum BodyOffset {

    LEFT_ARM(0, 1.890625, -0.578125),
    RIGHT_RIGHT(0, 1.890625, 0.578125),
    RIGHT_RIGHT2(0, 1.890625, 0.578125),

    LEFT_UPPER_BODY(0, 2.3125, -0.625),
    RIGHT_UPPER_BODY(0, 2.3125, 0.625),
    LEFT_BODY(-0.03125, 1.6875, -0.5625),
    RIGHT_BODY(-0.03125, 1.6875, 0.5625);

    public final Vec3 offset;

    BodyOffset(double x, double y, double z) {
        this.offset = new Vec3(x, y, z);
    }
}
