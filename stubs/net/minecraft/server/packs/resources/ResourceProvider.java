// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.server.packs.resources;

import java.util.Optional;
import net.minecraft.resources.ResourceLocation;

/** Finds a resource by id. */
public interface ResourceProvider {
    Optional<Resource> m_213713_(ResourceLocation id); // getResource
}
