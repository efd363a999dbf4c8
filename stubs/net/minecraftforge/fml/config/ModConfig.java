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
    private final Type type;
    private final ForgeConfigSpec spec;
    private final String modId;
    private final String fileName;

    public ModConfig(Type type, ForgeConfigSpec spec, String modId, String fileName) {
        this.type = type;
        this.spec = spec;
        this.modId = modId;
        this.fileName = fileName;
    }

    public ModConfig(Type type, ForgeConfigSpec spec, String modId) {
        this(type, spec, modId, modId + "-" + type.extension() + ".toml");
    }

    public Type getType() { return type; }
    public ForgeConfigSpec getSpec() { return spec; }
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
        for (ModConfig c : registered()) c.spec.load(FMLPaths.CONFIGDIR.get().resolve(c.fileName));
    }
}
