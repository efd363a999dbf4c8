// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.nbt;

public final class NbtUtils {
    /** compareNbt: whether b holds a (partial: lists in a are subsets of lists in b). */
    public static boolean m_129235_(Tag a, Tag b, boolean partial) {
        if (a == b || a == null) return true;
        if (b == null || a.getClass() != b.getClass()) return false;
        if (a instanceof CompoundTag ca) {
            CompoundTag cb = (CompoundTag) b;
            for (String k : ca.m_128431_()) if (!m_129235_(ca.m_128423_(k), cb.m_128423_(k), partial)) return false;
            return true;
        }
        if (a instanceof ListTag la && partial) {
            ListTag lb = (ListTag) b;
            if (la.isEmpty()) return lb.isEmpty();
            outer:
            for (Tag x : la) {
                for (Tag y : lb) if (m_129235_(x, y, true)) continue outer;
                return false;
            }
            return true;
        }
        return a.equals(b);
    }
}
