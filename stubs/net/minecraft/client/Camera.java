// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.client;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

import org.joml.Quaternionf;

/** The viewpoint: a position and a rotation, set from the camera entity each frame. */
public class Camera {
    private Vec3 position = Vec3.f_82478_;
    private final Quaternionf rotation = new Quaternionf();

    /** Puts the camera at the entity's eyes, looking where it looks. */
    public void setup(Entity entity, float partialTick) {
        // partialTick is unused; Minecraft interpolates the position between ticks.
        position = new Vec3(entity.m_20185_(), entity.m_20188_(), entity.m_20189_());
        setRotation(entity.m_146908_(), entity.m_146909_());
    }

    public void setRotation(float yRot, float xRot) {
        rotation.rotationYXZ(-yRot * ((float) Math.PI / 180F), xRot * ((float) Math.PI / 180F), 0.0F);
    }

    public Vec3 m_90583_() { return position; } // getPosition

    public Quaternionf rotation() { return rotation; }
}
