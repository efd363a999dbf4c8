// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.ByteBufOutputStream;
import io.netty.buffer.WrappedByteBuf;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.nbt.Tag;
import org.joml.Vector3f;

/** A ByteBuf over another (netty's WrappedByteBuf passes every ByteBuf call on) with Minecraft's packet reads and writes. */
public class FriendlyByteBuf extends WrappedByteBuf {
    public FriendlyByteBuf(ByteBuf source) { super(source); }

    public FriendlyByteBuf writeVarInt(int v) {
        while ((v & ~0x7F) != 0) {
            buf.writeByte(v & 0x7F | 0x80);
            v >>>= 7;
        }
        buf.writeByte(v);
        return this;
    }

    public int readVarInt() {
        int v = 0, shift = 0;
        byte b;
        do {
            if (shift >= 35) throw new RuntimeException("VarInt too big");
            b = buf.readByte();
            v |= (b & 0x7F) << shift;
            shift += 7;
        } while ((b & 0x80) != 0);
        return v;
    }

    public FriendlyByteBuf m_130070_(String s) { // writeUtf
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        // Only the encoded byte count is checked here; Minecraft's writeUtf also rejects strings
        // over 32767 chars and throws EncoderException.
        if (bytes.length > 32767 * 3) throw new IllegalArgumentException("String too big (was " + bytes.length + " bytes encoded)");
        writeVarInt(bytes.length);
        buf.writeBytes(bytes);
        return this;
    }

    public String m_130277_() { // readUtf
        int n = readVarInt();
        // Minecraft throws DecoderException here, and it also rejects a decoded string over 32767
        // chars.
        if (n > 32767 * 3 || n < 0 || n > buf.readableBytes()) throw new IllegalArgumentException("Bad string length " + n);
        String s = buf.toString(buf.readerIndex(), n, StandardCharsets.UTF_8);
        buf.skipBytes(n);
        return s;
    }

    public FriendlyByteBuf m_130079_(CompoundTag tag) { // writeNbt (null writes an end byte)
        if (tag == null) {
            buf.writeByte(Tag.TAG_END);
            return this;
        }
        try (DataOutputStream out = new DataOutputStream(new ByteBufOutputStream(buf))) {
            NbtIo.writeNamed("", tag, out);
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        return this;
    }

    public CompoundTag m_130260_() { // readNbt
        try {
            return NbtIo.readRoot(new ByteBufInputStream(buf));
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    public void m_269582_(Vector3f v) { // writeVector3f
        buf.writeFloat(v.x());
        buf.writeFloat(v.y());
        buf.writeFloat(v.z());
    }

    public Vector3f m_269394_() { // readVector3f
        return new Vector3f(buf.readFloat(), buf.readFloat(), buf.readFloat());
    }
}
