package quaroren.lategamegolems.entities.base.helper;

import quaroren.lategamegolems.entities.base.AbstractLGGEntity;

import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.phys.AABB;

/**
 * Right arm part whose box changes when the arm holds equipment
 */
public class AbstractGolemRightArmPart extends AbstractGolemPart{
    public AbstractGolemRightArmPart(AbstractLGGEntity parentMob, String name, float width, float height) {
        super(parentMob, name, width, height);
    }

    @Override
    protected AABB m_142242_() {
        // With no parent or inventory, the box falls back to the base part's behaviour.
        if (this.parentMob == null || this.parentMob.getInventory() == null) {

            return super.m_142242_();
        }
        //Holding a melee weapon, gun or shield widens the box, halves its height and lifts it
        if (!this.parentMob.getInventory().hasRightGun() && !this.parentMob.getInventory().hasRightBodyGun() &&
                !this.parentMob.getInventory().hasRightMelee() && !this.parentMob.getInventory().hasRightShield()) {
            // With nothing equipped, the box is the part size scaled by the parent's m_6134_(), as
            // in the base part.
            return this.size.m_20388_(this.parentMob.m_6134_()).m_20393_(this.m_20182_());
        } else {
            // Scaling comes after the 1.2 and 0.5 factors, so both the box and its lift grow with
            // the parent's m_6134_().
            EntityDimensions entityDimensions = this.size.m_20390_(1.2f, 0.5f).m_20388_(this.parentMob.m_6134_());
            return entityDimensions.m_20393_(this.m_20182_().m_82520_(0.0, entityDimensions.f_20378_, 0.0));
        }
    }
}
