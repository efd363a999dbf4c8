// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.client.renderer;

import net.minecraft.client.resources.model.Material;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.entity.BannerPattern;

/** Texture sheets (atlases) and their materials. */
public class Sheets {
    public static final ResourceLocation BANNER_SHEET = new ResourceLocation("textures/atlas/banner_patterns.png");

    public static Material m_234347_(ResourceKey<BannerPattern> pattern) { // getBannerMaterial
        ResourceLocation id = pattern.m_135782_();
        return new Material(BANNER_SHEET, ResourceLocation.fromNamespaceAndPath(id.m_135827_(), "entity/banner/" + id.m_135815_()));
    }
}
