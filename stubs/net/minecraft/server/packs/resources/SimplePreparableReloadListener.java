// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.server.packs.resources;

import net.minecraft.util.profiling.ProfilerFiller;

/** Prepares a value from resources, then applies it; both run once per reload. */
public abstract class SimplePreparableReloadListener<T> implements PreparableReloadListener {
    protected abstract T m_5944_(ResourceManager manager, ProfilerFiller profiler); // prepare

    protected abstract void m_5787_(T prepared, ResourceManager manager, ProfilerFiller profiler); // apply

    @Override
    public void reload(ResourceManager manager) {
        // Minecraft prepares off-thread; here both run inline.
        m_5787_(m_5944_(manager, ProfilerFiller.EMPTY), manager, ProfilerFiller.EMPTY);
    }
}
