// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

/** A built golem: never drowns, never despawns. */
public abstract class AbstractGolem extends PathfinderMob {
    protected AbstractGolem(EntityType<? extends AbstractGolem> type, Level level) {
        super(type, level);
    }

    /**
     * Minecraft's golem also never despawns when far away; this stub has no such override.
     */
    @Override
    protected int m_7302_(int air) {
        return air;
    }
}
