package quaroren.lategamegolems.abilities.melee;

import it.unimi.dsi.fastutil.floats.FloatUnaryOperator;

import quaroren.lategamegolems.abilities.GolemAbility;
import quaroren.lategamegolems.entities.base.AbstractLGGEntity;
import quaroren.lategamegolems.entities.projectile.ChainLightning;
import quaroren.lategamegolems.setup.Registration;
import quaroren.lategamegolems.setup.registers.EntityRegister;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.neoforge.entity.PartEntity;

public class ChainLightingAbility extends GolemAbility {

    @Override

    public boolean meleeHitOnTarget(AbstractLGGEntity recorder, float percentCD, Entity target, boolean canRange, boolean isTarget, float damage) {

        // Multipart hits arrive as a PartEntity, so the hit is moved to the living parent.
        // Lightning, fire and damage then land on the whole entity.
        if (target instanceof PartEntity<?> part && part.getParent() instanceof LivingEntity living) {
            target = living;
        }
        // Triggers only once the cooldown fraction has reached zero or below. Non-living targets
        // always return false.
        if (target instanceof LivingEntity living && percentCD <= 0) {
            FloatUnaryOperator operator = t -> t;

            ChainLightning lightning = new ChainLightning(EntityRegister.CHAIN_LIGHTNING.get(), recorder.level())
                    .init(recorder,
                            living,
                            20,
                            22,
                            0,
                            recorder.getEnemyTarget(), 0, null, 0, Registration.MELEE_TRUE_DAMAGE, operator)
                    .chains(5);

            lightning.setScale(recorder.getScale());
            // Spawns at the middle of the target's bounding box. For example, a box 2.0 tall puts
            // it 1.0 above the feet.
            lightning.setPos(living.position().add(0, living.getBbHeight() * .5f, 0));

            recorder.level().addFreshEntity(lightning);
            // 300 ticks is 15 seconds at 20 ticks per second.
            living.setRemainingFireTicks(300);
            // Deals a flat 22, whatever the damage argument is.
            living.hurt(recorder.damageSources().indirectMagic(recorder, recorder), 22);

            // True only when the lightning was spawned.
            return true;
        }
        return false;
    }

    /**
     * Sweep hits get the same chain lightning, fire and damage as direct hits.
     */
    @Override
    public boolean meleeSweepHitOnTarget(AbstractLGGEntity recorder, float percentCD, Entity target, boolean canRange, boolean isTarget, float damage) {
        if (target instanceof PartEntity<?> part && part.getParent() instanceof LivingEntity living) {
            target = living;
        }
        if (target instanceof LivingEntity living && percentCD <= 0) {
            FloatUnaryOperator operator = t -> t;

            ChainLightning lightning = new ChainLightning(EntityRegister.CHAIN_LIGHTNING.get(), recorder.level())
                    .init(recorder,
                            living,
                            20,
                            22,
                            0,
                            recorder.getEnemyTarget(), 0, null, 0, Registration.MELEE_TRUE_DAMAGE, operator)
                    .chains(5);

            lightning.setScale(recorder.getScale());
            lightning.setPos(living.position().add(0, living.getBbHeight() * .5f, 0));

            recorder.level().addFreshEntity(lightning);
            living.setRemainingFireTicks(300);
            living.hurt(recorder.damageSources().indirectMagic(recorder, recorder), 22);

            return true;
        }
        return false;
    }
}
