package quaroren.lategamegolems.effects;

import org.joml.Vector3f;

public record BulletTrail (
        float distance,
        float pitch,
        float yaw,
        Vector3f start,
        Vector3f end,
        int lifetime

) {
    private static int remainingTicks = 0;
    /**
     * The counter starts at lifetime, so a lifetime of 3 expires after three tick calls.
     */
    public BulletTrail {
        remainingTicks = lifetime;
    }

    public void tick() {
        --remainingTicks;
    }

    /**
     * Zero or negative counts as expired.
     */
    public boolean isExpired() {
        return remainingTicks <= 0;
    }


    public int remainingTicks() {
        return remainingTicks;
    }

}
