// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.ResourceLocation;

/** A sprite of an atlas; each stand-in sprite covers its own whole texture (u, v from 0 to 1). */
public class TextureAtlasSprite {
    private final ResourceLocation atlasLocation;
    private final SpriteContents contents;

    public TextureAtlasSprite(ResourceLocation atlasLocation, SpriteContents contents) { this.atlasLocation = atlasLocation; this.contents = contents; }

    public ResourceLocation atlasLocation() { return atlasLocation; }

    public SpriteContents m_245424_() { return contents; } // contents

    public float getU0() { return 0F; }

    public float getU1() { return 1F; }

    public float getV0() { return 0F; }

    public float getV1() { return 1F; }
}
