/*
 * Holds one client-side beam: its geometry, identifier, scale and remaining life. The countdown
 * starts at the lifetime and drops by one on each tick call. The beam counts as expired once it
 * reaches zero or below.
 */
package quaroren.lategamegolems.effects;

import org.joml.Vector3f;

/**
 * A beam on the client, counting its own ticks down from lifetime.
 */
public final class ClientLaser {
    private final float distance;
    private final float pitch;
    private final float yaw;
    private final Vector3f start;
    private final Vector3f end;
    private final int lifetime;
    private final String id;
    private final float scale;
    private int remainingTicks;

    public ClientLaser(float distance, float pitch, float yaw, Vector3f start, Vector3f end, int lifetime, String id, float scale) {
        this.distance = distance;
        this.pitch = pitch;
        this.yaw = yaw;
        this.start = start;
        this.end = end;
        this.lifetime = lifetime;
        this.id = id;
        this.scale = scale;
        // The countdown starts full. For example, a lifetime of 3 expires after three tick calls,
        // and a lifetime of 0 is expired at once.
        this.remainingTicks = lifetime;
    }

    public void tick() {
        // Nothing stops the count below zero, and isExpired stays true from then on.
        --remainingTicks;
    }

    public boolean isExpired() {
        return remainingTicks <= 0;
    }

    public float distance() { return distance; }
    public float pitch() { return pitch; }
    public float yaw() { return yaw; }
    /**
     * The start and end vectors are returned as the same objects the laser holds, so changing them
     * changes the laser.
     */
    public Vector3f start() { return start; }
    public Vector3f end() { return end; }
    public int lifetime() { return lifetime; }
    public String id() { return id; }
    public float scale() { return scale; }
    public int remainingTicks() { return remainingTicks; }
}
