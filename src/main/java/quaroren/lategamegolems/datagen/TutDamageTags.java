/*
 * Data-generation provider that adds the mod's four damage types to vanilla damage-type tags, so
 * the game applies each tag's rules to them once the generated tag files are loaded. Each tag call
 * in addTags adds entries to one tag, and a type can belong to several tags.
 */
package quaroren.lategamegolems.datagen;

import java.util.concurrent.CompletableFuture;

import quaroren.lategamegolems.setup.Registration;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.data.tags.DamageTypeTagsProvider;
import net.minecraft.tags.DamageTypeTags;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

import org.jetbrains.annotations.Nullable;

public class TutDamageTags extends DamageTypeTagsProvider {

    public TutDamageTags(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider, String modId, @Nullable ExistingFileHelper existingFileHelper) {
        super(output, lookupProvider, modId, existingFileHelper);
    }

    @Override
    protected void addTags(HolderLookup.Provider provider) {
        // Plasma damage goes into five of the six tags, every one but IS_FIRE; only flame damage
        // is tagged as fire and only plasma as a projectile.
        tag(DamageTypeTags.ALWAYS_HURTS_ENDER_DRAGONS).add(Registration.LGG_BULLET_DMG, Registration.LGG_MAGIC_FLAME_DMG, Registration.LGG_PLASMA_DMG);
        tag(DamageTypeTags.BYPASSES_COOLDOWN).add(Registration.LGG_FLAME_DMG, Registration.LGG_PLASMA_DMG, Registration.LGG_MAGIC_FLAME_DMG, Registration.LGG_BULLET_DMG);
        tag(DamageTypeTags.IS_PROJECTILE).add(Registration.LGG_PLASMA_DMG);
        // All four types are in both BYPASSES_COOLDOWN and BYPASSES_INVULNERABILITY, while bullet
        // damage is the only one left out of NO_IMPACT.
        tag(DamageTypeTags.BYPASSES_INVULNERABILITY).add(Registration.LGG_PLASMA_DMG, Registration.LGG_MAGIC_FLAME_DMG, Registration.LGG_FLAME_DMG, Registration.LGG_BULLET_DMG);
        tag(DamageTypeTags.IS_FIRE).add(Registration.LGG_FLAME_DMG);
        tag(DamageTypeTags.NO_IMPACT).add(Registration.LGG_PLASMA_DMG, Registration.LGG_FLAME_DMG, Registration.LGG_MAGIC_FLAME_DMG);
    }
}
