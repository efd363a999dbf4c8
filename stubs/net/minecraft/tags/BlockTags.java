// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public final class BlockTags {
    public static final TagKey<Block> f_13106_ = create("logs"); // LOGS

    private BlockTags() {}

    private static TagKey<Block> create(String path) { return TagKey.m_203882_(Registries.BLOCK, new ResourceLocation("minecraft", path)); }
}
