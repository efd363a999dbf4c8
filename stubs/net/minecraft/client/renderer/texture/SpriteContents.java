// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.client.renderer.texture;

import com.mojang.blaze3d.platform.NativeImage;

import net.minecraft.resources.ResourceLocation;

/** The pixels of one sprite. */
public class SpriteContents {
    private final ResourceLocation name;
    private final NativeImage originalImage;

    public SpriteContents(ResourceLocation name, NativeImage originalImage) { this.name = name; this.originalImage = originalImage; }

    public ResourceLocation name() { return name; }

    public NativeImage getOriginalImage() { return originalImage; }
}
