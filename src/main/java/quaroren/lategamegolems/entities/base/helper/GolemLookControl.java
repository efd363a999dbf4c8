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
            this.mob.setXRot(this.rotateTowards(this.mob.getXRot(), 0.0F, 2));
        }

        if (this.lookAtCooldown > 0) {
            this.lookAtCooldown--;
            this.getYRotD().ifPresent(aFloat -> this.mob.yHeadRot = this.rotateTowards(this.mob.yHeadRot, aFloat, this.yMaxRotSpeed));
            this.getXRotD().ifPresent(aFloat -> {
                float maxPitchDown = 30.0F;
                float maxPitchUp = 45;
                // Negative pitch looks up, so the target pitch is held between 45 degrees up and
                // 30 degrees down.
                aFloat = Mth.clamp(aFloat, -maxPitchUp, maxPitchDown);
                // larger golems turn their head vertically more slowly
                float scale = Mth.clamp(mob.getScale(), 1f, 8f);
                // Scale 1 gives 0.575 of xMaxRotAngle per tick. Scale 8 or more gives 0.4.
                float maxChange = this.xMaxRotAngle * (0.6f - 0.025f * scale);
                this.mob.setXRot(this.rotateTowards(this.mob.getXRot(), aFloat, maxChange));
            });
        } else {
            // With no look target, the head swings back to the body's yaw at 10 degrees per tick.
            this.mob.yHeadRot = this.rotateTowards(this.mob.yHeadRot, this.mob.yBodyRot, 10.0F);
        }

        // Wrapping keeps the difference within plus or minus 180 degrees. Once the head is more
        // than 40 degrees off, the body turns 4 degrees per tick toward it.
        float diff = Mth.wrapDegrees(this.mob.yHeadRot - this.mob.yBodyRot);
        float max = 40;
        if (diff < -max) {
            this.mob.yBodyRot -= 4;
        } else if (diff > max) {
            this.mob.yBodyRot += 4;
        }
    }
}
