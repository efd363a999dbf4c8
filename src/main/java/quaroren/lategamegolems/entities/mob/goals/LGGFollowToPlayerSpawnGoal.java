/*
 * Once m_45930_ finds a player within startDistance of the golem, walks the golem toward that
 * player's respawn position, or toward the level's m_220360_() position when that is null. m_8056_
 * sets the WATER path cost to 1 and m_8041_ resets it to the type's m_77124_() value. m_8037_
 * re-issues the move on a countdown, but only while the golem's dimension equals the player's
 * m_8963_().
 */
package quaroren.lategamegolems.entities.mob.goals;

import java.util.EnumSet;

import javax.annotation.Nullable;

import quaroren.lategamegolems.entities.mob.LGGEntity;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.phys.Vec3;

public class LGGFollowToPlayerSpawnGoal extends Goal {
    private final LGGEntity tamable;
    @Nullable
    private ServerPlayer owner;
    private final double speedModifier;
    private int timeToRecalcPath;
    private final float stopDistance;
    private final float startDistance;
    private float oldWaterCost;

    public LGGFollowToPlayerSpawnGoal(LGGEntity tamable, double speedModifier, float startDistance, float stopDistance) {
        this.tamable = tamable;
        this.speedModifier = speedModifier;
        this.startDistance = startDistance;
        this.stopDistance = stopDistance;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    public boolean m_8036_() {
        // startDistance is the search range; with no player found the goal does not start and
        // owner keeps its previous value.
        ServerPlayer player = (ServerPlayer) tamable.m_9236_().m_45930_(this.tamable, startDistance);
        if (player != null) {
            this.owner = player;
        }
        return player != null;
    }

    public boolean m_8045_() {
        if (tamable.m_21573_().m_26571_()) {
            return false;
        } else if (owner == null) {
            return true;
        } else return !(this.tamable.m_20280_(this.owner) >= (double)(stopDistance * stopDistance));
    }

    public void m_8056_() {
        this.timeToRecalcPath = 0;
        this.tamable.m_21441_(BlockPathTypes.WATER, 1);
    }

    public void m_8041_() {
        this.owner = null;
        this.tamable.m_21573_().m_26573_();
        this.tamable.m_21441_(BlockPathTypes.WATER, BlockPathTypes.WATER.m_77124_());
    }

    public void m_8037_() {
        if (--this.timeToRecalcPath <= 0) {
            this.timeToRecalcPath = this.m_183277_(10);
            // Walk to the player's respawn point, or to the world spawn if none is set
            if (this.tamable.m_9236_().m_46472_() == this.owner.m_8963_()) {
                if (this.owner.m_8961_() != null) {
                    // The target is lifted 0.5 on the y axis from the m_252807_() position.
                    Vec3 vec3 = this.owner.m_8961_().m_252807_().m_82520_(0, 0.5, 0);
                    this.tamable.m_21573_().m_26519_(vec3.f_82479_, vec3.f_82480_, vec3.f_82481_, speedModifier);
                } else {
                    Vec3 vec3 = this.tamable.m_9236_().m_220360_().m_252807_().m_82520_(0, 0.5, 0);
                    this.tamable.m_21573_().m_26519_(vec3.f_82479_, vec3.f_82480_, vec3.f_82481_, speedModifier);
                }
            }
        }
    }
}
