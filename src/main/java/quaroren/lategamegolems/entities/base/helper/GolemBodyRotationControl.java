/*
 * Controls the body yaw of an AbstractLGGEntity on each call of m_8121_. When the mob has moved
 * horizontally and m_21573_().m_26570_() is non-null, f_20883_ is set to m_146908_() and the head
 * is pulled toward the body. Otherwise, unless m_146895_ is a Mob, the body follows the head.
 * headStableTime and lastStableYHeadRot carry state between calls: a head turn of more than 15
 * degrees resets them, and after more than 10 steady calls the body's step limit shrinks to zero
 * over the next 10.
 */
package quaroren.lategamegolems.entities.base.helper;

import quaroren.lategamegolems.entities.base.AbstractLGGEntity;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.control.BodyRotationControl;

public class GolemBodyRotationControl extends BodyRotationControl {

    private final AbstractLGGEntity mob;
    private static final int HEAD_STABLE_ANGLE = 15;
    private static final int DELAY_UNTIL_STARTING_TO_FACE_FORWARD = 10;
    private static final int HOW_LONG_IT_TAKES_TO_FACE_FORWARD = 10;
    private int headStableTime;
    private float lastStableYHeadRot;

    public GolemBodyRotationControl(AbstractLGGEntity mob) {
        super(mob);
        this.mob = mob;
    }

    public void m_8121_() {
        if (m_24884_() && this.mob.m_21573_().m_26570_() != null) {
            this.mob.f_20883_ = this.mob.m_146908_();
            this.m_24881_();
            this.lastStableYHeadRot = this.mob.f_20885_;
            // Resetting here means that once the mob stops moving, the steady count starts again
            // from zero.
            this.headStableTime = 0;
        } else {
            if (this.m_24883_()) {
                if (Math.abs(this.mob.f_20885_ - this.lastStableYHeadRot) > 15.0F) {
                    this.headStableTime = 0;
                    this.lastStableYHeadRot = this.mob.f_20885_;
                    this.m_24880_();
                } else {
                    ++this.headStableTime;
                    if (this.headStableTime > 10) {
                        this.m_24882_();
                    }
                }
            }

        }
    }

    private void m_24880_() {
        this.mob.f_20883_ = Mth.m_14094_(this.mob.f_20883_, this.mob.f_20885_, this.mob.m_8085_());
    }

    private void m_24881_() {
        this.mob.f_20885_ = Mth.m_14094_(this.mob.f_20885_, this.mob.f_20883_, this.mob.m_8085_());
    }

    private void m_24882_() {
        int i = this.headStableTime - 10;
        // A headStableTime of 15 gives i = 5 and f = 0.5, so the limit is half of m_8085_; from 20
        // on, f is 1 and the limit is 0.
        float f = Mth.m_14036_((float)i / 10.0F, 0.0F, 1.0F);
        float f1 = this.mob.m_8085_() * (1.0F - f);
        this.mob.f_20883_ = Mth.m_14094_(this.mob.f_20883_, this.mob.f_20885_, f1);
    }

    private boolean m_24883_() {
        return !(this.mob.m_146895_() instanceof Mob);
    }

    private boolean m_24884_() {
        double d0 = this.mob.m_20185_() - this.mob.f_19854_;
        double d1 = this.mob.m_20189_() - this.mob.f_19856_;

        // Squared horizontal distance between m_20185_/m_20189_ and f_19854_/f_19856_, compared
        // with a squared threshold (about 0.0005 squared), so no root is taken.
        return d0 * d0 + d1 * d1 > 2.500000277905201E-7;
    }
}
