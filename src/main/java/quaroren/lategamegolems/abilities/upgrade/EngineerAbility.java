/*
 * Converts nearby iron golems into upgraded golems and seeds each one's storage with random items.
 * Each check handles every iron golem inside the golem's box grown by 4 blocks. A converted golem
 * keeps the facing of the one it replaces. The result is true if at least one golem was converted.
 */
package quaroren.lategamegolems.abilities.upgrade;

import quaroren.lategamegolems.abilities.GolemAbility;
import quaroren.lategamegolems.entities.base.AbstractLGGEntity;
import quaroren.lategamegolems.entities.mob.LGGEntity;
import quaroren.lategamegolems.helper.ChanceEngineItems;
import quaroren.lategamegolems.setup.registers.EntityRegister;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.animal.IronGolem;

/**
 * Off cooldown (40 seconds), turns iron golems within 4 blocks into upgraded golems, as
 * UpgradePackageItem does, each with 0 to 3 rolled items in its storage.
 */
public class EngineerAbility extends GolemAbility {
    @Override
    public boolean tick(AbstractLGGEntity entity) {
        boolean converted = false;
        // The list is fetched before any conversion, so golems created in this loop are not
        // revisited.
        for (IronGolem ironGolem : entity.m_9236_().m_45976_(IronGolem.class, entity.m_20191_().m_82400_(4))) {
            // The body rotation is read before conversion, because the old entity is replaced by
            // the call below.
            float yRot = ironGolem.f_20883_;
            LGGEntity lggEntity = ironGolem.m_21406_(EntityRegister.UPGRADED_GOLEM.get(), false);
            lggEntity.m_146922_(yRot);
            // Head, body and previous rotations are all set to the new yaw, so the golem does not
            // visibly turn on its first frame.
            lggEntity.f_20885_ = lggEntity.f_20883_ = lggEntity.f_19859_ = lggEntity.m_146908_();
            // The bound is exclusive, so 0 to 3 items are rolled. For example, 3 gives three
            // separate rolls.
            int count = entity.m_217043_().m_188503_(4);
            for (int i = 0; i < count; i++) {
                // An empty roll (nothing registered) stashes nothing.
                HarvestOnKillAbility.stash(lggEntity, ChanceEngineItems.getRolledItemStack());
            }
            lggEntity.m_216990_(SoundEvents.f_11671_);
            lggEntity.m_216990_(SoundEvents.f_11998_);
            // Set even when no item was rolled, since the conversion itself counts as acting.
            converted = true;
        }
        return converted;
    }
}
