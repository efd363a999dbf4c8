// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;

/** A turn about the vertical axis. */
public enum Rotation {
    NONE, CLOCKWISE_90, CLOCKWISE_180, COUNTERCLOCKWISE_90;

    public Direction m_55954_(Direction d) { // rotate
        return switch (this) {
            case NONE -> d;
            case CLOCKWISE_90 -> d.clockWise();
            case CLOCKWISE_180 -> d.clockWise().clockWise();
            case COUNTERCLOCKWISE_90 -> d.counterClockWise();
        };
    }
}
