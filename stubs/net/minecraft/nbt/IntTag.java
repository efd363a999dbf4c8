// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class IntTag extends NumericTag {
    public final int value;

    public IntTag(int value) { this.value = value; }

    @Override
    public Number number() { return value; }

    @Override
    public byte m_7060_() { return 3; }

    @Override
    public void write(DataOutput out) throws IOException { out.writeInt(value); }
}
