/*
 * Builds the reinforcement in two steps: the golem is converted with m_21406_, which returns the
 * mob whose rotations are then set from values read beforehand, and that mob becomes the anchor
 * for every spawned entity.
 */
package quaroren.lategamegolems.abilities.death_process;

import quaroren.lategamegolems.abilities.GolemAbility;
import quaroren.lategamegolems.entities.base.AbstractLGGEntity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.animal.SnowGolem;

/* Converts the golem into a vanilla iron golem and spawns
   one more golem of that type and three snow golems around it.
 */
public class ReinforcementAbility extends GolemAbility {
    @Override
    public void onDead(AbstractLGGEntity entity, float currentAbilityCooldownPercent) {
        float yBodyRot = entity.f_20883_;  // body rotation
        float yBodyRotO = entity.f_20884_; // previous tick body rotation
        float yrot = entity.m_146908_();

        Mob mob = entity.m_21406_(EntityType.f_20460_, false);
        mob.m_146922_(yrot);
        mob.m_5618_(yBodyRot);
        mob.f_20884_ = yBodyRotO;

        // Created from the converted mob's own type, so the second golem matches it; each new
        // entity is placed at the mob with m_20359_ and then moved to the centre of a neighbouring
        // block.
        Mob golem = (Mob) mob.m_6095_().m_20615_(entity.m_9236_());
        golem.m_20359_(mob);
        golem.m_146884_(golem.m_20097_().m_7918_(1,1,1).m_252807_());

        entity.m_9236_().m_7967_(golem);

        Mob snow = new SnowGolem(EntityType.f_20528_, entity.m_9236_());
        snow.m_20359_(mob);
        // Offsets (1,1,1), (0,1,1), (1,1,0) and (0,1,-1) give each spawn a different block one
        // level up, so no two share a spot.
        snow.m_146884_(snow.m_20097_().m_7918_(0,1,1).m_252807_());
        entity.m_9236_().m_7967_(snow);

        snow = new SnowGolem(EntityType.f_20528_, entity.m_9236_());
        snow.m_20359_(mob);
        snow.m_146884_(snow.m_20097_().m_7918_(1,1,0).m_252807_());
        entity.m_9236_().m_7967_(snow);

        snow = new SnowGolem(EntityType.f_20528_, entity.m_9236_());
        snow.m_20359_(mob);
        snow.m_146884_(snow.m_20097_().m_7918_(0,1,-1).m_252807_());
        entity.m_9236_().m_7967_(snow);
    }
}
