package quaroren.lategamegolems.abilities.death_process;

import quaroren.lategamegolems.abilities.GolemAbility;
import quaroren.lategamegolems.entities.base.AbstractLGGEntity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;

/*
 * Sets current entity to a vanilla "Iron Golem" instance
 */
public class DownGradeAbility extends GolemAbility {
    @Override
    public void onDead(AbstractLGGEntity entity, float currentAbilityCooldownPercent) {
        // Rotations are read before the replacement mob is created, then copied onto it so it
        // faces the same way.
        float yBodyRot = entity.f_20883_;  // body rotation
        float yBodyRotO = entity.f_20884_; // previous tick body rotation
        float yrot = entity.m_146908_();

        Mob mob = entity.m_21406_(EntityType.f_20460_, false);
        mob.m_146922_(yrot);
        mob.m_5618_(yBodyRot);
        mob.f_20884_ = yBodyRotO;
    }
}
