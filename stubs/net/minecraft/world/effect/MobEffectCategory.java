// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.world.effect;

public enum MobEffectCategory {
    BENEFICIAL, HARMFUL, NEUTRAL
}
