// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.world.flag;

import java.util.Set;

/** A set of enabled feature flags, by name. */
public final class FeatureFlagSet {
    private final Set<String> flags;

    FeatureFlagSet(Set<String> flags) { this.flags = Set.copyOf(flags); }

    public boolean contains(String flag) { return flags.contains(flag); }
}
