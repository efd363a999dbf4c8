// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.world.phys;

import java.util.Optional;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;

/** An axis-aligned box. */
public class AABB {
    public final double f_82288_, f_82289_, f_82290_; // minX, minY, minZ
    public final double f_82291_, f_82292_, f_82293_; // maxX, maxY, maxZ

    public AABB(double x1, double y1, double z1, double x2, double y2, double z2) {
        f_82288_ = Math.min(x1, x2); f_82289_ = Math.min(y1, y2); f_82290_ = Math.min(z1, z2);
        f_82291_ = Math.max(x1, x2); f_82292_ = Math.max(y1, y2); f_82293_ = Math.max(z1, z2);
    }

    public AABB(Vec3 a, Vec3 b) { this(a.f_82479_, a.f_82480_, a.f_82481_, b.f_82479_, b.f_82480_, b.f_82481_); }

    public AABB m_82386_(double x, double y, double z) { // move
        return new AABB(f_82288_ + x, f_82289_ + y, f_82290_ + z, f_82291_ + x, f_82292_ + y, f_82293_ + z);
    }

    public AABB m_82338_(Vec3i p) { return m_82386_(p.m_123341_(), p.m_123342_(), p.m_123343_()); } // move(BlockPos)

    public AABB m_82377_(double x, double y, double z) { // inflate
        return new AABB(f_82288_ - x, f_82289_ - y, f_82290_ - z, f_82291_ + x, f_82292_ + y, f_82293_ + z);
    }

    public AABB m_82310_(double x, double y, double z) { // contract: moves the min side in for negative, the max side for positive
        return new AABB(f_82288_ - Math.min(0, x), f_82289_ - Math.min(0, y), f_82290_ - Math.min(0, z),
                f_82291_ - Math.max(0, x), f_82292_ - Math.max(0, y), f_82293_ - Math.max(0, z));
    }

    public AABB m_82400_(double d) { return m_82377_(d, d, d); } // inflate

    public AABB m_82369_(Vec3 v) { // expandTowards
        double x = v.f_82479_, y = v.f_82480_, z = v.f_82481_;
        return new AABB(f_82288_ + Math.min(0, x), f_82289_ + Math.min(0, y), f_82290_ + Math.min(0, z),
                f_82291_ + Math.max(0, x), f_82292_ + Math.max(0, y), f_82293_ + Math.max(0, z));
    }

    public boolean m_82381_(AABB o) { // intersects
        return f_82288_ < o.f_82291_ && f_82291_ > o.f_82288_ && f_82289_ < o.f_82292_ && f_82292_ > o.f_82289_
                && f_82290_ < o.f_82293_ && f_82293_ > o.f_82290_;
    }

    public boolean contains(Vec3 v) {
        return v.f_82479_ >= f_82288_ && v.f_82479_ < f_82291_ && v.f_82480_ >= f_82289_ && v.f_82480_ < f_82292_
                && v.f_82481_ >= f_82290_ && v.f_82481_ < f_82293_;
    }

    public double m_82309_() { return ((f_82291_ - f_82288_) + (f_82292_ - f_82289_) + (f_82293_ - f_82290_)) / 3.0; } // getSize
    public Vec3 m_82399_() { return new Vec3((f_82288_ + f_82291_) / 2, (f_82289_ + f_82292_) / 2, (f_82290_ + f_82293_) / 2); } // getCenter

    /** clip: where the segment from a to b first enters this box. */
    public Optional<Vec3> m_82371_(Vec3 a, Vec3 b) {
        // A segment starting inside gives its start point here; Minecraft's clip gives empty then.
        Entry e = enter(a, b);
        return e == null ? Optional.empty() : Optional.of(a.m_82549_(b.m_82546_(a).m_82490_(e.fraction())));
    }

    /** Where a segment enters a box: the fraction 0..1 along it, and the axis 0..2 of the face crossed (-1: starts inside). */
    public record Entry(double fraction, int axis) {}

    /** Where the segment from a to b enters this box (0 and axis -1 when a is inside), or null when it misses. */
    @Nullable
    public Entry enter(Vec3 a, Vec3 b) {
        double[] o = {a.f_82479_, a.f_82480_, a.f_82481_}, d = {b.f_82479_ - a.f_82479_, b.f_82480_ - a.f_82480_, b.f_82481_ - a.f_82481_};
        double[] lo = {f_82288_, f_82289_, f_82290_}, hi = {f_82291_, f_82292_, f_82293_};
        double t0 = 0, t1 = 1;
        int axis = -1;
        for (int i = 0; i < 3; i++) {
            if (Math.abs(d[i]) < 1.0E-12) {
                if (o[i] < lo[i] || o[i] > hi[i]) return null;
                continue;
            }
            double ta = (lo[i] - o[i]) / d[i], tb = (hi[i] - o[i]) / d[i];
            double near = Math.min(ta, tb);
            if (near > t0) { t0 = near; axis = i; }
            t1 = Math.min(t1, Math.max(ta, tb));
            if (t0 > t1) return null;
        }
        return new Entry(t0, axis);
    }

    @Override
    public String toString() {
        return "AABB[" + f_82288_ + ", " + f_82289_ + ", " + f_82290_ + "] -> [" + f_82291_ + ", " + f_82292_ + ", " + f_82293_ + "]";
    }
}
