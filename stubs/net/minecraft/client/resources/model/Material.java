// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.client.resources.model;

import java.util.function.Function;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.resources.ResourceLocation;

/** A texture inside an atlas. */
public class Material {
    private final ResourceLocation atlasLocation;
    private final ResourceLocation texture;

    public Material(ResourceLocation atlasLocation, ResourceLocation texture) { this.atlasLocation = atlasLocation; this.texture = texture; }

    public ResourceLocation m_119203_() { return texture; } // texture

    public TextureAtlasSprite m_119204_() { return Minecraft.m_91087_().m_91097_().sprite(atlasLocation, texture); } // sprite

    public VertexConsumer m_119194_(MultiBufferSource buffers, Function<ResourceLocation, RenderType> renderType) { // buffer
        // Minecraft wraps this buffer with the sprite so that UVs are mapped into the sprite's
        // part of the atlas; this stub returns the plain buffer.
        return buffers.m_6299_(renderType.apply(atlasLocation));
    }
}
