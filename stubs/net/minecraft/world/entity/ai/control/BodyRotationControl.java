// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.world.entity.ai.control;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Mob;

/** Keeps the body yaw in step: a moving mob faces where it goes; a still one turns its body after its head. */
public class BodyRotationControl {
    private final Mob mob;
    private int headStableTime;
    private float lastStableYHeadRot;

    public BodyRotationControl(Mob mob) { this.mob = mob; }

    // clientTick: once per tick
    public void m_8121_() {
        double dx = mob.m_20185_() - mob.f_19854_, dz = mob.m_20189_() - mob.f_19856_;
        if (dx * dx + dz * dz > 2.5E-7) {
            mob.f_20883_ = mob.m_146908_();
            mob.f_20885_ = turn(mob.f_20885_, mob.f_20883_, mob.m_8085_());
            lastStableYHeadRot = mob.f_20885_;
            headStableTime = 0;
        } else if (Math.abs(mob.f_20885_ - lastStableYHeadRot) > 15.0F) {
            headStableTime = 0;
            lastStableYHeadRot = mob.f_20885_;
            mob.f_20883_ = turn(mob.f_20883_, mob.f_20885_, mob.m_8085_());
        } else if (++headStableTime > 10) {
            float f = Math.min(1.0F, Math.max(0.0F, (headStableTime - 10) / 10.0F));
            mob.f_20883_ = turn(mob.f_20883_, mob.f_20885_, mob.m_8085_() * (1.0F - f));
        }
    }

    /** Keeps `value` within `max` degrees of `ref`. */
    private static float turn(float value, float ref, float max) {
        float diff = Mth.m_14177_(ref - value);
        if (diff < -max) return value + (diff + max);
        if (diff > max) return value + (diff - max);
        return value;
    }
}
