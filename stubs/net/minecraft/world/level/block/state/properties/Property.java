// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.world.level.block.state.properties;

import java.util.Collection;
import java.util.List;

/** A named block-state property with its possible values. */
public abstract class Property<T extends Comparable<T>> {
    private final String name;
    private final Class<T> valueClass;
    private final List<T> values;

    protected Property(String name, Class<T> valueClass, Collection<T> values) {
        this.name = name;
        this.valueClass = valueClass;
        this.values = List.copyOf(values);
    }

    public String getName() { return name; }
    public Class<T> getValueClass() { return valueClass; }
    public Collection<T> getPossibleValues() { return values; }

    /**
     * No equals here, so properties match by identity; Minecraft's Property matches by name and
     * value class.
     */
    @Override
    public String toString() { return name + values; }
}
