// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.client.particle;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;

import org.joml.Quaternionf;
import org.joml.Vector3f;

/** A particle drawn as one camera-facing quad. */
public abstract class SingleQuadParticle extends Particle {
    protected float f_107663_; // quadSize

    protected SingleQuadParticle(ClientLevel level, double x, double y, double z) {
        super(level, x, y, z);
        this.f_107663_ = 0.1F * (random.m_188501_() * 0.5F + 0.5F) * 2.0F;
    }

    @Override
    public void m_5744_(VertexConsumer buffer, Camera camera, float partialTick) { // render
        Vec3 cam = camera.m_90583_();
        float px = (float) (Mth.m_14139_(partialTick, xo, x) - cam.f_82479_);
        float py = (float) (Mth.m_14139_(partialTick, yo, y) - cam.f_82480_);
        float pz = (float) (Mth.m_14139_(partialTick, zo, z) - cam.f_82481_);
        Quaternionf rot = camera.rotation();
        float[][] corners = {{-1, -1}, {-1, 1}, {1, 1}, {1, -1}};
        float[][] uv = {{getU1(), getV1()}, {getU1(), getV0()}, {getU0(), getV0()}, {getU0(), getV1()}};
        int light = m_6355_(partialTick);
        for (int i = 0; i < 4; i++) {
            // Scales by the quadSize field directly, where Minecraft asks
            // getQuadSize(partialTick), a method particle classes can override.
            Vector3f v = new Vector3f(corners[i][0], corners[i][1], 0).rotate(rot).mul(f_107663_).add(px, py, pz);
            buffer.vertex(v.x(), v.y(), v.z()).m_7421_(uv[i][0], uv[i][1]).m_85950_(f_107227_, f_107228_, f_107229_, f_107230_).m_85969_(light).m_5752_();
        }
    }

    protected abstract float getU0();

    protected abstract float getU1();

    protected abstract float getV0();

    protected abstract float getV1();
}
