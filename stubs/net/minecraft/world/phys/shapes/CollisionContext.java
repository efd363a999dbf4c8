// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.world.phys.shapes;

import net.minecraft.world.entity.Entity;

/** Who asks for a collision shape (an entity or nobody). */
public interface CollisionContext {
    Entity entity();

    static CollisionContext empty() { return () -> null; }

    static CollisionContext of(Entity entity) { return () -> entity; }
}
