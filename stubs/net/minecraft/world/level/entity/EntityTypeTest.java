// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.world.level.entity;

import javax.annotation.Nullable;

/** Picks the entities of one type out of a base type: tryCast gives the entity as T, or null when it is not one. */
public interface EntityTypeTest<B, T> {
    // forClass
    static <B, T extends B> EntityTypeTest<B, T> m_156916_(Class<T> type) {
        return new EntityTypeTest<>() {
            @Nullable
            @Override
            public T tryCast(B entity) { return type.isInstance(entity) ? type.cast(entity) : null; }
        };
    }

    @Nullable
    T tryCast(B entity);
}
