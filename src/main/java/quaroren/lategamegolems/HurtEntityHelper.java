/*
 * Applies damage to a living entity on the server through hurt, which runs a few guard checks,
 * zeroes f_20891_ and always calls actuallyHurt once the guards pass. actuallyHurt sends the
 * amount through ForgeHooks.onLivingHurt, getDamageAfterArmorAbsorb, getDamageAfterMagicAbsorb,
 * the m_6103_ pool and ForgeHooks.onLivingDamage, and only what is left lowers health. hurt then
 * broadcasts an entity event byte, sets f_20918_ from the attacker's direction, runs m_6667_ or
 * m_6677_, and fires the advancement triggers.
 */
package quaroren.lategamegolems;

import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.CombatRules;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.EntityDamageSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraftforge.common.ForgeHooks;

public class HurtEntityHelper {
    /**
     * Does nothing when m_6673_ accepts the source; otherwise the amount passes through each
     * reduction in order, and each step works on the previous step's result.
     */
    protected static void actuallyHurt(LivingEntity pEntity, DamageSource pSource, float pAmount) {
        if (!pEntity.m_6673_(pSource)) {
            pAmount = ForgeHooks.onLivingHurt(pEntity, pSource, pAmount);
            // A Forge hook result of zero or less cancels the hit before any reduction or health
            // change.
            if (pAmount <= 0) { return; }
            pAmount = getDamageAfterArmorAbsorb(pEntity, pSource, pAmount);
            pAmount = getDamageAfterMagicAbsorb(pEntity, pSource, pAmount);
            // The pool from m_6103_ takes damage first: with 6 damage and a pool of 4, f1 = 2
            // reaches health, the pool becomes 0 and f = 4 is the absorbed part.
            float f1 = Math.max(pAmount - pEntity.m_6103_(), 0.0F);
            pEntity.m_7911_(pEntity.m_6103_() - (pAmount - f1));
            float f = pAmount - f1;
            // The upper bound keeps f * 10 under the float maximum 3.4028235E38 before rounding to
            // a stat value.
            if (f > 0.0F && f < 3.4028235E37F && pSource.m_7639_() instanceof ServerPlayer player) {
                player.m_6278_(Stats.f_12988_.m_12902_(Stats.f_12929_), Math.round(f * 10.0F));
            }
            // The Forge damage hook may change the amount left for health; a result of exactly
            // zero skips the health update.
            f1 = ForgeHooks.onLivingDamage(pEntity, pSource, f1);
            if (f1 != 0.0F) {
                float f2 = pEntity.m_21223_();

                // Logged with the health from before this hit, so the health change must come
                // after this call.
                pEntity.m_21231_().m_19289_(pSource, f2, f1);
                pEntity.m_21153_(f2 - f1);
                pEntity.m_7911_(pEntity.m_6103_() - f1);
                pEntity.m_146850_(GameEvent.f_223706_);
            }
        }
    }

    /**
     * Unless m_19376_() is true, the amount, m_21230_() and the attribute value go to
     * CombatRules.m_19272_.
     */
    protected static float getDamageAfterArmorAbsorb(LivingEntity pEntity, DamageSource pDamageSource, float pDamageAmount) {
        if (!pDamageSource.m_19376_()) {
            pDamageAmount = CombatRules.m_19272_(pDamageAmount, pEntity.m_21230_(), (float)pEntity.m_21133_(Attributes.f_22285_));
        }

        return pDamageAmount;
    }

    protected static float getDamageAfterMagicAbsorb(LivingEntity pEntity, DamageSource pDamageSource, float pDamageAmount) {
        // When m_19379_() is true, both the effect reduction and the enchantment reduction are
        // skipped.
        if (pDamageSource.m_19379_()) {
            return pDamageAmount;
        } else {
            // The source check compares references, so only the shared DamageSource.f_19317_
            // instance is excluded.
            if (pEntity.m_21023_(MobEffects.f_19606_) && pDamageSource != DamageSource.f_19317_) {
                // Each level removes a fifth: m_19564_() = 0 gives i = 5, j = 20, and 10 damage
                // becomes 8; a value of 4 or more makes j zero or negative, and Math.max clamps
                // the damage to 0.
                int i = (pEntity.m_21124_(MobEffects.f_19606_).m_19564_() + 1) * 5;
                int j = 25 - i;
                float f = pDamageAmount * (float)j;
                float f1 = pDamageAmount;

                pDamageAmount = Math.max(f / 25.0F, 0.0F);
                float f2 = f1 - pDamageAmount;
                if (f2 > 0.0F && f2 < 3.4028235E37F) {
                    // The reduced amount counts toward the hurt entity's stat if it is a player,
                    // otherwise toward the source player's stat.
                    if (pEntity instanceof ServerPlayer) {
                        ((ServerPlayer)pEntity).m_6278_(Stats.f_12988_.m_12902_(Stats.f_12934_), Math.round(f2 * 10.0F));
                    } else if (pDamageSource.m_7639_() instanceof ServerPlayer) {
                        ((ServerPlayer)pDamageSource.m_7639_()).m_6278_(Stats.f_12988_.m_12902_(Stats.f_12930_), Math.round(f2 * 10.0F));
                    }
                }
            }

            if (pDamageAmount <= 0.0F) {
                return 0.0F;
            } else if (pDamageSource.m_238340_()) {
                return pDamageAmount;
            } else {
                // k sums over the m_6168_() items for this source; a k of zero or less leaves the
                // amount unchanged.
                int k = EnchantmentHelper.m_44856_(pEntity.m_6168_(), pDamageSource);
                if (k > 0) {
                    pDamageAmount = CombatRules.m_19269_(pDamageAmount, (float)k);
                }

                return pDamageAmount;
            }
        }
    }

