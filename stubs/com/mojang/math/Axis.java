// Stand-in of Minecraft for running the mod here, not the real one.
package com.mojang.math;

import org.joml.Quaternionf;

/** A rotation axis that makes JOML quaternions. */
@FunctionalInterface
public interface Axis {
    Axis f_252495_ = rad -> new Quaternionf().rotationAxis(rad, -1, 0, 0); // XN
    Axis f_252529_ = rad -> new Quaternionf().rotationAxis(rad, 1, 0, 0); // XP
    Axis f_252436_ = rad -> new Quaternionf().rotationAxis(rad, 0, 1, 0); // YP
    Axis f_252403_ = rad -> new Quaternionf().rotationAxis(rad, 0, 0, 1); // ZP

    Quaternionf rotation(float radians);

    default Quaternionf m_252977_(float degrees) { return rotation(degrees * ((float) Math.PI / 180F)); } // rotationDegrees

}
