// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.world.entity.ai.attributes;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

/** The attributes a kind of entity has and their base values. */
public class AttributeSupplier {
    private final Map<Attribute, Double> instances;

    public AttributeSupplier(Map<Attribute, Double> instances) {
        this.instances = Collections.unmodifiableMap(new LinkedHashMap<>(instances));
    }

    public Map<Attribute, Double> values() {
        return instances;
    }

    @Nullable
    public AttributeInstance createInstance(Attribute attribute, java.util.function.Consumer<AttributeInstance> onDirty) {
        Double base = instances.get(attribute);
        if (base == null) {
            return null;
        }
        AttributeInstance inst = new AttributeInstance(attribute, onDirty);
        inst.m_22100_(base);
        return inst;
    }

    public static AttributeSupplier.Builder m_22244_() { // builder
        return new Builder();
    }

    public static class Builder {
        private final Map<Attribute, Double> values = new LinkedHashMap<>();

        public Builder() {
        }

        public Builder m_22266_(Attribute attribute) { // add with the default value
            values.put(attribute, attribute.getDefaultValue());
            return this;
        }

        public Builder m_22268_(Attribute attribute, double value) { // add with a base value
            values.put(attribute, value);
            return this;
        }

        public AttributeSupplier m_22265_() { // build
            return new AttributeSupplier(values);
        }
    }
}
