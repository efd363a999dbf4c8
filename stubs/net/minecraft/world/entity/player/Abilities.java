// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.world.entity.player;

/** What a player may do: creative building, flying, invulnerability. */
public class Abilities {
    public boolean f_35934_; // invulnerable
    public boolean f_35935_; // flying
    public boolean f_35936_; // mayfly
    public boolean f_35937_; // instabuild
}
