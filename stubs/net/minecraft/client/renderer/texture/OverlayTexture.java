// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.client.renderer.texture;

/** Packed overlay coordinates (hurt flash / white flash); the texture itself is not made. */
public class OverlayTexture {
    public static final int f_118083_ = pack(0, 10); // NO_OVERLAY

    public static int pack(int u, int v) { return u | v << 16; }

    public static int u(float whiteOverlay) { return (int) (whiteOverlay * 15.0F); }

    public static int v(boolean hurt) { return hurt ? 3 : 10; }
}
