// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.world.flag;

import java.util.Set;

public class FeatureFlags {
    public static final FeatureFlagSet f_244332_ = new FeatureFlagSet(Set.of("vanilla")); // VANILLA_SET
}
