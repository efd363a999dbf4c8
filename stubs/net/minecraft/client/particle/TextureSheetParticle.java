// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;

/** A quad particle textured with a sprite of the particle atlas. */
public abstract class TextureSheetParticle extends SingleQuadParticle {
    protected TextureAtlasSprite sprite;

    protected TextureSheetParticle(ClientLevel level, double x, double y, double z) { super(level, x, y, z); }

    protected void setSprite(TextureAtlasSprite sprite) { this.sprite = sprite; }

    public void m_108339_(SpriteSet sprites) { setSprite(sprites.get(random)); } // pickSprite

    protected float getU0() { return sprite.getU0(); }

    protected float getU1() { return sprite.getU1(); }

    protected float getV0() { return sprite.getV0(); }

    protected float getV1() { return sprite.getV1(); }
}
