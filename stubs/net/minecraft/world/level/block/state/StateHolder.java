// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.world.level.block.state;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.level.block.state.properties.Property;

/** One combination of property values of an owner (a block); its neighbours differ in one value. */
public abstract class StateHolder<O, S> {
    protected final O owner;
    private final Map<Property<?>, Comparable<?>> values;
    private Map<Map<Property<?>, Comparable<?>>, S> table;

    protected StateHolder(O owner, Map<Property<?>, Comparable<?>> values) {
        this.owner = owner;
        this.values = Map.copyOf(values);
    }

    void setTable(Map<Map<Property<?>, Comparable<?>>, S> table) { this.table = table; }

    public Map<Property<?>, Comparable<?>> m_61148_() { return values; } // getValues

    public <T extends Comparable<T>> T m_61143_(Property<T> p) { // getValue
        Comparable<?> v = values.get(p);
        if (v == null) throw new IllegalArgumentException("Cannot get property " + p + " as it does not exist in " + owner);
        return p.getValueClass().cast(v);
    }

    public <T extends Comparable<T>, V extends T> S m_61124_(Property<T> p, V value) { // setValue
        if (!values.containsKey(p)) throw new IllegalArgumentException("Cannot set property " + p + " as it does not exist in " + owner);
        Map<Property<?>, Comparable<?>> key = new HashMap<>(values);
        key.put(p, value);
        S s = table.get(key);
        if (s == null) throw new IllegalArgumentException("Cannot set property " + p + " to " + value + " on " + owner);
        return s;
    }

    /**
     * The stub prints the value map in its own toString form, while Minecraft writes the block
     * followed by comma-joined name=value pairs in square brackets.
     */
    @Override
    public String toString() { return owner + (values.isEmpty() ? "" : values.toString()); }
}
