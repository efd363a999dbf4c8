// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.tags;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.*;
import net.minecraft.resources.ResourceLocation;

/**
 * Tag contents from data/<ns>/tags/<folder>/<path>.json on the classpath: every file of that name merged in classpath
 * order ("replace": true drops what came before), "#ns:tag" entries resolved to that tag's members.
 */
public final class TagLoader {
    private TagLoader() {}

    public static Set<ResourceLocation> members(ResourceLocation registry, ResourceLocation tag) {
        return Collections.unmodifiableSet(resolve(registry, tag, new HashSet<>()));
    }

    public static String folder(ResourceLocation registry) {
        return switch (registry.m_135815_()) {
            case "item", "block", "entity_type", "fluid", "game_event" -> registry.m_135815_() + "s";
            default -> registry.m_135815_();
        };
    }

    private static Set<ResourceLocation> resolve(ResourceLocation registry, ResourceLocation tag, Set<ResourceLocation> visiting) {
        Set<ResourceLocation> out = new LinkedHashSet<>();
        if (!visiting.add(tag)) return out;
        String file = "data/" + tag.m_135827_() + "/tags/" + folder(registry) + "/" + tag.m_135815_() + ".json";
        try {
            ClassLoader cl = Thread.currentThread().getContextClassLoader();
            if (cl == null) cl = TagLoader.class.getClassLoader();
            for (URL url : Collections.list(cl.getResources(file))) {
                JsonObject o;
                try (Reader r = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    o = JsonParser.parseReader(r).getAsJsonObject();
                }
                if (o.has("replace") && o.get("replace").getAsBoolean()) out.clear();
                if (!o.has("values")) continue;
                for (JsonElement e : o.getAsJsonArray("values")) {
                    // An entry written as an object is added by its id alone, with its "required"
                    // field ignored, and no listed id is checked to exist; vanilla skips a missing
                    // optional entry.
                    String id = e.isJsonObject() ? e.getAsJsonObject().get("id").getAsString() : e.getAsString();
                    if (id.startsWith("#")) out.addAll(resolve(registry, new ResourceLocation(id.substring(1)), visiting));
                    else out.add(new ResourceLocation(id));
                }
            }
        } catch (Exception ex) {
            throw new IllegalStateException("Could not read tag " + file, ex);
        }
        visiting.remove(tag);
        return out;
    }
}
