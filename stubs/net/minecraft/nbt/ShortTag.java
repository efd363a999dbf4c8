// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class ShortTag extends NumericTag {
    public final short value;

    public ShortTag(short value) { this.value = value; }

    @Override
    public Number number() { return value; }

    @Override
    public byte m_7060_() { return 2; }

    @Override
    public void write(DataOutput out) throws IOException { out.writeShort(value); }
}
