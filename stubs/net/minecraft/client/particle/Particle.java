// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.client.particle;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.util.RandomSource;

/** A client-side particle: position, motion, age, colour; ticks move it and age it until its lifetime ends. */
public abstract class Particle {
    protected final ClientLevel level;
    protected final RandomSource random = RandomSource.create();
    public double xo, yo, zo, x, y, z, xd, yd, zd;
    protected boolean f_107219_ = true; // hasPhysics
    protected boolean removed;
    protected int f_107224_; // age
    protected int f_107225_; // lifetime
    protected float gravity;
    protected float friction = 0.98F;
    protected float bbWidth = 0.6F, bbHeight = 1.8F;
    protected float f_107227_ = 1.0F; // rCol
    protected float f_107228_ = 1.0F; // gCol
    protected float f_107229_ = 1.0F; // bCol
    protected float f_107230_ = 1.0F; // alpha

    protected Particle(ClientLevel level, double x, double y, double z) {
        this.level = level;
        m_107250_(0.2F, 0.2F);
        this.x = this.xo = x;
        this.y = this.yo = y;
        this.z = this.zo = z;
        this.f_107225_ = (int) (4.0F / (random.m_188501_() * 0.9F + 0.1F));
    }

    protected void m_107250_(float width, float height) { bbWidth = width; bbHeight = height; } // setSize

    public void m_107253_(float r, float g, float b) { f_107227_ = r; f_107228_ = g; f_107229_ = b; } // setColor

    public void m_5989_() { // tick
        xo = x; yo = y; zo = z;
        if (f_107224_++ >= f_107225_) {
            remove();
            return;
        }
        yd -= 0.04D * gravity;
        // Moves without collision even with hasPhysics set; Minecraft's move stops the particle at
        // blocks.
        x += xd; y += yd; z += zd;
        xd *= friction; yd *= friction; zd *= friction;
    }

    public abstract void m_5744_(VertexConsumer buffer, Camera camera, float partialTick); // render

    public abstract ParticleRenderType m_7556_(); // getRenderType

    /** Light at the particle: the stand-in level has no light engine, so full sky light and no block light. */
    protected int m_6355_(float partialTick) { return LightTexture.pack(0, 15); } // getLightColor

    public void remove() { removed = true; }

    public boolean isAlive() { return !removed; }
}
