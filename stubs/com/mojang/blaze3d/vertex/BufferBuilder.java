// Stand-in of Minecraft for running the mod here, not the real one.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

/** A vertex consumer that records the finished vertices in memory; nothing reaches a GPU. */
public class BufferBuilder implements VertexConsumer {
    public record Vertex(float x, float y, float z, int color, float u, float v, int overlay, int light, float nx, float ny, float nz) {}

    /**
     * Unlike the game's builder, this one takes no begin call or format, and each vertex keeps
     * every element.
     */
    private final List<Vertex> vertices = new ArrayList<>();
    private float x, y, z, u, v, nx, ny, nz;
    private int color = -1, overlay, light;

    public VertexConsumer vertex(double x, double y, double z) { this.x = (float) x; this.y = (float) y; this.z = (float) z; return this; }

    public VertexConsumer color(int r, int g, int b, int a) { color = (a & 255) << 24 | (r & 255) << 16 | (g & 255) << 8 | b & 255; return this; }

    public VertexConsumer m_7421_(float u, float v) { this.u = u; this.v = v; return this; }

    public VertexConsumer overlayCoords(int u, int v) { overlay = v << 16 | u & 0xFFFF; return this; }

    public VertexConsumer uv2(int u, int v) { light = v << 16 | u & 0xFFFF; return this; }

    public VertexConsumer normal(float x, float y, float z) { nx = x; ny = y; nz = z; return this; }

    public void m_5752_() { vertices.add(new Vertex(x, y, z, color, u, v, overlay, light, nx, ny, nz)); color = -1; }

    /** The vertices ended so far. */
    public List<Vertex> vertices() { return vertices; }

}
