// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.client.renderer.texture;

import com.mojang.blaze3d.platform.NativeImage;

/** A texture made from an image in memory (nothing is uploaded). */
public class DynamicTexture extends AbstractTexture {
    private NativeImage pixels;

    public DynamicTexture(NativeImage pixels) { this.pixels = pixels; }

    public NativeImage m_117991_() { return pixels; } // getPixels

    @Override
    public void close() {
        if (pixels != null) pixels.close();
        pixels = null;
    }
}
