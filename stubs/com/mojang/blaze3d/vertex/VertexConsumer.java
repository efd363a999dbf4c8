// Stand-in of Minecraft for running the mod here, not the real one.
package com.mojang.blaze3d.vertex;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.joml.Vector4f;

/** Receives vertices element by element; the stand-in's consumers record them (see BufferBuilder). */
public interface VertexConsumer {
    VertexConsumer vertex(double x, double y, double z);

    VertexConsumer color(int r, int g, int b, int a);

    VertexConsumer m_7421_(float u, float v); // uv

    VertexConsumer overlayCoords(int u, int v);

    VertexConsumer uv2(int u, int v);

    VertexConsumer normal(float x, float y, float z);

    void m_5752_(); // endVertex

    default VertexConsumer m_85950_(float r, float g, float b, float a) { // color
        return color((int) (r * 255F), (int) (g * 255F), (int) (b * 255F), (int) (a * 255F));
    }

    default VertexConsumer overlayCoords(int packed) { return overlayCoords(packed & 0xFFFF, packed >> 16 & 0xFFFF); }

    default VertexConsumer m_85969_(int packed) { return uv2(packed & 0xFFFF, packed >> 16 & 0xFFFF); } // uv2

    default VertexConsumer m_252986_(Matrix4f pose, float x, float y, float z) { // vertex through a pose matrix
        Vector4f v = pose.transform(new Vector4f(x, y, z, 1F));
        return vertex(v.x(), v.y(), v.z());
    }

    default VertexConsumer m_252939_(Matrix3f normal, float x, float y, float z) { // normal through a normal matrix
        Vector3f v = normal.transform(new Vector3f(x, y, z));
        return normal(v.x(), v.y(), v.z());
    }
}
