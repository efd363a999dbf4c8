/*
 * Base class for golem abilities: each method is a hook that receives the golem as an
 * AbstractLGGEntity, and several also get the current ability cooldown as a percentage. The
 * default bodies do nothing, return false or null, or pass damage through unchanged, so a subclass
 * overrides only the hooks it reacts to.
 */
package quaroren.lategamegolems.abilities;

import java.util.UUID;

import javax.annotation.Nullable;

import quaroren.lategamegolems.entities.base.AbstractBaseBullet;
import quaroren.lategamegolems.entities.base.AbstractLGGEntity;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

public abstract class GolemAbility {

    /**
     * ExplodeAbility returns true from its override on the tick it explodes and false otherwise.
     */
    public boolean tick(AbstractLGGEntity entity) {
        return false;
    }

    public void tickAlaways(AbstractLGGEntity entity) {
    }

    // returns the damage to apply, by default unchanged
    public float onHurt(AbstractLGGEntity entity, DamageSource damageSource, float amount,float currentAbilityCooldownPercent) {
        return amount;
    }

    public boolean triggerCooldownOnHurt(AbstractLGGEntity entity, DamageSource source, float amount, float currentAbilityCooldownPercent){
        return false;
    }

    /**
     * ReviveAbility returns true here only when the cooldown percent is exactly 0, after passing a
     * quarter of m_21233_() to m_21153_.
     */
    public boolean onDying(AbstractLGGEntity entity, float currentAbilityCooldownPercent) {
        return false;
    }

    @Nullable
    public SoundEvent getDeathSound(){
        return null;
    }

    public boolean isFireImmune() {
        return false;
    }

    public boolean meleeHitOnTarget(AbstractLGGEntity abstractLGGEntity,
                                   float currentAbilityCooldownPercent, LivingEntity victim,
                                    boolean hurt, boolean killed, float damage) {
        return false;
    }

    public boolean meleeSweepHitOnTarget(AbstractLGGEntity abstractLGGEntity,
                                    float currentAbilityCooldownPercent, LivingEntity victim,
                                    boolean hurt, boolean killed, float damage) {
        return false;
    }

    /**
     * Death processes such as DeactiveAbility, RebootAbility and SelfRepairAbility put their work
     * in this hook.
     */
    public void onDead(AbstractLGGEntity abstractLGGEntity, float currentAbilityCooldownPercent) {

    }

    public void onEquip(AbstractLGGEntity golem) {
    }

    public void onUnEquip(AbstractLGGEntity golem) {
    }

    /**
     * These UUID overloads are separate from the one-argument forms; DeactiveAndTeleportAbility
     * overrides only the one-argument pair.
     */
    public void onEquip(AbstractLGGEntity golem, UUID crystalModifier) {

    }

    public void onUnEquip(AbstractLGGEntity golem, UUID crystalModifier) {
    }

    // calling after ranged hit
    public void rangedHitTarget(AbstractLGGEntity abstractLGGEntity, LivingEntity victim,boolean killed, AbstractBaseBullet.BulletType theType) {
    }
}
