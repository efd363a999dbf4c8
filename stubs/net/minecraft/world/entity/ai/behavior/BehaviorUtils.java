// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.world.entity.ai.behavior;

import net.minecraft.core.BlockPos;
import net.minecraft.core.SectionPos;
import net.minecraft.server.level.ServerLevel;

public class BehaviorUtils {
    /** Of the sections within `radius` sections of `pos`, the one nearest to a village; `pos` itself when none is nearer. */
    public static SectionPos findSectionClosestToVillage(ServerLevel level, SectionPos pos, int radius) {
        SectionPos best = pos;
        int bestDist = level.sectionsToVillage(pos);
        for (int dx = -radius; dx <= radius; dx++) {
            for (int dy = -radius; dy <= radius; dy++) {
                for (int dz = -radius; dz <= radius; dz++) {
                    SectionPos s = SectionPos.m_123199_(new BlockPos((pos.m_123341_() + dx) << 4, (pos.m_123342_() + dy) << 4, (pos.m_123343_() + dz) << 4));
                    int d = level.sectionsToVillage(s);
                    if (d < bestDist) { best = s; bestDist = d; }
                }
            }
        }
        return best;
    }
}
