/*
 * Each tick, a golem that has a target and no guard chip in inventory slot 4 teleports near that
 * target when the value from target.m_20280_(entity) is above 16. teleportTowards picks a random
 * point around the target, and teleport lowers that point to a block that passes the state check,
 * fires Forge's ender-teleport event, moves the entity and turns it to face the target. When a
 * teleport is attempted, the result of that attempt is returned and the parent tick does not run.
 */
package quaroren.lategamegolems.abilities.shields;

import quaroren.lategamegolems.abilities.GolemAbility;
import quaroren.lategamegolems.entities.base.AbstractLGGEntity;
import quaroren.lategamegolems.setup.registers.item.AIChips;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.event.entity.EntityTeleportEvent;

public class TeleportToTargetAbility extends GolemAbility {
    @Override
    public boolean tick(AbstractLGGEntity entity) {
        // The null check comes first because the target is used below; a guard chip in slot 4
        // turns the ability off.
        if (entity.m_5448_() == null || entity.getInventory().getItem(4).m_150930_(AIChips.AI_CHIP_GUARD.get())) {
            return super.tick(entity);
        }
        LivingEntity target = entity.m_5448_();
        // The parent tick runs only when the target is close enough; otherwise this tick returns
        // the teleport result instead.
        if (target.m_20280_(entity) > 16) {
            return teleportTowards(entity, target);
        }
        return super.tick(entity);
    }

    private static boolean teleportTowards(LivingEntity entity, Entity target) {
        // The horizontal offset is (r − 0.5) × 3, which falls between −1.5 and +1.5; for example,
        // r = 0.9 gives (0.9 − 0.5) × 3 = +1.2 on x.
        double d1 = target.m_20185_() + (entity.m_217043_().m_188500_() - (double) 0.5F) * 3;
        // The vertical offset subtracts 2 from an integer draw; a draw from 0 to 3 gives −2 to +1.
        double d2 = target.m_20186_() + (entity.m_217043_().m_188503_(4) - 2);
        double d3 = target.m_20189_() + (entity.m_217043_().m_188500_() - (double) 0.5F) * 3;
        return teleport(entity, d1, d2, d3, target);
    }

    private static boolean teleport(LivingEntity entity, double x, double y, double z, Entity target) {
        BlockPos.MutableBlockPos blockpos$mutableblockpos = new BlockPos.MutableBlockPos(x, y, z);
        // Steps down one block at a time until the state check passes, stopping at the level's
        // minimum height so the loop always ends.
        while (blockpos$mutableblockpos.m_123342_() > entity.m_9236_().m_141937_() && !entity.m_9236_().m_8055_(blockpos$mutableblockpos).m_280555_()) {
            blockpos$mutableblockpos.m_122173_(Direction.DOWN);
        }
        BlockState blockstate = entity.m_9236_().m_8055_(blockpos$mutableblockpos);
        boolean flag = blockstate.m_280296_();
        // If the block reached fails the second check, the method returns false without firing the
        // event.
        if (flag) {
            // The event carries the chosen x, y, z rather than the lowered position; a listener
            // can cancel it or change the target.
            EntityTeleportEvent.EnderEntity event = ForgeEventFactory.onEnderTeleport(entity, x, y, z);
            if (event.isCanceled()) return false;
            // The position is captured before the move so the game event below is emitted at the
            // departure point.
            Vec3 vec3 = entity.m_20182_();
            // The move call's boolean result decides success and is what the method returns.
            boolean flag2 = entity.m_20984_(event.getTargetX(), event.getTargetY(), event.getTargetZ(), true);
            if (flag2) {
                entity.m_9236_().m_214171_(GameEvent.f_238175_, vec3, GameEvent.Context.m_223717_(entity));
                if (!entity.m_20067_()) {
                    entity.m_9236_().m_6263_(null, entity.f_19854_, entity.f_19855_, entity.f_19856_, SoundEvents.f_11852_, entity.m_5720_(), 1.0F, 1.0F);
                    entity.m_5496_(SoundEvents.f_11852_, 1.0F, 1.0F);
                }
                // Face the target after teleporting
                double d1 = target.m_20185_() - entity.m_20185_();
                double d3 = target.m_20189_() - entity.m_20189_();
                // Converts the angle from Mth.m_14136_(dz, dx) from radians to degrees and
                // subtracts 90; for example, an angle of π/2 gives 90 − 90 = 0.
                float f = (float) (Mth.m_14136_(d3, d1) * 180.0 / (float) Math.PI) - 90.0F;
                // The same angle goes to all three rotation setters so they agree after the move.
                entity.m_5618_(f);
                entity.m_146922_(f);
                entity.m_5616_(f);
            }
            return flag2;
        } else {
            return false;
        }
    }

}
