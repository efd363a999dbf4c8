// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;

/** An arrow; the mod names it only as its mixin's target (onHitEntity and doPostHurtEffects). */
public abstract class AbstractArrow extends Projectile {
    /** Vanilla's base damage of an arrow. */
    private static final double BASE_DAMAGE = 2.0;

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) {
        super(type, level);
    }

    /** onHitEntity: damage is speed times base damage (rounded up); a living target gets the post-hurt effects. */
    @Override
    protected void m_5790_(EntityHitResult result) {
        Entity target = result.m_82443_();
        // No critical bonus, fire, knockback or piercing here, unlike Minecraft's arrow.
        int damage = (int) Math.ceil(Math.min(m_20184_().m_82553_() * BASE_DAMAGE, Integer.MAX_VALUE));
        Entity owner = m_19749_();
        if (target.m_6469_(m_269291_().arrow(this, owner == null ? this : owner), damage)) {
            if (target instanceof LivingEntity living) {
                m_7761_(living);
            }
            m_146870_();
        } else {
            m_20256_(m_20184_().m_82490_(-0.1));
        }
    }

    protected void m_7761_(LivingEntity living) { // doPostHurtEffects
    }
}
