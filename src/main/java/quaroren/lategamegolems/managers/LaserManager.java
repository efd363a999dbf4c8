/*
 * Keeps a static list of client lasers. Handlers add lasers, tick advances each one and drops
 * those that have expired, and getActiveLasers returns the live list itself.
 */
package quaroren.lategamegolems.managers;

import java.util.ArrayList;
import java.util.List;

import quaroren.lategamegolems.effects.ClientLaser;

public class LaserManager {
    private static final List<ClientLaser> LASERS_LIST = new ArrayList<>();
    public static void addLaser(ClientLaser clientLaser) {
        LASERS_LIST.add(clientLaser);
    }
    public static List<ClientLaser> getActiveLasers() {
        return LASERS_LIST;
    }
    public static void tick() {
        // Each laser ticks before its expiry check, so it is removed in the same pass that expires
        // it.
        LASERS_LIST.removeIf(clientLaser -> {
            clientLaser.tick();
            return clientLaser.isExpired();
        });
    }
}
