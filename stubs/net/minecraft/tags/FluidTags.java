// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.tags;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.material.Fluid;

public final class FluidTags {
    public static final TagKey<Fluid> f_13132_ = create("lava"); // LAVA

    private static final ResourceKey<Registry<Fluid>> FLUID = ResourceKey.m_135788_(new ResourceLocation("minecraft", "fluid"));

    private FluidTags() {}

    private static TagKey<Fluid> create(String path) { return TagKey.m_203882_(FLUID, new ResourceLocation("minecraft", path)); }
}
