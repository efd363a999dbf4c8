/*
 * When a golem's melee hit or sweep hit kills its victim, this builds a loot context from the
 * victim, the victim's position, a damage source made from the golem, and a Forge fake player. It
 * then rolls the victim's loot table twice more, and each roll's items drop through the victim.
 * Both overrides run the same steps and both return false, so a change to one should be copied to
 * the other.
 */
package quaroren.lategamegolems.abilities.melee;

import quaroren.lategamegolems.abilities.GolemAbility;
import quaroren.lategamegolems.entities.base.AbstractLGGEntity;
import quaroren.lategamegolems.setup.Registration;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.common.util.FakePlayerFactory;

public class LootBonusAbility extends GolemAbility {
    @Override
    public boolean meleeHitOnTarget(AbstractLGGEntity abstractLGGEntity, float cooldownPercent, LivingEntity victim, boolean hurt, boolean killed, float damage) {
        // Only a kill triggers the bonus; a hit that only hurts the victim adds no loot.
        if (killed) {
            // The cast assumes this hook runs on the server; on any other level type the cast
            // throws.
            ServerLevel level = (ServerLevel)victim.m_9236_();
            // No real player struck the blow, so the fake player is supplied as the player value
            // in the loot context.
            FakePlayer fakePlayer = FakePlayerFactory.getMinecraft(level);
            // The damage source uses the registered MOB_ATTACK type with the golem as its entity,
            // and its two entity accessors fill two of the optional context slots below.
            DamageSource damageSource = abstractLGGEntity.m_269291_().m_269298_(Registration.MOB_ATTACK, abstractLGGEntity);
            ResourceLocation resourceLocation = victim.m_5743_();
            LootTable lootTable = victim.m_9236_().m_7654_().m_278653_().m_278676_(resourceLocation);
            // The first three values are set with one builder method and the last three with
            // another; all come from the victim, the golem's damage source or the fake player.
            LootParams.Builder lootparams$builder = new LootParams.Builder((ServerLevel)victim.m_9236_())
                    .m_287286_(LootContextParams.f_81455_, victim)
                    .m_287286_(LootContextParams.f_81460_, victim.m_20182_())
                    .m_287286_(LootContextParams.f_81457_, damageSource)
                    .m_287289_(LootContextParams.f_81458_, damageSource.m_7639_())
                    .m_287289_(LootContextParams.f_81459_, damageSource.m_7640_())
                    .m_287289_(LootContextParams.f_81456_, fakePlayer);
            // The finished params are built against the LootContextParamSets entry that the
            // victim's table is rolled with.
            LootParams lootparams = lootparams$builder.m_287235_(LootContextParamSets.f_81415_);
            // Rolls the victim's loot table two extra times
            for (int i = 0; i < 2; i++) {
                // Each roll uses the victim's seed value, and every resulting stack is handed to
                // the victim's method reference to spawn in the world.
                lootTable.m_287276_(lootparams, victim.m_287233_(), victim::m_19983_);
            }
        }
        // Returns false whether or not any loot was rolled.
        return false;
    }
    @Override
    public boolean meleeSweepHitOnTarget(AbstractLGGEntity abstractLGGEntity, float cooldownPercent, LivingEntity victim, boolean hurt, boolean killed, float damage) {
        if (killed) {
            ServerLevel level = (ServerLevel)victim.m_9236_();
            FakePlayer fakePlayer = FakePlayerFactory.getMinecraft(level);
            DamageSource damageSource = abstractLGGEntity.m_269291_().m_269298_(Registration.MOB_ATTACK, abstractLGGEntity);
            ResourceLocation resourceLocation = victim.m_5743_();
            LootTable lootTable = victim.m_9236_().m_7654_().m_278653_().m_278676_(resourceLocation);
            LootParams.Builder lootparams$builder = new LootParams.Builder((ServerLevel)victim.m_9236_())
                    .m_287286_(LootContextParams.f_81455_, victim)
                    .m_287286_(LootContextParams.f_81460_, victim.m_20182_())
                    .m_287286_(LootContextParams.f_81457_, damageSource)
                    .m_287289_(LootContextParams.f_81458_, damageSource.m_7639_())
                    .m_287289_(LootContextParams.f_81459_, damageSource.m_7640_())
                    .m_287289_(LootContextParams.f_81456_, fakePlayer);
            LootParams lootparams = lootparams$builder.m_287235_(LootContextParamSets.f_81415_);
            // Rolls the victim's loot table two extra times
            for (int i = 0; i < 2; i++) {
                lootTable.m_287276_(lootparams, victim.m_287233_(), victim::m_19983_);
            }
        }
        return false;
    }
}
