/*
 * Replaces LookControl's tick. While the look cooldown runs, the yaw in f_20885_ turns toward the
 * look target. The pitch target is limited through Mth.m_14036_ with -45 and 30, and the pitch
 * step shrinks as m_6134_ grows. Once the cooldown ends, f_20885_ eases back toward f_20883_.
 */
package quaroren.lategamegolems.entities.base.helper;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.control.LookControl;

public class GolemLookControl extends LookControl {


    public GolemLookControl(Mob mob) {
        super(mob);
    }

    @Override
    public void tick() {
        if (this.resetXRotOnTick()) {
            this.mob.m_146926_(this.rotateTowards(this.mob.m_146909_(), 0.0F, 2));
        }

        if (this.lookAtCooldown > 0) {
            this.lookAtCooldown--;
            this.getYRotD().ifPresent(aFloat -> this.mob.f_20885_ = this.rotateTowards(this.mob.f_20885_, aFloat, this.yMaxRotSpeed));
            this.getXRotD().ifPresent(aFloat -> {
                float maxPitchDown = 30.0F;
                float maxPitchUp = 45;
                aFloat = Mth.m_14036_(aFloat, -maxPitchUp, maxPitchDown);
                // larger golems turn their head vertically more slowly
                float scale = Mth.m_14036_(mob.m_6134_(), 1f, 8f);
                // For a scale of 1 the factor is 0.6 - 0.025 = 0.575; for a scale of 8 it is 0.6 -
                // 0.2 = 0.4.
                float maxChange = this.xMaxRotAngle * (0.6f - 0.025f * scale);
                this.mob.m_146926_(this.rotateTowards(this.mob.m_146909_(), aFloat, maxChange));
            });
        } else {
            // With no cooldown left, f_20885_ moves toward f_20883_ by up to 10 degrees per tick.
            this.mob.f_20885_ = this.rotateTowards(this.mob.f_20885_, this.mob.f_20883_, 10.0F);
        }

        // When the adjusted difference passes 40 either way, f_20883_ steps 4 degrees per tick
        // toward f_20885_; a difference of 50 adds 4.
        float diff = Mth.m_14177_(this.mob.f_20885_ - this.mob.f_20883_);
        float max = 40;
        if (diff < -max) {
            this.mob.f_20883_ -= 4;
        } else if (diff > max) {
            this.mob.f_20883_ += 4;
        }
    }
}
