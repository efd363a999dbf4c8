// Stand-in of Forge for running the mod here, not the real one.
package net.minecraftforge.common.util;

import net.minecraft.nbt.Tag;

/** Something that saves itself to an NBT tag and reads itself back. */
public interface INBTSerializable<T extends Tag> {
    T serializeNBT();

    void deserializeNBT(T nbt);
}
