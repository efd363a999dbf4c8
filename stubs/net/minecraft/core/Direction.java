// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.core;

/** The six directions; horizontal ones have a 2D index 0..3 (south, west, north, east). */
public enum Direction {
    DOWN(0, -1, 0, -1), UP(0, 1, 0, -1), NORTH(0, 0, -1, 2), SOUTH(0, 0, 1, 0), WEST(-1, 0, 0, 1), EAST(1, 0, 0, 3);

    private static final Direction[] BY_2D = {SOUTH, WEST, NORTH, EAST};
    private final int stepX, stepY, stepZ, data2d;

    Direction(int sx, int sy, int sz, int data2d) { stepX = sx; stepY = sy; stepZ = sz; this.data2d = data2d; }

    public int stepX() { return stepX; }
    public int stepY() { return stepY; }
    public int stepZ() { return stepZ; }
    public boolean isHorizontal() { return data2d >= 0; }

    public Direction m_122424_() { // getOpposite
        return switch (this) { case DOWN -> UP; case UP -> DOWN; case NORTH -> SOUTH; case SOUTH -> NORTH; case WEST -> EAST; case EAST -> WEST; };
    }

    /**
     * Up and down come back unchanged here; Minecraft throws IllegalStateException.
     */
    public Direction clockWise() { return isHorizontal() ? BY_2D[(data2d + 1) & 3] : this; }
    public Direction counterClockWise() { return isHorizontal() ? BY_2D[(data2d + 3) & 3] : this; }

    public static Direction from2DDataValue(int i) { return BY_2D[Math.floorMod(i, 4)]; }

    /** The horizontal direction an entity with this yaw (degrees) faces. */
    public static Direction fromYRot(double yRot) { return from2DDataValue((int) Math.floor(yRot / 90.0 + 0.5)); }

    /** The direction closest to the vector. */
    public static Direction getNearest(double x, double y, double z) {
        Direction best = NORTH;
        // A zero vector gives DOWN here; Minecraft starts from Float.MIN_VALUE, so it gives NORTH.
        double bestDot = Double.NEGATIVE_INFINITY;
        for (Direction d : values()) {
            double dot = x * d.stepX + y * d.stepY + z * d.stepZ;
            if (dot > bestDot) { bestDot = dot; best = d; }
        }
        return best;
    }

    public String getName() { return name().toLowerCase(java.util.Locale.ROOT); }

    @Override
    public String toString() { return getName(); }
}
