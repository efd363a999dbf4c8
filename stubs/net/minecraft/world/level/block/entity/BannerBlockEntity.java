// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.world.level.block.entity;

import com.mojang.datafixers.util.Pair;
import java.util.ArrayList;
import java.util.List;
import javax.annotation.Nullable;
import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.ItemStack;

/** The banner helpers the mod calls: patterns as stored in a banner item's BlockEntityTag. */
public final class BannerBlockEntity {
    private BannerBlockEntity() {}

    /** getItemPatterns: the Patterns list of the stack's BlockEntityTag, or null. */
    @Nullable
    public static ListTag m_58487_(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        if (tag == null || !tag.m_128425_("BlockEntityTag", 10)) return null;
        CompoundTag be = tag.m_128469_("BlockEntityTag");
        return be.m_128425_("Patterns", 9) ? be.m_128437_("Patterns", 10) : null;
    }

    /** createPatterns: the base colour first, then each stored pattern with its colour. */
    public static List<Pair<Holder<BannerPattern>, DyeColor>> m_58484_(DyeColor base, @Nullable ListTag patterns) {
        List<Pair<Holder<BannerPattern>, DyeColor>> out = new ArrayList<>();
        out.add(Pair.of(BannerPattern.byHash("b"), base));
        if (patterns != null) {
            for (int i = 0; i < patterns.size(); i++) {
                CompoundTag c = (CompoundTag) patterns.get(i);
                Holder<BannerPattern> h = BannerPattern.byHash(c.m_128461_("Pattern"));
                if (h != null) out.add(Pair.of(h, DyeColor.byId(c.m_128451_("Color"))));
            }
        }
        return out;
    }
}
