// Stand-in of Minecraft for running the mod here, not the real one.
package com.mojang.blaze3d.systems;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import com.mojang.blaze3d.platform.GlStateManager;

import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;

/** Render state: no GL; each call records the state it asks for. */
public class RenderSystem {
    public static boolean blend, depthTest = true, cull = true, depthMask = true;
    public static int srcColor = 1, dstColor = 0, srcAlpha = 1, dstAlpha = 0;
    public static ShaderInstance shader;
    public static final Map<Integer, ResourceLocation> shaderTextures = new HashMap<>();
    public static String lighting = "";

    /**
     * The game's RenderSystem asserts the render thread before calling GL. These setters check no
     * thread and only store the value.
     */
    public static void enableBlend() { blend = true; }

    public static void disableBlend() { blend = false; }

    public static void enableDepthTest() { depthTest = true; }

    public static void enableCull() { cull = true; }

    public static void disableCull() { cull = false; }

    public static void depthMask(boolean mask) { depthMask = mask; }

    public static void blendFunc(GlStateManager.SourceFactor src, GlStateManager.DestFactor dst) { blendFuncSeparate(src, dst, src, dst); }

    public static void blendFuncSeparate(GlStateManager.SourceFactor src, GlStateManager.DestFactor dst, GlStateManager.SourceFactor srcA, GlStateManager.DestFactor dstA) {
        srcColor = src.value; dstColor = dst.value; srcAlpha = srcA.value; dstAlpha = dstA.value;
    }

    public static void defaultBlendFunc() {
        blendFuncSeparate(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA, GlStateManager.SourceFactor.ONE, GlStateManager.DestFactor.ZERO);
    }

    public static void setShader(Supplier<ShaderInstance> supplier) { shader = supplier.get(); }

    /**
     * Any unit is kept here. The game ignores units outside its texture array and stores a GL
     * texture id.
     */
    public static void setShaderTexture(int unit, ResourceLocation texture) { shaderTextures.put(unit, texture); }
}
