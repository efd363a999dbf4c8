// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class FloatTag extends NumericTag {
    public final float value;

    public FloatTag(float value) { this.value = value; }

    @Override
    public Number number() { return value; }

    @Override
    public byte m_7060_() { return 5; }

    @Override
    public void write(DataOutput out) throws IOException { out.writeFloat(value); }
}
