// Stand-in of Forge for running the mod here, not the real one.
package net.minecraftforge.fml.config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.loading.FMLPaths;

/** One registered config file of a mod: a spec and its file name in config/. */
public class ModConfig {
    public enum Type {
        COMMON, CLIENT, SERVER;

        public String extension() {
            return name().toLowerCase(Locale.ROOT);
        }
    }

    private static final List<ModConfig> REGISTERED = new ArrayList<>();
    private final ForgeConfigSpec spec;
    private final String modId;
    private final String fileName;

    /** The file is config/<modId>-<type>.toml. */
    public ModConfig(Type type, ForgeConfigSpec spec, String modId) {
        this.spec = spec;
        this.modId = modId;
        this.fileName = modId + "-" + type.extension() + ".toml";
    }

    public String getModId() { return modId; }
    public String getFileName() { return fileName; }

    /** Keeps a config for loadAll; a file name can be used once. */
    public static void register(ModConfig config) {
        synchronized (REGISTERED) {
            for (ModConfig c : REGISTERED)
                if (c.fileName.equals(config.fileName)) throw new IllegalStateException("Config file " + config.fileName + " registered twice");
            REGISTERED.add(config);
        }
    }

    /** Loader-side: every config registered so far. */
    public static List<ModConfig> registered() {
        synchronized (REGISTERED) {
            return Collections.unmodifiableList(new ArrayList<>(REGISTERED));
        }
    }

    /** Loader-side: reads (or, when missing, writes with defaults) every registered config in config/. */
    public static void loadAll() {
        // SERVER configs are loaded here from config/ too; Forge loads them per world from
        // serverconfig/.
        for (ModConfig c : registered()) c.spec.load(FMLPaths.CONFIGDIR.get().resolve(c.fileName));
    }
}
