// Stand-in of Forge for running the mod here, not the real one.
package net.minecraftforge.entity;

import net.minecraft.world.entity.Entity;

/** A piece of a multipart entity: in its parent's level, not saved or added on its own. */
public abstract class PartEntity<T extends Entity> extends Entity {
    private final T parent;

    public PartEntity(T parent) {
        super(parent.m_6095_(), parent.m_9236_());
        this.parent = parent;
    }

    public T getParent() {
        return parent;
    }
}
