// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.world.level.material;

/** A block's colour on maps (no maps are drawn here). */
public final class MapColor {
    public static final MapColor f_283825_ = new MapColor(); // WOOD
    public static final MapColor STONE = new MapColor();
    public static final MapColor DIRT = new MapColor();
    public static final MapColor GRASS = new MapColor();
    public static final MapColor WATER = new MapColor();
    public static final MapColor FIRE = new MapColor();

    private MapColor() {}
}
