// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class CompoundTag implements Tag {
    /**
     * Keeps insertion order, so write and toString list entries in the order they were put.
     * Minecraft's CompoundTag uses a HashMap with no set order.
     */
    private final Map<String, Tag> tags = new LinkedHashMap<>();

    @Override
    public byte m_7060_() { return TAG_COMPOUND; }

    @Override
    public CompoundTag m_6426_() { // copy
        CompoundTag c = new CompoundTag();
        tags.forEach((k, v) -> c.tags.put(k, v.m_6426_()));
        return c;
    }

    @Override
    public String m_7916_() { return toString(); }

    @Override
    public void write(DataOutput out) throws IOException {
        for (Map.Entry<String, Tag> e : tags.entrySet()) NbtIo.writeNamed(e.getKey(), e.getValue(), out);
        out.writeByte(TAG_END);
    }

    public Tag m_128365_(String key, Tag tag) { return tags.put(key, tag); } // put
    public void m_128344_(String key, byte v) { tags.put(key, new ByteTag(v)); } // putByte
    public void m_128376_(String key, short v) { tags.put(key, new ShortTag(v)); } // putShort
    public void m_128405_(String key, int v) { tags.put(key, new IntTag(v)); } // putInt
    public void m_128356_(String key, long v) { tags.put(key, new LongTag(v)); } // putLong
    public void m_128350_(String key, float v) { tags.put(key, new FloatTag(v)); } // putFloat
    public void m_128347_(String key, double v) { tags.put(key, new DoubleTag(v)); } // putDouble
    public void m_128359_(String key, String v) { tags.put(key, new StringTag(v)); } // putString
    public void m_128382_(String key, byte[] v) { tags.put(key, new ByteArrayTag(v)); } // putByteArray
    public void m_128385_(String key, int[] v) { tags.put(key, new IntArrayTag(v)); } // putIntArray
    public void m_128379_(String key, boolean v) { m_128344_(key, (byte) (v ? 1 : 0)); } // putBoolean

    public void m_128362_(String key, UUID id) { // putUUID
        long m = id.getMostSignificantBits(), l = id.getLeastSignificantBits();
        m_128385_(key, new int[]{(int) (m >> 32), (int) m, (int) (l >> 32), (int) l});
    }

    public UUID m_128342_(String key) { // getUUID
        int[] a = m_128465_(key);
        if (a.length != 4) throw new IllegalArgumentException("Expected UUID-Array to be of length 4, but found " + a.length);
        return new UUID((long) a[0] << 32 | a[1] & 0xFFFFFFFFL, (long) a[2] << 32 | a[3] & 0xFFFFFFFFL);
    }

    public boolean m_128403_(String key) { // hasUUID
        return tags.get(key) instanceof IntArrayTag t && t.values().length == 4;
    }

    public Tag m_128423_(String key) { return tags.get(key); } // get

    public byte m_128435_(String key) { Tag t = tags.get(key); return t == null ? 0 : t.m_7060_(); } // getTagType

    public boolean m_128441_(String key) { return tags.containsKey(key); } // contains

    public boolean m_128425_(String key, int type) { // contains with type (99 = any number)
        int id = m_128435_(key);
        return id == type || type == TAG_ANY_NUMERIC && id >= TAG_BYTE && id <= TAG_DOUBLE;
    }

    private Number num(String key) { return tags.get(key) instanceof NumericTag n ? n.number() : 0; }

    public byte m_128445_(String key) { return num(key).byteValue(); } // getByte
    public short m_128448_(String key) { return num(key).shortValue(); } // getShort
    public int m_128451_(String key) { return num(key).intValue(); } // getInt
    public long m_128454_(String key) { return num(key).longValue(); } // getLong
    public float m_128457_(String key) { return num(key).floatValue(); } // getFloat
    public double m_128459_(String key) { return num(key).doubleValue(); } // getDouble
    public boolean m_128471_(String key) { return m_128445_(key) != 0; } // getBoolean

    public String m_128461_(String key) { return tags.get(key) instanceof StringTag s ? s.m_7916_() : ""; } // getString
    public byte[] m_128463_(String key) { return tags.get(key) instanceof ByteArrayTag t ? t.values() : new byte[0]; } // getByteArray
    public int[] m_128465_(String key) { return tags.get(key) instanceof IntArrayTag t ? t.values() : new int[0]; } // getIntArray
    public CompoundTag m_128469_(String key) { return tags.get(key) instanceof CompoundTag t ? t : new CompoundTag(); } // getCompound

    public ListTag m_128437_(String key, int type) { // getList of that element type, else a new empty list
        if (tags.get(key) instanceof ListTag l && (l.isEmpty() || l.elementType() == type)) return l;
        return new ListTag();
    }

    public void m_128473_(String key) { tags.remove(key); } // remove

    public Set<String> m_128431_() { return tags.keySet(); } // getAllKeys

    public boolean m_128456_() { return tags.isEmpty(); } // isEmpty

    public CompoundTag m_128391_(CompoundTag other) { // merge (nested compounds merge too)
        other.tags.forEach((k, v) -> {
            if (v instanceof CompoundTag c && tags.get(k) instanceof CompoundTag mine) mine.m_128391_(c);
            else tags.put(k, v.m_6426_());
        });
        return this;
    }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder("{");
        // Keys print bare and unsorted. Minecraft's SNBT sorts the keys and quotes any key with
        // characters outside letters, digits and ._+-.
        tags.forEach((k, v) -> b.append(b.length() > 1 ? "," : "").append(k).append(':').append(v));
        return b.append('}').toString();
    }

    @Override
    public boolean equals(Object o) { return o instanceof CompoundTag c && c.tags.equals(tags); }

    @Override
    public int hashCode() { return tags.hashCode(); }
}
