// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.world.entity.ai.control;

import java.util.Optional;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

/** Turns the mob's head (yaw) and pitch toward a point it was told to look at; with none, the head follows the body. */
public class LookControl {
    protected final Mob mob;
    protected float yMaxRotSpeed;
    protected float xMaxRotAngle;
    protected int lookAtCooldown;
    protected double wantedX, wantedY, wantedZ;

    public LookControl(Mob mob) { this.mob = mob; }

    // setLookAt(entity, max yaw speed, max pitch)
    public void m_24960_(Entity e, float yMax, float xMax) {
        double eyeY = e instanceof LivingEntity ? e.m_20188_() : e.m_20191_().m_82399_().f_82480_;
        m_24950_(e.m_20185_(), eyeY, e.m_20189_(), yMax, xMax);
    }

    // setLookAt(x, y, z, max yaw speed, max pitch)
    public void m_24950_(double x, double y, double z, float yMax, float xMax) {
        wantedX = x;
        wantedY = y;
        wantedZ = z;
        yMaxRotSpeed = yMax;
        xMaxRotAngle = xMax;
        lookAtCooldown = 2;
    }

    public void tick() {
        if (resetXRotOnTick()) mob.m_146926_(0.0F);
        if (lookAtCooldown > 0) {
            lookAtCooldown--;
            getYRotD().ifPresent(y -> mob.f_20885_ = rotateTowards(mob.f_20885_, y, yMaxRotSpeed));
            getXRotD().ifPresent(x -> mob.m_146926_(rotateTowards(mob.m_146909_(), x, xMaxRotAngle)));
        } else {
            mob.f_20885_ = rotateTowards(mob.f_20885_, mob.f_20883_, 10.0F);
        }
        if (!mob.m_21573_().m_26571_()) {
            float max = mob.m_8085_();
            float diff = Mth.m_14177_(mob.f_20885_ - mob.f_20883_);
            if (diff < -max) mob.f_20885_ = mob.f_20883_ - max;
            else if (diff > max) mob.f_20885_ = mob.f_20883_ + max;
        }
    }

    protected boolean resetXRotOnTick() { return true; }

    protected float rotateTowards(float from, float to, float max) {
        float delta = Mth.m_14177_(to - from);
        return from + Math.max(-max, Math.min(max, delta));
    }

    /** Yaw toward the wanted point, empty when it is straight above or below. */
    protected Optional<Float> getYRotD() {
        double dx = wantedX - mob.m_20185_(), dz = wantedZ - mob.m_20189_();
        if (Math.abs(dz) <= 1.0E-5 && Math.abs(dx) <= 1.0E-5) return Optional.empty();
        return Optional.of((float) (Math.atan2(dz, dx) * 180.0 / Math.PI) - 90.0F);
    }

    /** Pitch toward the wanted point from the eyes (negative looks up). */
    protected Optional<Float> getXRotD() {
        double dx = wantedX - mob.m_20185_(), dy = wantedY - mob.m_20188_(), dz = wantedZ - mob.m_20189_();
        double h = Math.sqrt(dx * dx + dz * dz);
        if (Math.abs(dy) <= 1.0E-5 && Math.abs(h) <= 1.0E-5) return Optional.empty();
        return Optional.of((float) -(Math.atan2(dy, h) * 180.0 / Math.PI));
    }
}
