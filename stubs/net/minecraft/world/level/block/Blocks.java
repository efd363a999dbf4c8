// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.material.MapColor;

/** The vanilla blocks the mod and the flat world use, registered with minecraft: ids. */
public final class Blocks {
    public static final Block f_50016_ = register("air", new Block(Properties.m_284310_().air().m_222994_())); // AIR
    public static final Block GRASS_BLOCK = register("grass_block", new Block(Properties.m_284310_().m_284180_(MapColor.GRASS).m_60978_(0.6F).m_60918_(SoundType.GRASS)));
    /**
     * Dirt gets the grass sound set here, while Minecraft gives dirt the gravel sound set; no
     * sounds play in this stub either way.
     */
    public static final Block DIRT = register("dirt", new Block(Properties.m_284310_().m_284180_(MapColor.DIRT).m_60978_(0.5F).m_60918_(SoundType.GRASS)));
    public static final Block BEDROCK = register("bedrock", new Block(Properties.m_284310_().m_284180_(MapColor.STONE).m_60913_(-1.0F, 3600000.0F).m_222994_()));
    public static final Block f_49990_ = register("water", new LiquidBlock(() -> Fluids.f_76193_, Properties.m_284310_().m_284180_(MapColor.WATER).m_60978_(100.0F))); // WATER
    public static final Block f_49991_ = register("lava", new LiquidBlock(() -> Fluids.f_76195_, Properties.m_284310_().m_284180_(MapColor.FIRE).m_60978_(100.0F).m_60953_(s -> 15))); // LAVA
    public static final Block f_50083_ = register("fire", new Block(Properties.m_284310_().m_284180_(MapColor.FIRE).m_60910_().m_60953_(s -> 15).m_222994_())); // FIRE

    private Blocks() {}

    private static Block register(String path, Block block) {
        return BuiltInRegistries.BLOCK.register(new ResourceLocation("minecraft", path), block);
    }
}
