// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.world.entity.ai.goal;

import javax.annotation.Nullable;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.util.DefaultRandomPos;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.level.pathfinder.WalkNodeEvaluator;
import net.minecraft.world.phys.Vec3;

/** A random stroll that picks only positions out of water (and, when in water, heads for land). */
public class WaterAvoidingRandomStrollGoal extends RandomStrollGoal {
    public WaterAvoidingRandomStrollGoal(PathfinderMob mob, double speedModifier) { super(mob, speedModifier); }

    @Nullable
    @Override
    protected Vec3 getPosition() {
        int range = f_25725_.m_20069_() ? 15 : 10;
        for (int i = 0; i < 10; i++) {
            Vec3 pos = DefaultRandomPos.getPos(f_25725_, range, 7);
            if (pos == null) continue;
            BlockPathTypes type = WalkNodeEvaluator.pathTypeAt(f_25725_.m_9236_(),
                    (int) Math.floor(pos.f_82479_), (int) Math.floor(pos.f_82480_), (int) Math.floor(pos.f_82481_));
            if (type != BlockPathTypes.WATER && type != BlockPathTypes.LAVA) return pos;
        }
        return null;
    }
}
