/*
 * When the golem is hurt while its ability cooldown percent is exactly 0, this tries up to 16
 * random destinations near it. For each destination it dismounts the golem if needed and fires
 * Forge's chorus-fruit teleport event. It stops at the first move that succeeds, then emits a game
 * event at the old position, plays a sound and calls m_183634_. The method returns true on every
 * path.
 */
package quaroren.lategamegolems.abilities.upgrade;

import quaroren.lategamegolems.abilities.GolemAbility;
import quaroren.lategamegolems.entities.base.AbstractLGGEntity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.event.entity.EntityTeleportEvent;

public class DisplacerAbility extends GolemAbility {

    @Override
    public boolean triggerCooldownOnHurt(AbstractLGGEntity entity, DamageSource source, float amount, float currentAbilityCooldownPercent) {
        // Any nonzero cooldown percent skips the teleport but still returns true.
        if (currentAbilityCooldownPercent == 0) {
            // Up to 16 attempts at a random chorus-fruit style teleport
            for (int i = 0; i < 16; i++) {
                // The x and z offsets are (r − 0.5) × 16, which falls between −8 and +8; for
                // example, r = 0.25 gives −4.
                double d0 = entity.m_20185_() + (entity.m_217043_().m_188500_() - 0.5D) * 16.0D;
                // y moves by an integer draw minus 8 and is clamped to the level's height range;
                // for example, a minimum of −64 and a height of 384 clamp y to between −64 and
                // 319.
                double d1 = Mth.m_14008_(entity.m_20186_() + (double)(entity.m_217043_().m_188503_(16) - 8), (double)entity.m_9236_().m_141937_(), (double)(entity.m_9236_().m_141937_() + ((ServerLevel)entity.m_9236_()).m_143344_() - 1));
                double d2 = entity.m_20189_() + (entity.m_217043_().m_188500_() - 0.5D) * 16.0D;
                // The golem dismounts before each attempt, because the move is made on the golem
                // itself.
                if (entity.m_20159_()) {
                    entity.m_8127_();
                }
                Vec3 originalPos = entity.m_20182_();
                // Only the event's target coordinates are read, so a listener can redirect the
                // destination.
                EntityTeleportEvent.ChorusFruit event = ForgeEventFactory.onChorusFruitTeleport(entity, d0, d1, d2);

                if (entity.m_20984_(event.getTargetX(), event.getTargetY(), event.getTargetZ(), true)) {
                    entity.m_9236_().m_214171_(GameEvent.f_238175_, originalPos, GameEvent.Context.m_223717_(entity));
                    SoundEvent soundevent = SoundEvents.f_11757_;
                    SoundSource soundsource = SoundSource.PLAYERS;
                    entity.m_9236_().m_247517_(null, entity.m_20183_(), soundevent, soundsource);
                    entity.m_183634_();
                    return true;
                }
            }
            // If all 16 attempts fail, the golem stays where it is and the method still returns
            // true.
            return true;
        }
        return true;
    }
}
