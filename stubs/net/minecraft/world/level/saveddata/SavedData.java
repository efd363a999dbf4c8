// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.world.level.saveddata;

import java.io.IOException;
import java.nio.file.Path;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;

/** Data kept per level and written to the world folder when it is dirty and the server saves. */
public abstract class SavedData {
    private boolean dirty;

    public abstract CompoundTag m_7176_(CompoundTag tag); // save

    public void m_77762_() { dirty = true; } // setDirty

    /** Writes {"data": save(...)} to the file in NBT when dirty. */
    public void save(Path file) throws IOException {
        if (!dirty) return;
        CompoundTag root = new CompoundTag();
        root.m_128365_("data", m_7176_(new CompoundTag()));
        // Only "data" is written here; Minecraft's save also adds a DataVersion entry.
        NbtIo.write(root, file);
        dirty = false;
    }
}
