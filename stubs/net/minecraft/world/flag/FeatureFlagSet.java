// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.world.flag;

/** A set of enabled feature flags; only the vanilla set exists here and nothing asks what it holds. */
public final class FeatureFlagSet {
    FeatureFlagSet() {}
}
