// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.network.syncher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

import net.minecraft.world.entity.Entity;

/** Per-entity synched values keyed by accessor id, with dirty flags for the client twin. */
public class SynchedEntityData {
    private static final Map<Class<?>, Integer> LAST_ID = new HashMap<>();

    private final Entity entity;
    private final Map<Integer, DataItem<?>> items = new TreeMap<>();
    private boolean dirty;

    public SynchedEntityData(Entity entity) {
        this.entity = entity;
    }

    /** defineId: next id after the highest one of the class and its superclasses. */
    public static synchronized <T> EntityDataAccessor<T> m_135353_(Class<? extends Entity> clazz, EntityDataSerializer<T> serializer) {
        int id;
        if (LAST_ID.containsKey(clazz)) {
            id = LAST_ID.get(clazz) + 1;
        } else {
            int parent = -1;
            for (Class<?> c = clazz.getSuperclass(); c != null; c = c.getSuperclass()) {
                if (LAST_ID.containsKey(c)) {
                    parent = LAST_ID.get(c);
                    break;
                }
            }
            id = parent + 1;
        }
        // There is no limit here; Minecraft throws for ids past 254.
        LAST_ID.put(clazz, id);
        return new EntityDataAccessor<>(id, serializer);
    }

    public <T> void m_135372_(EntityDataAccessor<T> key, T value) { // define
        if (items.containsKey(key.id())) {
            throw new IllegalArgumentException("Duplicate id value for " + key.id() + " on " + entity.getClass().getName());
        }
        items.put(key.id(), new DataItem<>(key, value));
    }

    @SuppressWarnings("unchecked")
    private <T> DataItem<T> item(EntityDataAccessor<T> key) {
        DataItem<?> item = items.get(key.id());
        if (item == null) {
            throw new IllegalArgumentException("Data " + key + " is not defined on " + entity.getClass().getName());
        }
        return (DataItem<T>) item;
    }

    public <T> T m_135370_(EntityDataAccessor<T> key) { // get
        return item(key).value;
    }

    public <T> void m_135381_(EntityDataAccessor<T> key, T value) { // set: stores, marks dirty, tells the entity
        DataItem<T> item = item(key);
        if (!Objects.equals(value, item.value)) {
            item.value = value;
            item.dirty = true;
            dirty = true;
            entity.m_7350_(key);
        }
    }

    /** Copies of the values changed since the last call, clearing their dirty flags. */
    public List<DataValue<?>> packDirty() {
        // When nothing is dirty this gives an empty list; Minecraft gives null.
        List<DataValue<?>> out = new ArrayList<>();
        if (dirty) {
            for (DataItem<?> item : items.values()) {
                if (item.dirty) {
                    item.dirty = false;
                    out.add(item.pack());
                }
            }
            dirty = false;
        }
        return out;
    }

    /** Copies of every value (a new client twin's first state); dirty flags stay. */
    public List<DataValue<?>> packAll() {
        List<DataValue<?>> out = new ArrayList<>();
        for (DataItem<?> item : items.values()) out.add(item.pack());
        return out;
    }

    /** Takes values packed by the other side's data and calls the entity's update hook for each changed one. */
    public void assignValues(List<DataValue<?>> values) {
        for (DataValue<?> v : values) {
            DataItem<?> item = items.get(v.id());
            // Unchanged values skip the hook and serializers go unchecked; Minecraft calls the
            // hook for every known id and throws on a mismatch.
            if (item != null && !Objects.equals(item.value, v.value())) {
                assign(item, v);
                entity.m_7350_(item.key);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> void assign(DataItem<T> item, DataValue<?> v) {
        item.value = (T) v.value();
    }

    /** A packed value: accessor id and a copy of the value. */
    public record DataValue<T>(int id, T value) {
    }

    private static final class DataItem<T> {
        final EntityDataAccessor<T> key;
        T value;
        boolean dirty;

        DataItem(EntityDataAccessor<T> key, T value) {
            this.key = key;
            this.value = value;
        }

        DataValue<T> pack() {
            return new DataValue<>(key.id(), key.serializer().copy(value));
        }
    }
}
