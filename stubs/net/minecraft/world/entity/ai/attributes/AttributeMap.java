// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.world.entity.ai.attributes;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;

/** An entity's attribute instances, made from its type's supplier. */
public class AttributeMap {
    private final Map<Attribute, AttributeInstance> attributes = new LinkedHashMap<>();
    private final Set<AttributeInstance> dirty = new LinkedHashSet<>();
    private final AttributeSupplier supplier;

    public AttributeMap(AttributeSupplier supplier) {
        this.supplier = supplier;
    }

    private void onDirty(AttributeInstance inst) {
        // This stub records every changed instance, while Minecraft records only those whose
        // attribute is client-syncable.
        dirty.add(inst);
    }

    /** getInstance: null when the entity's kind lacks the attribute. */
    @Nullable
    public AttributeInstance m_22146_(Attribute attribute) {
        return attributes.computeIfAbsent(attribute, a -> supplier.createInstance(a, this::onDirty));
    }

    /** getValue: the computed value, or the attribute's default when the kind lacks it. */
    public double m_22181_(Attribute attribute) {
        // When the kind lacks the attribute, this stub gives its default, while Minecraft throws
        // IllegalArgumentException.
        AttributeInstance inst = m_22146_(attribute);
        return inst != null ? inst.m_22135_() : attribute.sanitizeValue(attribute.getDefaultValue());
    }

    /** All instances the kind has (made on first ask). */
    public Collection<AttributeInstance> instances() {
        for (Attribute a : supplier.values().keySet()) {
            m_22146_(a);
        }
        return attributes.values().stream().filter(i -> i != null).toList();
    }

    /** getSyncableAttributes: the instances whose attribute is synced to the client. */
    public Collection<AttributeInstance> m_22170_() {
        return instances().stream().filter(i -> i.m_22099_().isClientSyncable()).toList();
    }

    /** Instances changed since the last call (for syncing to the client twin). */
    public Set<AttributeInstance> takeDirty() {
        Set<AttributeInstance> out = new LinkedHashSet<>(dirty);
        dirty.clear();
        return out;
    }

    public ListTag save() {
        ListTag list = new ListTag();
        for (AttributeInstance inst : instances()) {
            ResourceLocation id = BuiltInRegistries.ATTRIBUTE.m_7981_(inst.m_22099_());
            if (id == null) {
                continue;
            }
            CompoundTag t = new CompoundTag();
            t.m_128359_("Name", id.toString());
            t.m_128347_("Base", inst.getBaseValue());
            ListTag mods = new ListTag();
            for (AttributeModifier m : inst.permanentModifiers()) {
                CompoundTag mt = new CompoundTag();
                mt.m_128359_("Name", m.getName());
                mt.m_128347_("Amount", m.m_22218_());
                mt.m_128405_("Operation", m.m_22217_().ordinal());
                mt.m_128362_("UUID", m.getId());
                mods.add(mt);
            }
            if (!mods.isEmpty()) {
                t.m_128365_("Modifiers", mods);
            }
            list.add(t);
        }
        return list;
    }

    public void load(ListTag list) {
        for (int i = 0; i < list.size(); i++) {
            CompoundTag t = list.m_128728_(i);
            Attribute a = BuiltInRegistries.ATTRIBUTE.get(new ResourceLocation(t.m_128461_("Name")));
            AttributeInstance inst = a == null ? null : m_22146_(a);
            if (inst == null) {
                continue;
            }
            inst.m_22100_(t.m_128459_("Base"));
            ListTag mods = t.m_128437_("Modifiers", Tag.TAG_COMPOUND);
            for (int j = 0; j < mods.size(); j++) {
                CompoundTag mt = mods.m_128728_(j);
                AttributeModifier m = new AttributeModifier(mt.m_128342_("UUID"), mt.m_128461_("Name"), mt.m_128459_("Amount"),
                        AttributeModifier.Operation.values()[mt.m_128451_("Operation")]);
                inst.m_22120_(m.getId()); // a saved modifier goes over one with the same id
                inst.m_22125_(m);
            }
        }
    }
}
