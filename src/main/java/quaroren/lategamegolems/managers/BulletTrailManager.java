/*
 * Keeps one static list of trails; each tick call advances every trail once and drops the ones
 * that are expired.
 */
package quaroren.lategamegolems.managers;

import java.util.ArrayList;
import java.util.List;

import quaroren.lategamegolems.effects.BulletTrail;

public class BulletTrailManager {

    private static final List<BulletTrail> BULLET_TRAILS = new ArrayList<>();

    public static void addBulletTrail(BulletTrail laser) {
        BULLET_TRAILS.add(laser);
    }

    public static List<BulletTrail> getActiveBulletTrails() {
        // Returns the live list itself, not a copy.
        return BULLET_TRAILS;
    }

    public static void tick() {
        BULLET_TRAILS.removeIf(laser -> {
            laser.tick();
            return laser.isExpired();
        });
    }
}
