// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.resources.ResourceLocation;

/** A named draw setup (its state shards); buffers are grouped by it. Nothing is uploaded, so format and mode are not kept. */
public abstract class RenderType extends RenderStateShard {
    private static final Map<String, RenderType> CACHE = new HashMap<>();

    public RenderType(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize, boolean affectsCrumbling, boolean sortOnUpload, Runnable setupState, Runnable clearState) {
        super(name, setupState, clearState);
    }

    public static CompositeRenderType m_173215_(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize, boolean affectsCrumbling, boolean sortOnUpload, CompositeState state) { // create
        return new CompositeRenderType(name, format, mode, bufferSize, affectsCrumbling, sortOnUpload, state);
    }

    private static RenderType entity(String name, ResourceLocation texture, TransparencyStateShard transparency, ShaderStateShard shader) {
        return CACHE.computeIfAbsent(name + ":" + texture, k -> m_173215_(name, DefaultVertexFormat.f_85812_, VertexFormat.Mode.QUADS, 256, true, transparency != f_110134_,
                CompositeState.m_110628_().m_173292_(shader).m_173290_(new TextureStateShard(texture, false, false)).m_110685_(transparency)
                        .m_110661_(f_110110_).m_110671_(f_110152_).m_110677_(f_110154_).m_110691_(true)));
    }

    /**
     * This uses the same entity shader as entityTranslucent, whereas Minecraft gives the
     * cutout-no-cull type a shader of its own.
     */
    public static RenderType m_110458_(ResourceLocation texture) { return entity("entity_cutout_no_cull", texture, f_110134_, ENTITY_SHADER); } // entityCutoutNoCull

    public static RenderType m_110473_(ResourceLocation texture) { return entity("entity_translucent", texture, f_110139_, ENTITY_SHADER); } // entityTranslucent

    public static RenderType m_110488_(ResourceLocation texture) { // eyes
        return CACHE.computeIfAbsent("eyes:" + texture, k -> m_173215_("eyes", DefaultVertexFormat.f_85812_, VertexFormat.Mode.QUADS, 256, false, true,
                CompositeState.m_110628_().m_173292_(f_173073_).m_173290_(new TextureStateShard(texture, false, false)).m_110685_(f_110135_).m_110687_(f_110115_).m_110691_(false)));
    }

    /** A render type built from a composite state: its setup runs each shard's setup in order. */
    public static final class CompositeRenderType extends RenderType {
        private final CompositeState state;

        private CompositeRenderType(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize, boolean affectsCrumbling, boolean sortOnUpload, CompositeState state) {
            super(name, format, mode, bufferSize, affectsCrumbling, sortOnUpload,
                    () -> state.states.forEach(RenderStateShard::setupRenderState), () -> state.states.forEach(RenderStateShard::clearRenderState));
            this.state = state;
        }

        @Override
        public String toString() { return "RenderType[" + name + ":" + state.states + "]"; }
    }

    /** The shards of a composite render type. */
    public static final class CompositeState {
        final List<RenderStateShard> states;

        private CompositeState(List<RenderStateShard> states) { this.states = List.copyOf(states); }

        public static CompositeStateBuilder m_110628_() { return new CompositeStateBuilder(); } // builder

        public static class CompositeStateBuilder {
            private final Map<String, RenderStateShard> shards = new java.util.LinkedHashMap<>();

            private CompositeStateBuilder put(String kind, RenderStateShard shard) { shards.put(kind, shard); return this; }

            public CompositeStateBuilder m_173292_(ShaderStateShard s) { return put("shader", s); } // setShaderState

            public CompositeStateBuilder m_173290_(TextureStateShard s) { return put("texture", s); } // setTextureState

            public CompositeStateBuilder m_110685_(TransparencyStateShard s) { return put("transparency", s); } // setTransparencyState

            public CompositeStateBuilder m_110663_(DepthTestStateShard s) { return put("depth", s); } // setDepthTestState

            public CompositeStateBuilder m_110661_(CullStateShard s) { return put("cull", s); } // setCullState

            public CompositeStateBuilder m_110671_(LightmapStateShard s) { return put("lightmap", s); } // setLightmapState

            public CompositeStateBuilder m_110677_(OverlayStateShard s) { return put("overlay", s); } // setOverlayState

            public CompositeStateBuilder m_110687_(WriteMaskStateShard s) { return put("write_mask", s); } // setWriteMaskState

            /**
             * Only the shards that were set are kept, in the order their setters were first
             * called, and the outline flag is ignored; Minecraft's composite state also holds
             * defaults for unset kinds such as depth test and write mask, in a fixed order.
             */
            public CompositeState m_110691_(boolean outline) { return new CompositeState(new ArrayList<>(shards.values())); } // createCompositeState
        }
    }
}
