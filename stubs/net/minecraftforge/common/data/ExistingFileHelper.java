// Stand-in of Forge for running the mod here, not the real one.
package net.minecraftforge.common.data;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.resources.ResourceLocation;

/**
 * Answers whether a resource exists: on the classpath, or generated earlier in this run. The vanilla
 * pack ("minecraft" namespace) always counts as present, as the game always has it. Disabled, it
 * finds everything, as Forge does when validation is off.
 */
public class ExistingFileHelper {
    private final boolean enabled;
    private final Set<String> generated = ConcurrentHashMap.newKeySet();

    public ExistingFileHelper(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean exists(ResourceLocation loc, ResourceType type) {
        if (!enabled || loc.m_135827_().equals("minecraft")) return true;
        String path = type.path(loc);
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (loader == null) loader = ExistingFileHelper.class.getClassLoader();
        return generated.contains(path) || loader.getResource(path) != null;
    }

    /** Marks a file as present because a provider of this run writes it. */
    public void trackGenerated(ResourceLocation loc, ResourceType type) {
        generated.add(type.path(loc));
    }

    /** A kind of file: pack folder ("assets" or "data"), file suffix, folder prefix. */
    public record ResourceType(String packFolder, String suffix, String prefix) {
        String path(ResourceLocation loc) {
            return packFolder + "/" + loc.m_135827_() + "/" + prefix + "/" + loc.m_135815_() + suffix;
        }
    }
}
