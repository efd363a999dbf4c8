// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.world.flag;

public class FeatureFlags {
    public static final FeatureFlagSet f_244332_ = new FeatureFlagSet(); // VANILLA_SET
}
