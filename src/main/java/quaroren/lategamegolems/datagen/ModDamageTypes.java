/*
 * Binds four damage-type keys from Registration to their definitions when the datapack registries
 * are bootstrapped.
 */
package quaroren.lategamegolems.datagen;

import quaroren.lategamegolems.setup.Registration;

import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.world.damagesource.DamageType;

public class ModDamageTypes {
    protected static void bootstrap(BootstrapContext<DamageType> context) {
        // The string is the death-message id and 0.1 is the hunger exhaustion that each hit of
        // this type adds.
        context.register(Registration.LGG_BULLET_DMG, new DamageType("lgg_bullet_dmg", 0.1f));
        context.register(Registration.LGG_PLASMA_DMG, new DamageType("lgg_plamsa_dmg", 0.1f));
        context.register(Registration.LGG_FLAME_DMG, new DamageType("lgg_flame_dmg", 0.1f));
        context.register(Registration.LGG_MAGIC_FLAME_DMG, new DamageType("lgg_magic_flame_dmg", 0.1f));
    }
}
