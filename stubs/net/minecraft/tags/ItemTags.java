// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public final class ItemTags {
    public static final TagKey<Item> f_13158_ = create("music_discs"); // MUSIC_DISCS
    public static final TagKey<Item> f_13161_ = create("arrows"); // ARROWS
    public static final TagKey<Item> f_13168_ = create("planks"); // PLANKS
    public static final TagKey<Item> f_13171_ = create("buttons"); // BUTTONS
    public static final TagKey<Item> f_13182_ = create("logs"); // LOGS
    public static final TagKey<Item> f_13191_ = create("banners"); // BANNERS
    public static final TagKey<Item> f_215866_ = create("compasses"); // COMPASSES

    private ItemTags() {}

    private static TagKey<Item> create(String path) { return TagKey.m_203882_(Registries.f_256913_, new ResourceLocation("minecraft", path)); }
}
