/*
 * Generates damage type tag data. m_6577_ passes each tag to m_206424_ and chains m_255204_ with a
 * ResourceKey<DamageType> from Registration. FLAME_DAMAGE, PLASMA_DAMAGE, BULLET_DAMAGE and
 * MAGIC_DAMAGE go through addDamageType, so all four share one set of tags, while MOB_ATTACK and
 * MELEE_TRUE_DAMAGE get their entries written inline.
 */
package quaroren.lategamegolems.datagen.tags;

import java.util.concurrent.CompletableFuture;

import quaroren.lategamegolems.setup.Registration;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.data.tags.DamageTypeTagsProvider;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageType;
import net.minecraftforge.common.data.ExistingFileHelper;

import org.jetbrains.annotations.Nullable;

public class GenDamageTags extends DamageTypeTagsProvider {

    /**
     * The mod id comes from the caller, unlike the item tag provider, which fixes its own.
     */
    public GenDamageTags(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider, String modId, @Nullable ExistingFileHelper existingFileHelper) {
        super(output, lookupProvider, modId, existingFileHelper);
    }

    @Override
    protected void m_6577_(HolderLookup.Provider provider) {
        //vanilla tags
        this.m_206424_(DamageTypeTags.f_268745_)
                .m_255204_(Registration.FLAME_DAMAGE);

        // FLAME_DAMAGE was already put in f_268745_ above, a tag addDamageType does not touch, so
        // it ends up in one more tag than the other three types here.
        addDamageType(Registration.FLAME_DAMAGE);
        addDamageType(Registration.PLASMA_DAMAGE);
        addDamageType(Registration.BULLET_DAMAGE);
        addDamageType(Registration.MAGIC_DAMAGE);

        // MOB_ATTACK gets only f_273821_ and f_273918_; calling addDamageType for it would also
        // add f_268524_ and f_268467_.
        this.m_206424_(DamageTypeTags.f_273821_).m_255204_(Registration.MOB_ATTACK);
        this.m_206424_(DamageTypeTags.f_273918_).m_255204_(Registration.MOB_ATTACK);

        // True damage ignores armour.
        this.m_206424_(DamageTypeTags.BYPASSES_ARMOR).m_255204_(Registration.MELEE_TRUE_DAMAGE);

    }

    // Adds the given damage type to the shared set of vanilla damage type tags
    public void addDamageType(ResourceKey<DamageType> damageType){
        this.m_206424_(DamageTypeTags.f_273821_).m_255204_(damageType);

        this.m_206424_(DamageTypeTags.f_273821_).m_255204_(damageType);
        this.m_206424_(DamageTypeTags.f_273918_).m_255204_(damageType);
        this.m_206424_(DamageTypeTags.f_268524_).m_255204_(damageType);

        // f_268467_ is the one tag here that addDamageTypeImpact leaves out.
        this.m_206424_(DamageTypeTags.f_268467_).m_255204_(damageType);
    }

    /**
     * Gives addDamageType's tags minus f_268467_.
     */
    public void addDamageTypeImpact(ResourceKey<DamageType> damageType){

        this.m_206424_(DamageTypeTags.f_273821_).m_255204_(damageType);

        this.m_206424_(DamageTypeTags.f_273821_).m_255204_(damageType);
        this.m_206424_(DamageTypeTags.f_273918_).m_255204_(damageType);
        this.m_206424_(DamageTypeTags.f_268524_).m_255204_(damageType);
    }

    /**
     * Adds the same four tags as addDamageType: f_273821_, f_273918_, f_268524_ and f_268467_.
     */
    public void addDamageKnockback(ResourceKey<DamageType> damageType){

        this.m_206424_(DamageTypeTags.f_273821_).m_255204_(damageType);

        this.m_206424_(DamageTypeTags.f_273821_).m_255204_(damageType);
        this.m_206424_(DamageTypeTags.f_273918_).m_255204_(damageType);
        this.m_206424_(DamageTypeTags.f_268524_).m_255204_(damageType);

        this.m_206424_(DamageTypeTags.f_268467_).m_255204_(damageType);
    }


}
