/*
 * Sends the golem back to where its module was equipped when the golem dies. Equipping stores the
 * golem's current block position on the golem, and unequipping resets it. On death, the server's
 * levels are searched for the one whose dimension name matches the stored title. The golem is then
 * moved within its current level, or carried across dimensions to the stored spot.
 */
package quaroren.lategamegolems.abilities.death_process;

import java.util.function.Function;

import javax.annotation.Nullable;

import quaroren.lategamegolems.abilities.GolemAbility;
import quaroren.lategamegolems.entities.base.AbstractLGGEntity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.portal.PortalInfo;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.util.ITeleporter;

/**
 * Remembers where the module was equipped and sends the golem back there when it dies.
 */
public class TeleportAbility extends GolemAbility {
    @Override
    public void onEquip(AbstractLGGEntity golem) {
        // Stores the golem's current block position as the return point.
        golem.setTeleportPos(golem.m_20183_());
    }

    @Override
    public void onUnEquip(AbstractLGGEntity golem) {
        golem.resetTeleportPos();
    }

    @Override
    public void onDead(AbstractLGGEntity golem, float currentAbilityCooldownPercent) {
        // Turns the stored block position into a vector once, so both branches below use the same
        // target.
        Vec3 to = Vec3.m_82539_(golem.getTeleportPos());
        // The stored dimension is matched by its location string; an unset ("") one matches none.
        for (ServerLevel level : golem.m_20194_().m_129785_()) {
            if (level.m_46472_().m_135782_().toString().equals(golem.getTeleportDimensionTitle())) {
                // Same level: a direct position change is enough, and no dimension change is
                // needed.
                if (level == golem.m_9236_()) {
                    golem.m_6027_(to.f_82479_, to.f_82480_, to.f_82481_);
                } else {
                    // The body rotation is read into a final local before the move, so the
                    // anonymous teleporter can hand it on as the arrival yaw.
                    float yaw = golem.f_20883_;
                    golem.changeDimension(level, new ITeleporter() {
                        @Nullable
                        @Override
                        public PortalInfo getPortalInfo(Entity entity, ServerLevel destWorld, Function<ServerLevel, PortalInfo> defaultPortalInfo) {
                            // Arrives at the stored point with zero velocity, the saved yaw and
                            // level pitch.
                            return new PortalInfo(to, Vec3.f_82478_, yaw, 0.0F);
                        }
                    });
                }
                // Stops at the first matching level, so a match teleports the golem at most once.
                return;
            }
        }
    }
}
