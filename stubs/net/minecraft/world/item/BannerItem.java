// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;

/** A banner of one base colour. */
public class BannerItem extends BlockItem {
    private final DyeColor color;

    BannerItem(DyeColor color, Properties properties) {
        super(new ResourceLocation("minecraft", color.getName() + "_banner"), properties);
        this.color = color;
    }

    public DyeColor m_40545_() { return color; } // getColor
}
