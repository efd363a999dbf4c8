// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.network.chat.Component;

/** Hands out one vertex buffer per render type. */
public interface MultiBufferSource {
    VertexConsumer m_6299_(RenderType type); // getBuffer

    /** Records vertices per render type; endBatch runs each type's state setup/clear and counts what was drawn. */
    class BufferSource implements MultiBufferSource {
        private final Map<RenderType, BufferBuilder> pending = new LinkedHashMap<>();
        /** Vertices drawn so far per render type (cumulative over batches). */
        public final Map<RenderType, Integer> drawnVertices = new LinkedHashMap<>();
        /** Text drawn into this source (name tags, GUI strings), in order. */
        public final List<String> drawnText = new ArrayList<>();
        /** The same text with its styles (colour, bold...), in order. */
        public final List<Component> drawnComponents = new ArrayList<>();

        @Override
        public VertexConsumer m_6299_(RenderType type) { return pending.computeIfAbsent(type, t -> new BufferBuilder()); } // getBuffer

        public void m_109911_() { // endBatch
            for (RenderType type : new ArrayList<>(pending.keySet())) endBatch(type);
        }

        public void endBatch(RenderType type) {
            BufferBuilder builder = pending.remove(type);
            if (builder == null || builder.vertices().isEmpty()) return;
            type.setupRenderState();
            drawnVertices.merge(type, builder.vertices().size(), Integer::sum);
            type.clearRenderState();
        }
    }
}
