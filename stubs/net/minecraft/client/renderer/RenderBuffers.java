// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.client.renderer;

/** The shared buffer source of the level renderer. */
public class RenderBuffers {
    private final MultiBufferSource.BufferSource bufferSource = new MultiBufferSource.BufferSource();

    public MultiBufferSource.BufferSource m_110104_() { return bufferSource; } // bufferSource
}
