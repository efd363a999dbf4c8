// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.server.packs.resources;

/** Something that reloads from resources; the stand-in runs it at once, on the calling thread. */
public interface PreparableReloadListener {
    /**
     * Minecraft's reload is asynchronous.
     */
    void reload(ResourceManager manager);
}
