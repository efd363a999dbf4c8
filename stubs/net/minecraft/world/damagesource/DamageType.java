// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.world.damagesource;

/** A kind of damage: death-message id and hunger exhaustion it causes. */
public record DamageType(String msgId, float exhaustion) {
}