    // Hurts the entity like vanilla damage handling, but without the invulnerability-time check
    public static boolean hurt(LivingEntity pEntity, DamageSource pSource, float pAmount) {
        // Each guard returns false before any state changes, and the m_5803_ check below only runs
        // after all of them pass.
        if (pEntity.m_6673_(pSource)) {
            return false;
        } else if (pEntity.f_19853_.f_46443_) {
            return false;
        } else if (pEntity.m_21224_()) {
            return false;
        } else if (pSource.m_19384_() && pEntity.m_21023_(MobEffects.f_19607_)) {
            return false;
        } else {
            if (pEntity.m_5803_() && !pEntity.f_19853_.f_46443_) {
                pEntity.m_5796_();
            }

            // Zeroed before the damage is applied, whatever its earlier value.
            pEntity.f_20891_ = 0;
            final float originalAmount = pAmount;
            boolean blocked = false;
            final float f1 = 0.0F;
            final float f2 = pAmount;

            pEntity.f_20924_ = 1.5F;
            boolean flag = true;

            // Receives the full pAmount, because f2 is never reduced in this method.
            HurtEntityHelper.actuallyHurt(pEntity, pSource, f2);
            pEntity.f_20917_ = 10;
            pEntity.f_20916_ = pEntity.f_20917_;

            pEntity.f_20918_ = 0.0F;
            Entity entity = pSource.m_7639_();
            if (entity != null) {
                // m_6703_ is set only for a living source entity when m_181121_() is false.
                if (entity instanceof LivingEntity && !pSource.m_181121_()) {
                    pEntity.m_6703_((LivingEntity)entity);
                }
            }

            if (flag) {
                if (blocked) {
                    pEntity.f_19853_.m_7605_(pEntity, (byte)29);
                } else if (pSource instanceof EntityDamageSource && ((EntityDamageSource)pSource).m_19403_()) {
                    pEntity.f_19853_.m_7605_(pEntity, (byte)33);
                } else {
                    byte b0;
                    // Picks the event byte by the identity of the shared source instances, first
                    // match wins, with 2 as the default.
                    if (pSource == DamageSource.f_19312_) {
                        b0 = 36;
                    } else if (pSource.m_19384_()) {
                        b0 = 37;
                    } else if (pSource == DamageSource.f_19325_) {
                        b0 = 44;
                    } else if (pSource == DamageSource.f_146701_) {
                        b0 = 57;
                    } else {
                        b0 = 2;
                    }

                    pEntity.f_19853_.m_7605_(pEntity, b0);
                }

                // m_5834_ runs for every source except DamageSource.f_19312_.
                if (pSource != DamageSource.f_19312_ && (!blocked || f2 > 0.0F)) {
                    pEntity.m_5834_();
                }

                if (entity != null && !pSource.m_19372_()) {
                    double d1 = entity.m_20185_() - pEntity.m_20185_();

                    double d0;
                    // Replaces a near-zero horizontal offset with small random values until its
                    // squared length reaches 1.0E-4, so Mth.m_14136_ gets a usable direction.
                    for(d0 = entity.m_20189_() - pEntity.m_20189_(); d1 * d1 + d0 * d0 < 1.0E-4; d0 = (Math.random() - Math.random()) * 0.01D) {
                        d1 = (Math.random() - Math.random()) * 0.01D;
                    }

                    // Converts the radian angle to degrees and subtracts the entity's own
                    // m_146908_().
                    pEntity.f_20918_ = (float)(Mth.m_14136_(d0, d1) * (double)(180F / (float)Math.PI) - (double)pEntity.m_146908_());
                } else {
                    // With no source entity, or when m_19372_() is true, the value is 0 or 180 at
                    // random.
                    pEntity.f_20918_ = (int)(Math.random() * 2.0D) * 180;
                }
            }

            // Checked again here because actuallyHurt may have changed the result that the first
            // guard saw before the damage.
            if (pEntity.m_21224_()) {
                pEntity.m_6667_(pSource);
            } else if (flag) {
                pEntity.m_6677_(pSource);
            }

            // blocked is never set, so flag1 is true, and hurt returns true on every path past the
            // guards.
            boolean flag1 = !blocked || f2 > 0.0F;
            if (flag1) {
                // Stores the source together with the world's m_46467_() value.
                pEntity.f_20958_ = pSource;
                pEntity.f_20930_ = pEntity.f_19853_.m_46467_();
            }

            if (pEntity instanceof ServerPlayer) {
                // originalAmount and f2 are equal here, so the trigger gets the same amount twice.
                CriteriaTriggers.f_10574_.m_35174_((ServerPlayer)pEntity, pSource, originalAmount, f2, blocked);
                if (f1 > 0.0F && f1 < 3.4028235E37F) {
                    ((ServerPlayer)pEntity).m_6278_(Stats.f_12988_.m_12902_(Stats.f_12932_), Math.round(f1 * 10.0F));
                }
            }

            if (entity instanceof ServerPlayer) {
                CriteriaTriggers.f_10573_.m_60112_((ServerPlayer)entity, pEntity, pSource, originalAmount, f2, blocked);
            }

            return flag1;
        }
    }
}
