/*
 * Holds a trail's shape and counts its life down in ticks. The count lives in a static identity
 * map, not a field, so two trails with equal values are still tracked apart.
 */
package quaroren.lategamegolems.effects;

import org.joml.Vector3f;

import java.util.IdentityHashMap;
import java.util.Map;

public record BulletTrail (
        float distance,
        float pitch,
        float yaw,
        Vector3f start,
        Vector3f end,
        int lifetime

) {
    private static final Map<BulletTrail, Integer> remainingTicks = new IdentityHashMap<>();
    public BulletTrail {
        remainingTicks.put(this, lifetime);
    }

    public void tick() {
        Integer left = remainingTicks.get(this);
        if (left == null) {
            return;
        }
        // For a lifetime of 2, the first tick stores 1 and the second removes the entry, so the
        // trail reads as expired.
        if (left - 1 <= 0) {
            remainingTicks.remove(this);
        } else {
            remainingTicks.put(this, left - 1);
        }
    }

    public boolean isExpired() {
        return remainingTicks() <= 0;
    }


    public int remainingTicks() {
        Integer left = remainingTicks.get(this);
        return left == null ? 0 : left;
    }

}
