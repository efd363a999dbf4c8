// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.world.level.levelgen.structure;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/** Keys of the vanilla structures the mod names. */
public class BuiltinStructures {
    public static final ResourceKey<Structure> OCEAN_RUIN_COLD = key("ocean_ruin_cold");
    public static final ResourceKey<Structure> OCEAN_RUIN_WARM = key("ocean_ruin_warm");

    private static ResourceKey<Structure> key(String name) {
        return ResourceKey.m_135785_(Registries.STRUCTURE, new ResourceLocation("minecraft", name));
    }
}
