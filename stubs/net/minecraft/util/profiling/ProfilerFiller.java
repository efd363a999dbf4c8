// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.util.profiling;

/** A profiler; the stand-in measures nothing. */
public interface ProfilerFiller {
    ProfilerFiller EMPTY = new ProfilerFiller() { };
}
