/*
 * Registers six custom damage types at bootstrap, pairing each Registration key through m_255272_
 * with a new DamageType whose string is its message id.
 */
package quaroren.lategamegolems.datagen.misc;

import quaroren.lategamegolems.setup.Registration;

import net.minecraft.data.worldgen.BootstapContext;
import net.minecraft.world.damagesource.DamageType;

public class GenDamageTypes {

    /**
     * Every type gets the same float 0.1f; the keys come from Registration, and each is registered
     * exactly once.
     */
    public static void bootstrap(BootstapContext<DamageType> context) {
        context.m_255272_(Registration.BULLET_DAMAGE, new DamageType("bullet", 0.1f));
        context.m_255272_(Registration.PLASMA_DAMAGE, new DamageType("disintegrate", 0.1f));
        context.m_255272_(Registration.FLAME_DAMAGE, new DamageType("flame", 0.1f));
        context.m_255272_(Registration.MAGIC_DAMAGE, new DamageType("magic", 0.1f));
        context.m_255272_(Registration.MOB_ATTACK, new DamageType("mob_attack", 0.1f));
        context.m_255272_(Registration.MELEE_TRUE_DAMAGE, new DamageType("melee_true_damage", 0.1f));
    }
}
