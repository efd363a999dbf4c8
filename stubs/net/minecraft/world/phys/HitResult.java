// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.world.phys;

/** Where a ray or a projectile hit. */
public abstract class HitResult {
    protected final Vec3 location;

    protected HitResult(Vec3 location) { this.location = location; }

    public Vec3 m_82450_() { return location; } // getLocation

    public abstract Type m_6662_(); // getType

    public enum Type { MISS, BLOCK, ENTITY }
}
