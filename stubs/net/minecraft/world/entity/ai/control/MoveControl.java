// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.world.entity.ai.control;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;

/** Walks the mob toward a wanted position: turns its yaw there and sets its speed (and so its forward input). */
public class MoveControl {
    protected final Mob f_24974_; // mob
    protected double wantedX, wantedY, wantedZ;
    protected double speedModifier;
    protected Operation operation = Operation.WAIT;

    public MoveControl(Mob mob) { this.f_24974_ = mob; }

    public void setWantedPosition(double x, double y, double z, double speed) {
        wantedX = x;
        wantedY = y;
        wantedZ = z;
        speedModifier = speed;
        if (operation != Operation.JUMPING) operation = Operation.MOVE_TO;
    }

    public void tick() {
        Mob mob = f_24974_;
        if (operation == Operation.MOVE_TO) {
            operation = Operation.WAIT;
            double dx = wantedX - mob.m_20185_(), dy = wantedY - mob.m_20186_(), dz = wantedZ - mob.m_20189_();
            if (dx * dx + dy * dy + dz * dz < 2.5E-7) {
                mob.setZza(0.0F);
                return;
            }
            float yaw = (float) (Math.atan2(dz, dx) * 180.0 / Math.PI) - 90.0F;
            mob.m_146922_(m_24991_(mob.m_146908_(), yaw, 90.0F));
            mob.setSpeed((float) (speedModifier * mob.m_21133_(Attributes.f_22279_)));
            // Minecraft jumps when dy is above the mob's step height or the block it stands in
            // sticks up past it; this stub uses a fixed 0.5 and checks no block shape.
            if (dy > 0.5 && dx * dx + dz * dz < Math.max(1.0F, mob.m_20205_())) {
                mob.getJumpControl().jump();
                operation = Operation.JUMPING;
            }
        } else if (operation == Operation.JUMPING) {
            mob.setSpeed((float) (speedModifier * mob.m_21133_(Attributes.f_22279_)));
            if (mob.m_20096_()) operation = Operation.WAIT;
        } else {
            // STRAFE also ends up here and only zeroes the forward input, whereas Minecraft moves
            // the mob sideways in that state.
            mob.setZza(0.0F);
        }
    }

    // rotlerp: turn `from` toward `to` by at most `max` degrees
    protected float m_24991_(float from, float to, float max) {
        float delta = Mth.m_14177_(to - from);
        if (delta > max) delta = max;
        if (delta < -max) delta = -max;
        float result = from + delta;
        if (result < 0.0F) result += 360.0F;
        else if (result > 360.0F) result -= 360.0F;
        return result;
    }

    public enum Operation { WAIT, MOVE_TO, STRAFE, JUMPING }
}
