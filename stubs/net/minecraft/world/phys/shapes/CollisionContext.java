// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.world.phys.shapes;

/** Who asks for a collision shape; no shape here depends on it. */
public interface CollisionContext {
    /**
     * A new object on each call; Minecraft returns one shared empty context.
     */
    static CollisionContext empty() { return new CollisionContext() { }; }
}
