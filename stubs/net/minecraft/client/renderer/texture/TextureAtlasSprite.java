// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.client.renderer.texture;

/** A sprite of an atlas; each stand-in sprite covers its own whole texture (u, v from 0 to 1). */
public class TextureAtlasSprite {
    private final SpriteContents contents;

    public TextureAtlasSprite(SpriteContents contents) { this.contents = contents; }

    public SpriteContents m_245424_() { return contents; } // contents

    public float getU0() { return 0F; }

    public float getU1() { return 1F; }

    public float getV0() { return 0F; }

    public float getV1() { return 1F; }
}
