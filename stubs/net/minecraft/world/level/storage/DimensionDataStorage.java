// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.world.level.storage;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;
import javax.annotation.Nullable;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.world.level.saveddata.SavedData;

/** A level's saved data by name, as <folder>/<name>.dat NBT files ({"data": ...}). */
public class DimensionDataStorage {
    private final Path folder;
    private final Map<String, SavedData> cache = new LinkedHashMap<>();

    public DimensionDataStorage(Path folder) { this.folder = folder; }

    /** computeIfAbsent: the cached or saved data of that name, or a new one that is then kept. */
    public <T extends SavedData> T m_164861_(Function<CompoundTag, T> load, Supplier<T> create, String name) {
        T t = get(load, name);
        if (t == null) {
            t = create.get();
            set(name, t);
        }
        return t;
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public <T extends SavedData> T get(Function<CompoundTag, T> load, String name) {
        SavedData d = cache.get(name);
        if (d == null) {
            Path file = folder.resolve(name + ".dat");
            if (Files.exists(file)) {
                try {
                    d = load.apply(NbtIo.read(file).m_128469_("data"));
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
                cache.put(name, d);
            }
        }
        return (T) d;
    }

    public void set(String name, SavedData data) { cache.put(name, data); }

    /** Writes every dirty data to its file. */
    public void save() {
        try {
            Files.createDirectories(folder);
            for (Map.Entry<String, SavedData> e : cache.entrySet()) e.getValue().save(folder.resolve(e.getKey() + ".dat"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
