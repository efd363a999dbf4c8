package quaroren.lategamegolems.entities.base.helper;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.control.MoveControl;

public class GolemMoveControl extends MoveControl {
    public GolemMoveControl(Mob mob) {
        super(mob);
    }

    @Override
    protected float rotlerp(float sourceAngle, float targetAngle, float maximumChange) {
        // Replaces the given limit. Scale 1 or less allows 60 degrees, and scale 7 or more allows
        // 30.
        float maxiumChange = 60 - Mth.clamp(5f * (mob.getScale() - 1), 0, 30);
        return super.rotlerp(sourceAngle, targetAngle, maxiumChange);
    }
}
