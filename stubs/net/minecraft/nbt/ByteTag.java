// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class ByteTag extends NumericTag {
    public final byte value;

    public ByteTag(byte value) { this.value = value; }

    @Override
    public Number number() { return value; }

    @Override
    public byte m_7060_() { return 1; }

    @Override
    public void write(DataOutput out) throws IOException { out.writeByte(value); }
}
