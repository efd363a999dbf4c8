// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.nbt;

import java.io.*;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/** Binary NBT: a named root compound, gzip-compressed on files. */
public class NbtIo {
    public static void write(CompoundTag tag, Path file) throws IOException {
        // Creates missing parent folders first. Minecraft's compressed write does not, and fails
        // when the folder is absent.
        if (file.getParent() != null) Files.createDirectories(file.getParent());
        try (DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new GZIPOutputStream(Files.newOutputStream(file))))) {
            writeNamed("", tag, out);
        }
    }

    public static CompoundTag read(Path file) throws IOException {
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(new GZIPInputStream(Files.newInputStream(file))))) {
            return readRoot(in);
        }
    }

    /** A root compound (or an end byte for none), as packets carry it. */
    public static CompoundTag readRoot(DataInput in) throws IOException {
        byte id = in.readByte();
        if (id == Tag.TAG_END) return null;
        in.readUTF();
        if (id != Tag.TAG_COMPOUND) throw new IOException("Root tag must be a named compound tag");
        return (CompoundTag) readPayload(id, in, 0);
    }

    public static void writeNamed(String name, Tag tag, DataOutput out) throws IOException {
        out.writeByte(tag.m_7060_());
        out.writeUTF(name);
        tag.write(out);
    }

    /**
     * Only nesting depth is limited here (deeper than 512 throws). Minecraft's reader also counts
     * bytes through an NbtAccounter, which packet reads cap, so no size limit applies in this
     * stub.
     */
    static Tag readPayload(byte id, DataInput in, int depth) throws IOException {
        if (depth > 512) throw new IOException("Tried to read NBT tag with too high complexity");
        switch (id) {
            case Tag.TAG_BYTE: return new ByteTag(in.readByte());
            case Tag.TAG_SHORT: return new ShortTag(in.readShort());
            case Tag.TAG_INT: return new IntTag(in.readInt());
            case Tag.TAG_LONG: return new LongTag(in.readLong());
            case Tag.TAG_FLOAT: return new FloatTag(in.readFloat());
            case Tag.TAG_DOUBLE: return new DoubleTag(in.readDouble());
            case Tag.TAG_STRING: return new StringTag(in.readUTF());
            case Tag.TAG_BYTE_ARRAY: { byte[] a = new byte[in.readInt()]; in.readFully(a); return new ByteArrayTag(a); }
            case Tag.TAG_INT_ARRAY: { int[] a = new int[in.readInt()]; for (int i = 0; i < a.length; i++) a[i] = in.readInt(); return new IntArrayTag(a); }
            case Tag.TAG_LONG_ARRAY: { long[] a = new long[in.readInt()]; for (int i = 0; i < a.length; i++) a[i] = in.readLong(); return new LongArrayTag(a); }
            case Tag.TAG_LIST: {
                byte type = in.readByte();
                int n = in.readInt();
                ListTag l = new ListTag();
                for (int i = 0; i < n; i++) l.add(readPayload(type, in, depth + 1));
                return l;
            }
            case Tag.TAG_COMPOUND: {
                CompoundTag c = new CompoundTag();
                for (byte t; (t = in.readByte()) != Tag.TAG_END; ) {
                    String key = in.readUTF();
                    c.m_128365_(key, readPayload(t, in, depth + 1));
                }
                return c;
            }
            default: throw new IOException("Invalid tag id " + id);
        }
    }
}
