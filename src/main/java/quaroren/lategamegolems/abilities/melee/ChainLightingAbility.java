/*
 * Turns a golem's melee hit or sweep hit into a chain lightning strike, but only when the cooldown
 * fraction is at or below zero. Both overrides run the same steps. They build a ChainLightning
 * through init and chains(5), size it from recorder.m_6134_(), place it on the struck entity and
 * add it through m_7967_ on recorder.m_9236_(). Then they call m_7311_(300) and m_6469_ with a
 * fixed 22 on the struck entity. Each returns true when it fired and false otherwise.
 */
package quaroren.lategamegolems.abilities.melee;

import it.unimi.dsi.fastutil.floats.FloatUnaryOperator;

import quaroren.lategamegolems.abilities.GolemAbility;
import quaroren.lategamegolems.entities.base.AbstractLGGEntity;
import quaroren.lategamegolems.entities.projectile.ChainLightning;
import quaroren.lategamegolems.setup.Registration;
import quaroren.lategamegolems.setup.registers.EntityRegister;

import net.minecraft.world.entity.LivingEntity;

public class ChainLightingAbility extends GolemAbility {

    @Override

    public boolean meleeHitOnTarget(AbstractLGGEntity recorder, float percentCD, LivingEntity living, boolean canRange, boolean isTarget, float damage) {

        // Triggers only once the cooldown fraction has reached zero or below.
        if (percentCD <= 0) {
            // The identity operator returns every float unchanged, the same default that
            // BulletBuilder uses for aoeGrowth.
            FloatUnaryOperator operator = t -> t;

            // init takes recorder, the struck entity, the fixed numbers 20, 22 and 0, the enemy
            // target, three zeros, the melee true damage key and the operator; chains(5) is
            // applied to what init returns.
            ChainLightning lightning = new ChainLightning(EntityRegister.CHAIN_LIGHTNING.get(), recorder.m_9236_())
                    .init(recorder,
                            living,
                            20,
                            22,
                            0,
                            recorder.getEnemyTarget(), 0, 0, 0, Registration.MELEE_TRUE_DAMAGE, operator)
                    .chains(5);

            lightning.setScale(recorder.m_6134_());
            // The spawn point is the struck entity's m_20182_() raised on the y axis by half of
            // m_20206_().
            lightning.m_146884_(living.m_20182_().m_82520_(0, living.m_20206_() * .5f, 0));

            recorder.m_9236_().m_7967_(lightning);
            living.m_7311_(300);
            // The 22 here is fixed and does not use the damage parameter; the source is built with
            // recorder in both argument slots.
            living.m_6469_(recorder.m_269291_().m_269104_(recorder, recorder), 22);

            return true;
        }
        return false;
    }

    @Override
    public boolean meleeSweepHitOnTarget(AbstractLGGEntity recorder, float percentCD, LivingEntity living, boolean canRange, boolean isTarget, float damage) {
        // This body repeats meleeHitOnTarget step for step, so the two only stay alike if they are
        // edited together.
        if (percentCD <= 0) {
            FloatUnaryOperator operator = t -> t;

            ChainLightning lightning = new ChainLightning(EntityRegister.CHAIN_LIGHTNING.get(), recorder.m_9236_())
                    .init(recorder,
                            living,
                            20,
                            22,
                            0,
                            recorder.getEnemyTarget(), 0, 0, 0, Registration.MELEE_TRUE_DAMAGE, operator)
                    .chains(5);

            lightning.setScale(recorder.m_6134_());
            lightning.m_146884_(living.m_20182_().m_82520_(0, living.m_20206_() * .5f, 0));

            recorder.m_9236_().m_7967_(lightning);
            living.m_7311_(300);
            living.m_6469_(recorder.m_269291_().m_269104_(recorder, recorder), 22);

            return true;
        }
        return false;
    }
}
