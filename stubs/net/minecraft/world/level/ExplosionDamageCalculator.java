// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.world.level;

import net.minecraft.world.entity.Entity;

/** Decides which entities an explosion may damage; by default every one in range. */
public class ExplosionDamageCalculator {
    public boolean shouldDamageEntity(Explosion explosion, Entity entity) { return true; }
}
