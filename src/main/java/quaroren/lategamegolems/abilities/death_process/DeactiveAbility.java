/*
 * Puts the golem into a deactivated state on death: it passes 20 to m_21153_, sets
 * deactiveInvulTime to 40, calls m_26573_ on m_21573_(), passes an accept-all predicate to
 * m_262460_ on f_21345_ and f_21346_, and clears nearby mobs' references to it. A fall animation
 * id is then picked from where the m_21188_() entity stands relative to the body facing, triggered
 * on the deactivated controller, and written with the DEACTIVATED flag into the m_20088_ data.
 */
package quaroren.lategamegolems.abilities.death_process;

import quaroren.lategamegolems.abilities.GolemAbility;
import quaroren.lategamegolems.entities.base.AbstractLGGEntity;
import quaroren.lategamegolems.entities.base.client.FallSide;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;

public class DeactiveAbility extends GolemAbility {
    @Override
    public void onDead(AbstractLGGEntity abstractLGGEntity, float currentAbilityCooldownPercent) {
        abstractLGGEntity.m_21153_(20);
        abstractLGGEntity.deactiveInvulTime = 40;
        abstractLGGEntity.m_21573_().m_26573_();
        abstractLGGEntity.f_21345_.m_262460_((g) -> true);
        abstractLGGEntity.f_21346_.m_262460_((g) -> true);
        // Searches the bounding box grown by the golem's f_22277_ value; a mob whose m_5448_() or
        // m_21188_() returns the golem gets m_6710_ or m_6703_ called with null respectively.
        for (Mob mob: abstractLGGEntity.m_9236_().m_45976_(Mob.class,abstractLGGEntity.m_20191_().m_82400_(abstractLGGEntity.m_21133_(Attributes.f_22277_)))){
            if(mob.m_5448_() == abstractLGGEntity){
                mob.m_6710_(null);
                mob.m_21561_(false);
            }
            if(mob.m_21188_() == abstractLGGEntity){
                mob.m_6703_(null);
            }
        }

        //change rotation
        abstractLGGEntity.m_146922_(abstractLGGEntity.f_20883_);
        // Gives f_19859_, f_20883_ and f_20885_ one value, so the facing vector below is built
        // from the aligned body rotation.
        abstractLGGEntity.f_19859_ = abstractLGGEntity.f_20883_ = abstractLGGEntity.f_20885_ = abstractLGGEntity.m_146908_();

        String anim_id;
        if(abstractLGGEntity.m_21188_() != null){
            Vec3 targetDir = abstractLGGEntity.m_21188_().m_20182_().m_82546_(abstractLGGEntity.m_20182_()).m_82541_();
            Vec3 facingVec = abstractLGGEntity.m_20171_(0, abstractLGGEntity.f_20883_);
            double dot = facingVec.m_82526_(targetDir);
            Vec3 cross = facingVec.m_82537_(targetDir);
            double crossY = cross.f_82480_;
            FallSide side;
            // cos 50° is about 0.643: an attacker within 50° of the facing gives FRONT, one within
            // 50° of straight behind gives BACK, and a side-on one (dot near 0) is split by the
            // cross product's y sign, positive meaning LEFT.
            double FB_THRESHOLD = Math.cos(Math.toRadians(50));
             if (dot >= FB_THRESHOLD) {
                 side = FallSide.FRONT;
             } else if (dot <= -FB_THRESHOLD) {
                 side = FallSide.BACK;
             } else {
                 side = (crossY > 0) ? FallSide.LEFT : FallSide.RIGHT;
             }
             switch (side){
                 case FRONT -> anim_id = String.valueOf(3);
                 case LEFT -> anim_id = String.valueOf(5);
                 case RIGHT -> anim_id = String.valueOf(4);
                 case BACK -> anim_id =abstractLGGEntity.m_217043_().m_188503_(2) == 1? String.valueOf(6) : String.valueOf(7);
                 default -> anim_id = String.valueOf(abstractLGGEntity.m_217043_().m_188503_(6) + 1);
             }
        }else {
            anim_id = String.valueOf(abstractLGGEntity.m_217043_().m_188503_(7) + 1);
        }
        abstractLGGEntity.triggerAnim("deactivated", anim_id);
        abstractLGGEntity.m_20088_().m_135381_(AbstractLGGEntity.DEACTIVATED, true);
        abstractLGGEntity.m_20088_().m_135381_(AbstractLGGEntity.DEACTIVATED_ANIM_ID, anim_id);
    }
}
