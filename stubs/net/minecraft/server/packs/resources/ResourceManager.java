// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.server.packs.resources;

import java.net.URL;
import java.util.Optional;
import net.minecraft.resources.ResourceLocation;

/** Resources read from the classpath as <root>/<ns>/<path>: "assets" for the client, "data" for the server. */
public interface ResourceManager extends ResourceProvider {
    ResourceManager SERVER = classpath("data");

    static ResourceManager classpath(String root) {
        return id -> {
            // Classpath only; Minecraft searches the loaded packs.
            URL url = ResourceManager.class.getClassLoader().getResource(root + "/" + id.m_135827_() + "/" + id.m_135815_());
            return url == null ? Optional.empty() : Optional.of(new Resource(url));
        };
    }
}
