// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.world.level.block.entity;

import javax.annotation.Nullable;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/** A banner pattern; item NBT names it by its short hash name. The vanilla ones are registered on first use. */
public class BannerPattern {
    private static final String[][] VANILLA = {
            {"base", "b"}, {"square_bottom_left", "bl"}, {"square_bottom_right", "br"}, {"square_top_left", "tl"},
            {"square_top_right", "tr"}, {"stripe_bottom", "bs"}, {"stripe_top", "ts"}, {"stripe_left", "ls"},
            {"stripe_right", "rs"}, {"stripe_center", "cs"}, {"stripe_middle", "ms"}, {"stripe_downright", "drs"},
            {"stripe_downleft", "dls"}, {"small_stripes", "ss"}, {"cross", "cr"}, {"straight_cross", "sc"},
            {"triangle_bottom", "bt"}, {"triangle_top", "tt"}, {"triangles_bottom", "bts"}, {"triangles_top", "tts"},
            {"diagonal_left", "ld"}, {"diagonal_up_right", "rd"}, {"diagonal_up_left", "lud"}, {"diagonal_right", "rud"},
            {"circle", "mc"}, {"rhombus", "mr"}, {"half_vertical", "vh"}, {"half_horizontal", "hh"},
            {"half_vertical_right", "vhr"}, {"half_horizontal_bottom", "hhb"}, {"border", "bo"}, {"curly_border", "cbo"},
            {"gradient", "gra"}, {"gradient_up", "gru"}, {"bricks", "bri"}, {"globe", "glb"}, {"creeper", "cre"},
            {"skull", "sku"}, {"flower", "flo"}, {"mojang", "moj"}, {"piglin", "pig"}};

    private final String hashname;

    public BannerPattern(String hashname) { this.hashname = hashname; }

    private static synchronized Registry<BannerPattern> registry() {
        Registry<BannerPattern> r = BuiltInRegistries.BANNER_PATTERN;
        if (!r.containsKey(new ResourceLocation("minecraft", "base")))
            for (String[] p : VANILLA) r.register(new ResourceLocation("minecraft", p[0]), new BannerPattern(p[1]));
        return r;
    }

    /** The registered pattern with this hash name, as a holder; null when there is none. */
    @Nullable
    public static Holder<BannerPattern> byHash(String hash) {
        Registry<BannerPattern> r = registry();
        for (ResourceLocation id : r.keys())
            if (r.get(id).hashname.equals(hash)) return r.holder(ResourceKey.m_135785_(Registries.BANNER_PATTERN, id));
        return null;
    }
}
