// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.world.entity;

/** Limb swing state: speed eases toward the movement each tick, position accumulates it. */
public class WalkAnimationState {
    private float speedOld;
    private float speed;
    private float position;

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void update(float target, float factor) {
        speedOld = speed;
        speed += (target - speed) * factor;
        position += speed;
    }

    public float m_267731_() { // speed
        return speed;
    }

    public float m_267590_(float partial) { // speed(partial)
        return speedOld + (speed - speedOld) * partial;
    }

    public float m_267756_() { // position
        return position;
    }
}
