package quaroren.lategamegolems.abilities.upgrade;

import quaroren.lategamegolems.abilities.GolemAbility;
import quaroren.lategamegolems.entities.base.AbstractLGGEntity;
import quaroren.lategamegolems.entities.base.helper.LGGUtils;

import net.minecraft.world.level.Level;

/**
 * Fire immune; in the Nether it also clears lava and fire within 8 blocks, up to 64 blocks per
 * check.
 */
public class FireFighterAbility extends GolemAbility {
    @Override
    public boolean tick(AbstractLGGEntity entity) {
        // Other dimensions do nothing and report false.
        if (entity.m_9236_().m_46472_() == Level.NETHER) {
            return LGGUtils.removeLavaInRadius(entity.m_9236_(), entity.m_20183_(), 8, 8, 64);
        }
        return false;
    }

    @Override
    public boolean isFireImmune() {
        // Holds in every dimension, not only in the Nether.
        return true;
    }
}
