// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.nbt;

public abstract class NumericTag implements Tag {
    public abstract Number number();

    @Override
    public Tag m_6426_() { return this; }

    @Override
    public String m_7916_() { return number().toString(); }

    @Override
    public String toString() { return m_7916_(); }

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && ((NumericTag) o).number().equals(number());
    }

    @Override
    public int hashCode() { return number().hashCode(); }
}
