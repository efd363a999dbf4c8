// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.client.renderer;

/** Packs block and sky light into the lightmap coordinates that vertices carry. */
public class LightTexture {
    public static int pack(int blockLight, int skyLight) { return blockLight << 4 | skyLight << 20; }
}
