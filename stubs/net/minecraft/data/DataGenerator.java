// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.data;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Collects providers and runs them one after another into one output folder. */
public class DataGenerator {
    private final PackOutput packOutput;
    private final Map<String, DataProvider> providers = new LinkedHashMap<>();
    private final List<Path> written = new ArrayList<>();

    public DataGenerator(Path outputFolder) {
        this.packOutput = new PackOutput(outputFolder);
    }

    public PackOutput getPackOutput() {
        return packOutput;
    }

    /** Adds the provider when run is true; provider names must be unique. */
    public <T extends DataProvider> T addProvider(boolean run, T provider) {
        if (run && providers.putIfAbsent(provider.m_6055_(), provider) != null)
            throw new IllegalArgumentException("Duplicate provider: " + provider.m_6055_());
        return provider;
    }

    /** Runs every added provider in order, waiting for each; returns the files written or kept. */
    public List<Path> run() {
        CachedOutput cache = (path, data) -> {
            CachedOutput.NO_CACHE.writeIfNeeded(path, data);
            synchronized (written) { written.add(path); }
        };
        for (DataProvider provider : providers.values()) provider.run(cache).join();
        return written;
    }
}
