/*
 * Pairs a bullet entry with a mutable remainingDelay counter, which starts at the entry's delay()
 * value when the queued bullet is created.
 */
package quaroren.lategamegolems.entities.base.helper;

import quaroren.lategamegolems.data.ItemData;

public class QueuedBullet {
    public int remainingDelay;
    public final ItemData.BulletEntry bullet;

    public QueuedBullet(ItemData.BulletEntry bullet) {
        this.bullet = bullet;
        this.remainingDelay = bullet.delay();
    }
}
