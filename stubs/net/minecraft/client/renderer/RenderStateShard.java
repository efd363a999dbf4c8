// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.client.renderer;

import java.util.function.Supplier;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.resources.ResourceLocation;

/** One piece of render state: a setup and a clear step that set RenderSystem's recorded state. */
public abstract class RenderStateShard {
    protected final String name;
    private final Runnable setupState;
    private final Runnable clearState;

    public RenderStateShard(String name, Runnable setupState, Runnable clearState) {
        this.name = name;
        this.setupState = setupState;
        this.clearState = clearState;
    }

    public void setupRenderState() { setupState.run(); }

    public void clearRenderState() { clearState.run(); }

    @Override
    public String toString() { return name; }

    protected static final TransparencyStateShard f_110134_ = new TransparencyStateShard("no_transparency", RenderSystem::disableBlend, () -> {}); // NO_TRANSPARENCY
    protected static final TransparencyStateShard f_110135_ = new TransparencyStateShard("additive_transparency", () -> { // ADDITIVE_TRANSPARENCY
        RenderSystem.enableBlend();
        RenderSystem.blendFunc(com.mojang.blaze3d.platform.GlStateManager.SourceFactor.ONE, com.mojang.blaze3d.platform.GlStateManager.DestFactor.ONE);
    }, () -> { RenderSystem.disableBlend(); RenderSystem.defaultBlendFunc(); });
    protected static final TransparencyStateShard f_110139_ = new TransparencyStateShard("translucent_transparency", () -> { // TRANSLUCENT_TRANSPARENCY
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
    }, () -> { RenderSystem.disableBlend(); RenderSystem.defaultBlendFunc(); });
    protected static final ShaderStateShard f_173073_ = new ShaderStateShard(() -> ShaderInstance.builtIn("rendertype_eyes")); // RENDERTYPE_EYES_SHADER
    protected static final ShaderStateShard ENTITY_SHADER = new ShaderStateShard(() -> ShaderInstance.builtIn("rendertype_entity"));
    protected static final DepthTestStateShard f_110113_ = new DepthTestStateShard("<=", 515); // LEQUAL_DEPTH_TEST
    protected static final WriteMaskStateShard f_110115_ = new WriteMaskStateShard(true, false); // COLOR_WRITE
    protected static final CullStateShard f_110110_ = new CullStateShard(false); // NO_CULL
    protected static final LightmapStateShard f_110152_ = new LightmapStateShard(true); // LIGHTMAP
    protected static final LightmapStateShard f_110153_ = new LightmapStateShard(false); // NO_LIGHTMAP
    protected static final OverlayStateShard f_110154_ = new OverlayStateShard(true); // OVERLAY
    protected static final OverlayStateShard f_110155_ = new OverlayStateShard(false); // NO_OVERLAY

    public static class TransparencyStateShard extends RenderStateShard {
        public TransparencyStateShard(String name, Runnable setupState, Runnable clearState) { super(name, setupState, clearState); }
    }

    public static class ShaderStateShard extends RenderStateShard {
        public ShaderStateShard(Supplier<ShaderInstance> shader) { super("shader", () -> RenderSystem.setShader(shader), () -> {}); }
    }

    public static class TextureStateShard extends RenderStateShard {
        public final ResourceLocation texture;

        public TextureStateShard(ResourceLocation texture, boolean blur, boolean mipmap) {
            super("texture", () -> RenderSystem.setShaderTexture(0, texture), () -> {});
            this.texture = texture;
        }

        @Override
        public String toString() { return name + "[" + texture + "]"; }
    }

    public static class BooleanStateShard extends RenderStateShard {
        protected final boolean enabled;

        public BooleanStateShard(String name, Runnable setupState, Runnable clearState, boolean enabled) {
            super(name, setupState, clearState);
            this.enabled = enabled;
        }

        @Override
        public String toString() { return name + "[" + enabled + "]"; }
    }

    public static class CullStateShard extends BooleanStateShard {
        public CullStateShard(boolean cull) {
            super("cull", () -> { if (!cull) RenderSystem.disableCull(); }, () -> { if (!cull) RenderSystem.enableCull(); }, cull);
        }
    }

    public static class LightmapStateShard extends BooleanStateShard {
        /**
         * Setup and clear do nothing here, unlike Minecraft, where this shard turns the lightmap
         * texture on or off; the flag only shows up in toString.
         */
        public LightmapStateShard(boolean lightmap) { super("lightmap", () -> {}, () -> {}, lightmap); }
    }

    public static class OverlayStateShard extends BooleanStateShard {
        /**
         * These are also no-ops here, whereas Minecraft's overlay shard turns the overlay texture
         * on or off.
         */
        public OverlayStateShard(boolean overlay) { super("overlay", () -> {}, () -> {}, overlay); }
    }

    public static class DepthTestStateShard extends RenderStateShard {
        public DepthTestStateShard(String name, int function) {
            // The comparison function is ignored and clear does nothing, unlike Minecraft, which
            // also sets the depth function and disables the test again on clear.
            super("depth_test", () -> { if (function != 519) RenderSystem.enableDepthTest(); }, () -> {});
        }
    }

    public static class WriteMaskStateShard extends RenderStateShard {
        public WriteMaskStateShard(boolean color, boolean depth) {
            // The colour flag is ignored; Minecraft also masks colour writes when it is false.
            super("write_mask_state", () -> { if (!depth) RenderSystem.depthMask(false); }, () -> { if (!depth) RenderSystem.depthMask(true); });
        }
    }
}
