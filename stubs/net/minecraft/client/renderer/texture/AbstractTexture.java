// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.client.renderer.texture;

/** A texture known to the texture manager; there is no GPU side. */
public abstract class AbstractTexture implements AutoCloseable {
    /**
     * Empty here; Minecraft's close frees the texture on the GPU.
     */
    @Override
    public void close() {}
}
