// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.world.item;

/** A tool material. */
public interface Tier {
    int uses();

    float attackDamageBonus();
}
