// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.world.entity;

public enum Pose {
    STANDING, FALL_FLYING, SLEEPING, SWIMMING, SPIN_ATTACK, CROUCHING, LONG_JUMPING, DYING, CROAKING, USING_TONGUE, SITTING,
    ROARING, SNIFFING, EMERGING, DIGGING
}
