/*
 * Overrides MoveControl's m_24991_ so the maximumChange passed in is ignored. The limit becomes 60
 * minus 5 × (m_6134_() - 1), run through Mth.m_14036_ with 0 and 30.
 */
package quaroren.lategamegolems.entities.base.helper;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.control.MoveControl;

public class GolemMoveControl extends MoveControl {
    public GolemMoveControl(Mob mob) {
        super(mob);
    }

    @Override
    protected float m_24991_(float sourceAngle, float targetAngle, float maximumChange) {
        float maxiumChange = 60 - Mth.m_14036_(5f * (f_24974_.m_6134_() - 1), 0, 30);
        return super.m_24991_(sourceAngle, targetAngle, maxiumChange);
    }
}
