// Stand-in of Minecraft for running the mod here, not the real one.
package com.mojang.blaze3d.platform;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

/** An RGBA image held in memory; pixels are ints packed as ABGR, as the game packs them. */
public class NativeImage implements AutoCloseable {
    private final int width;
    private final int height;
    private int[] pixels;

    /**
     * clear is ignored here, so pixels always start at zero. The game leaves them unset when clear
     * is false.
     */
    public NativeImage(int width, int height, boolean clear) {
        this.width = width;
        this.height = height;
        this.pixels = new int[width * height];
    }

    /** Reads a PNG (or any ImageIO format). */
    public static NativeImage m_85058_(InputStream in) throws IOException { // read
        BufferedImage img = ImageIO.read(in);
        if (img == null) throw new IOException("Not an image");
        NativeImage out = new NativeImage(img.getWidth(), img.getHeight(), false);
        for (int y = 0; y < out.height; y++)
            for (int x = 0; x < out.width; x++) {
                int argb = img.getRGB(x, y);
                out.pixels[y * out.width + x] = argb & 0xFF00FF00 | (argb & 0xFF) << 16 | argb >> 16 & 0xFF;
            }
        return out;
    }

    public int m_84982_() { return width; } // getWidth

    public int m_85084_() { return height; } // getHeight

    private int index(int x, int y) {
        if (pixels == null) throw new IllegalStateException("Image is not allocated.");
        if (x < 0 || x >= width || y < 0 || y >= height)
            throw new IllegalArgumentException(String.format("(%s, %s) outside of image bounds (%s, %s)", x, y, width, height));
        return y * width + x;
    }

    public int m_84985_(int x, int y) { return pixels[index(x, y)]; } // getPixelRGBA

    public void m_84988_(int x, int y, int abgr) { pixels[index(x, y)] = abgr; } // setPixelRGBA

    @Override
    public void close() { pixels = null; }
}
