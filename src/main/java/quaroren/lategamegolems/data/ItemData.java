/*
 * Holds fixed stat tables for equipment items: melee weapons, shields, gems, upgrades,
 * death-process items, ranged weapons and projectile presets, plus the item pairs that combine
 * into a heavier weapon. Every table is filled once in the static initialiser when the class is
 * first loaded and is only read afterwards, through lookups that return an empty Optional for an
 * item with no entry. Ranged weapon entries name their projectiles by string id, so a caller
 * resolves a weapon with getRangedWeaponStats and then each bullet id with getBulletFromID. Many
 * entries carry an AbilityContainer that bundles ability objects with a cooldown and a check
 * interval in ticks.
 */
package quaroren.lategamegolems.data;

import it.unimi.dsi.fastutil.floats.FloatUnaryOperator;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import quaroren.lategamegolems.abilities.GolemAbility;
import quaroren.lategamegolems.abilities.death_process.DeactiveAbility;
import quaroren.lategamegolems.abilities.death_process.DeactiveAndTeleportAbility;
import quaroren.lategamegolems.abilities.death_process.DownGradeAbility;
import quaroren.lategamegolems.abilities.death_process.ExplodeAbility;
import quaroren.lategamegolems.abilities.death_process.MemoryDiskAbility;
import quaroren.lategamegolems.abilities.death_process.RebootAbility;
import quaroren.lategamegolems.abilities.death_process.ReinforcementAbility;
import quaroren.lategamegolems.abilities.death_process.ReviveAbility;
import quaroren.lategamegolems.abilities.death_process.SelfRepairAbility;
import quaroren.lategamegolems.abilities.gem.PurityEffect;
import quaroren.lategamegolems.abilities.melee.BurnOnHitAbility;
import quaroren.lategamegolems.abilities.melee.ChainLightingAbility;
import quaroren.lategamegolems.abilities.melee.GreatTitanSwordAbility;
import quaroren.lategamegolems.abilities.melee.LootBonusAbility;
import quaroren.lategamegolems.abilities.melee.TideAnchorAbility;
import quaroren.lategamegolems.abilities.melee.TrueDamageMeleeAbility;
import quaroren.lategamegolems.abilities.shields.TeleportToTargetAbility;
import quaroren.lategamegolems.abilities.upgrade.AccuracyBonusAbility;
import quaroren.lategamegolems.abilities.upgrade.BulldozerAbility;
import quaroren.lategamegolems.abilities.upgrade.CompactAbility;
import quaroren.lategamegolems.abilities.upgrade.DetectorAbility;
import quaroren.lategamegolems.abilities.upgrade.DispencerAbility;
import quaroren.lategamegolems.abilities.upgrade.DisplacerAbility;
import quaroren.lategamegolems.abilities.upgrade.EngineerAbility;
import quaroren.lategamegolems.abilities.upgrade.FireFighterAbility;
import quaroren.lategamegolems.abilities.upgrade.FireImmunityAbility;
import quaroren.lategamegolems.abilities.upgrade.GunDamageBonusAbility;
import quaroren.lategamegolems.abilities.upgrade.HarvestEmeraldAbility;
import quaroren.lategamegolems.abilities.upgrade.HarvestGoldAbility;
import quaroren.lategamegolems.abilities.upgrade.HarvestXPAbility;
import quaroren.lategamegolems.abilities.upgrade.MedicAbility;
import quaroren.lategamegolems.abilities.upgrade.PropagandaAbility;
import quaroren.lategamegolems.abilities.upgrade.WaterFighterAbility;
import quaroren.lategamegolems.data.utility.RangedWeaponStatsBuilder;
import quaroren.lategamegolems.entities.base.AbstractBaseBullet;
import quaroren.lategamegolems.setup.Registration;
import quaroren.lategamegolems.setup.registers.AttributeRegister;
import quaroren.lategamegolems.setup.registers.EntityRegister;
import quaroren.lategamegolems.setup.registers.SoundRegister;
import quaroren.lategamegolems.setup.registers.item.DeathProcesses;
import quaroren.lategamegolems.setup.registers.item.Gems;
import quaroren.lategamegolems.setup.registers.item.MeleeWeapons;
import quaroren.lategamegolems.setup.registers.item.Shields;
import quaroren.lategamegolems.setup.registers.item.SpecialWeapons;
import quaroren.lategamegolems.setup.registers.item.Upgrades;

import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.registries.RegistryObject;

/**
 * The static block calls get() on Forge RegistryObjects for items, entities and attributes, and
 * RegistryObject.get() fails for an object that is not yet registered, so this class must not be
 * initialised before registration has finished.
 */
public class ItemData {
    /**
     * Keyed by Item instance; HashMap.put replaces an earlier value for the same key, so an item
     * put twice keeps only its later stats.
     */
    private static final Map<Item, WeaponStats> WEAPON_STATS = new HashMap<>();
    /**
     * Keys are always built through ItemPair.of, so a pair given in either order maps to the same
     * result item.
     */
    private static final Map<ItemPair, Item> COMBO_ITEMS = new HashMap<>();
    private static final Map<Item, ShieldStats> SHIELD_STATS = new HashMap<>();
    private static final Map<Item, GemData> GEM_STATS = new HashMap<>();
    private static final Map<Item, UpgradeStats> UPGRADE_STATS = new HashMap<>();
    private static final Map<Item, RangedWeaponStats> RANGE_WEAPON_STATS = new HashMap<>();
    /**
     * Keyed by the string ids that ranged weapon bullet entries name rather than by Item; each id
     * used in the ranged table below has a preset in this map.
     */
    private static final Map<String, BulletStats> BULLETS_PRESETS = new HashMap<>();
    /**
     * Values here are ability bundles on their own, without the stat fields the other tables
     * carry.
     */
    private static final Map<Item, AbilityContainer> DEATH_PROCESS = new HashMap<>();
    /**
     * Shared empty container with zero cooldown and zero check interval, used by every entry
     * without an ability; static initialisers run in textual order, so it is already set when the
     * static block below reads it.
     */
    private static final AbilityContainer NO_ABILITY = new AbilityContainer(List.of(), 0, 0);

    static {
        // Every death-process entry uses a 6000-tick cooldown (6000 / 20 = 300 seconds, five
        // minutes at the game's 20 ticks per second) and a 20-tick check interval.
        DEATH_PROCESS.put(DeathProcesses.DEATH_MEMORY_DISK.get(), new AbilityContainer(List.of(new MemoryDiskAbility()), 6000, 20));
        DEATH_PROCESS.put(DeathProcesses.DEATH_PROCESS_DOWNGRADE.get(), new AbilityContainer(List.of(new DownGradeAbility()), 6000, 20));
        DEATH_PROCESS.put(DeathProcesses.DEATH_PROCESS_REBOOT.get(), new AbilityContainer(List.of(new RebootAbility()), 6000, 20));
        DEATH_PROCESS.put(DeathProcesses.DEATH_PROCESS_REINFORCEMENT.get(), new AbilityContainer(List.of(new ReinforcementAbility()), 6000, 20));
        DEATH_PROCESS.put(DeathProcesses.DEATH_PROCESS_EXPLODE.get(), new AbilityContainer(List.of(new ExplodeAbility()), 6000, 20));
        DEATH_PROCESS.put(DeathProcesses.DEATH_PROCESS_DEACTIVATE.get(), new AbilityContainer(List.of(new DeactiveAbility()), 6000, 20));
        // The teleporting variant hands the plain deactivate item to its ability; only that
        // ability differs from the plain deactivate entry.
        DEATH_PROCESS.put(DeathProcesses.DEATH_PROCESS_DEACTIVATE_TELEPORT.get(), new AbilityContainer(List.of(new DeactiveAndTeleportAbility(DeathProcesses.DEATH_PROCESS_DEACTIVATE.get(), 0)), 6000, 20));
        // List.of keeps insertion order, so anything iterating this container sees revive, then
        // deactivate, then self repair.
        DEATH_PROCESS.put(DeathProcesses.DEATH_PROCESS_SELF_REPAIR.get(), new AbilityContainer(List.of(new ReviveAbility(), new DeactiveAbility(), new SelfRepairAbility()), 6000, 20));
        // Same three-step list as the self-repair item, with the middle step replaced by a
        // teleporting deactivate that is given the self-repair item.
        DEATH_PROCESS.put(DeathProcesses.DEATH_PROCESS_SELF_REPAIR_TELEPORT.get(), new AbilityContainer(List.of(new ReviveAbility(), new DeactiveAndTeleportAbility(DeathProcesses.DEATH_PROCESS_SELF_REPAIR.get(), 0), new SelfRepairAbility()), 6000, 20));
        // Using the same item on both sides is allowed; ItemPair.of then yields a pair whose two
        // components are equal.
        addCombo(SpecialWeapons.FLAMER.get(), SpecialWeapons.FLAMER.get(), SpecialWeapons.HEAVY_FLAMER.get());
        // A magic flamer and a plain flamer, in either order, give the mixed heavy flamer, whose
        // ranged entry fires two magic_flame and two flame projectiles.
        addCombo(SpecialWeapons.FLAMER_MAGIC.get(), SpecialWeapons.FLAMER.get(), SpecialWeapons.HEAVY_FLAMER_MIXED.get());
        addCombo(SpecialWeapons.FLAMER_MAGIC.get(), SpecialWeapons.FLAMER_MAGIC.get(), SpecialWeapons.HEAVY_FLAMER_MAGIC.get());
        // Two single autocannons make the double, whose ranged entry keeps the single's 36-tick
        // cooldown but fires two barrels offset by -0.15 and 0.15 on z.
        addCombo(SpecialWeapons.AUTOCANNON_SINGLE.get(), SpecialWeapons.AUTOCANNON_SINGLE.get(), SpecialWeapons.AUTOCANNON_DOUBLE.get());
        //-------------------------------------------------- MELEE WEAPONS --------------
        WEAPON_STATS.put(MeleeWeapons.SWORD_IRON.get(), new WeaponStats(0.1F, -0.4F, 0F, 0, 0.4F, 180, 0F, 0.00F, 0, NO_ABILITY));

        // Arguments follow the WeaponStats order: damage, knockback, range, speed, sweepDamage,
        // sweepRadius, sweepingRange, damageResitance, animationID, abilityContainer. Sword tiers
        // raise damage by 0.1 per tier (0.1 iron to 0.4 netherite) and knockback from -0.4 to
        // -0.1, keeping sweepRadius 180 and animationID 0.
        WEAPON_STATS.put(MeleeWeapons.SWORD_EMERALD.get(), new WeaponStats(0.2F, -0.3F, 0F, 0, 0.5F, 180, 0F, 0.00F, 0, NO_ABILITY));

        WEAPON_STATS.put(MeleeWeapons.SWORD_DIAMOND.get(), new WeaponStats(0.3F, -0.2F, 0F, 0, 0.6F, 180, 0F, 0.00F, 0, NO_ABILITY));

        WEAPON_STATS.put(MeleeWeapons.SWORD_NETHERITE.get(), new WeaponStats(0.4F, -0.1F, 0F, 0, 0.75F, 180, 0F, 0.00F, 0, NO_ABILITY));

        // Spears share range 1, no sweep damage, sweepRadius 15 and animationID 1; damage goes
        // 0.3, 0.4, 0.5, 0.6 and knockback climbs by 0.1 per tier from -0.35.
        WEAPON_STATS.put(MeleeWeapons.SPEAR_IRON.get(), new WeaponStats(0.3F, -0.35F, 1F, 0, 0F, 15, 0F, 0.00F, 1, NO_ABILITY));

        WEAPON_STATS.put(MeleeWeapons.SPEAR_EMERALD.get(), new WeaponStats(0.4F, -0.25F, 1F, 0, 0F, 15, 0F, 0.00F, 1, NO_ABILITY));

        WEAPON_STATS.put(MeleeWeapons.SPEAR_DIAMOND.get(), new WeaponStats(0.5F, -0.15F, 1F, 0, 0F, 15, 0F, 0.00F, 1, NO_ABILITY));

        WEAPON_STATS.put(MeleeWeapons.SPEAR_NETHERITE.get(), new WeaponStats(0.6F, -0.05F, 1F, 0, 0F, 15, 0F, 0.00F, 1, NO_ABILITY));

        // The log is the only melee entry with negative damage (-0.5) and a 360 sweepRadius; it
        // shares animationID 3 with maces and hammers.
        WEAPON_STATS.put(MeleeWeapons.WOODEN_LOG.get(), new WeaponStats(-0.5F, 0.1F, 0, 0, 0.65F, 360, 0F, 0.00F, 3, NO_ABILITY));

        // Mace tiers step damage by 0.2 (0.2 to 0.8) and knockback by 0.4, from -0.1 up to 1.1 at
        // netherite, the highest knockback in this table together with the worldbreaker.
        WEAPON_STATS.put(MeleeWeapons.MACE_IRON.get(), new WeaponStats(0.2F, -0.1F, 0F, 0, 0.05F, 160, 0F, 0.00F, 3, NO_ABILITY));

        WEAPON_STATS.put(MeleeWeapons.MACE_EMERALD.get(), new WeaponStats(0.4F, 0.3F, 0F, 0, 0.1F, 160, 0F, 0.00F, 3, NO_ABILITY));

        WEAPON_STATS.put(MeleeWeapons.MACE_DIAMOND.get(), new WeaponStats(0.6F, 0.7F, 0F, 0, 0.15F, 160, 0F, 0.00F, 3, NO_ABILITY));

        WEAPON_STATS.put(MeleeWeapons.MACE_NETHERITE.get(), new WeaponStats(0.8F, 1.1F, 0F, 0, 0.2F, 160, 0F, 0.00F, 3, NO_ABILITY));

        // Hammer tiers step damage by 0.25 (0.25 to 1.0), knockback by 0.2 and sweepDamage by 0.1,
        // all with a narrow 45 sweepRadius.
        WEAPON_STATS.put(MeleeWeapons.HAMMER_IRON.get(), new WeaponStats(0.25F, -0.2F, 0F, 0, 0.3F, 45, 0F, 0.00F, 3, NO_ABILITY));

        WEAPON_STATS.put(MeleeWeapons.HAMMER_EMERALD.get(), new WeaponStats(0.5F, 0F, 0F, 0, 0.4F, 45, 0F, 0.00F, 3, NO_ABILITY));

        WEAPON_STATS.put(MeleeWeapons.HAMMER_DIAMOND.get(), new WeaponStats(0.75F, 0.2F, 0F, 0, 0.5F, 45, 0F, 0.00F, 3, NO_ABILITY));

        WEAPON_STATS.put(MeleeWeapons.HAMMER_NETHERITE.get(), new WeaponStats(1F, 0.4F, 0F, 0, 0.6F, 45, 0F, 0.00F, 3, NO_ABILITY));

        // Axe tiers step damage by 0.3 (0.3 to 1.2), the steepest melee progression, while
        // knockback only rises from -0.45 to -0.3; axes use animationID 2.
        WEAPON_STATS.put(MeleeWeapons.AXE_IRON.get(), new WeaponStats(0.3F, -0.45F, 0F, 0, 0.05F, 25, 0F, 0.00F, 2, NO_ABILITY));

        WEAPON_STATS.put(MeleeWeapons.AXE_EMERALD.get(), new WeaponStats(0.6F, -0.4F, 0F, 0, 0.1F, 25, 0F, 0.00F, 2, NO_ABILITY));

        WEAPON_STATS.put(MeleeWeapons.AXE_DIAMOND.get(), new WeaponStats(0.9F, -0.35F, 0F, 0, 0.15F, 25, 0F, 0.00F, 2, NO_ABILITY));

        WEAPON_STATS.put(MeleeWeapons.AXE_NETHERITE.get(), new WeaponStats(1.2F, -0.3F, 0F, 0, 0.2F, 25, 0F, 0.00F, 2, NO_ABILITY));

        // The viking shield is the only melee entry with a nonzero damageResitance (0.10); it pays
        // for it with -0.5 damage and negative knockback and range.
        WEAPON_STATS.put(MeleeWeapons.VIKING_SHIELD.get(), new WeaponStats(-0.5F, -0.25F, -0.25F, 0, 1F, 180, 0F, 0.10F, 2, NO_ABILITY));

        // Melee ability containers from here on mostly use zero cooldown and a 20-tick check
        // interval.
        WEAPON_STATS.put(MeleeWeapons.TIDE_ANCHOR.get(), new WeaponStats(0.5F, 0F, 0F, 0, 0.4F, 180, 0F, 0.00F, 2, new AbilityContainer(List.of(new TideAnchorAbility()), 0, 20)));

        // The sickle's knockback of -1.4 is the lowest in the table, paired with a wide 220
        // sweepRadius.
        WEAPON_STATS.put(MeleeWeapons.SICKLE.get(), new WeaponStats(0.3F, -1.4F, -0.15F, 0, 0.5F, 220, 0F, 0.00F, 2, new AbilityContainer(List.of(new LootBonusAbility()), 0, 20)));

        // The lightning spear is the only melee ability with a cooldown, 120 ticks, six seconds at
        // 20 ticks per second.
        WEAPON_STATS.put(MeleeWeapons.LIGHTNING_SPEAR.get(), new WeaponStats(0.45F, -0.3F, 1.25F, 0, 0F, 20, 0F, 0.00F, 1, new AbilityContainer(List.of(new ChainLightingAbility()), 120, 20)));

        // The great sword uses the diamond sword's damage and knockback with a wider 200
        // sweepRadius and its own ability.
        WEAPON_STATS.put(MeleeWeapons.GREAT_SWORD.get(), new WeaponStats(0.3F, -0.2F, 0F, 0, 0.6F, 200, 0F, 0.00F, 0, new AbilityContainer(List.of(new GreatTitanSwordAbility()), 0, 20)));

        // The magma hammer's 0.84 damage sits between the diamond (0.75) and netherite (1.0)
        // hammers, with a 60 sweepRadius instead of 45.
        WEAPON_STATS.put(MeleeWeapons.MAGMA_HAMMER.get(), new WeaponStats(0.84F, 0.1F, 0F, 0, 0.55F, 60, 0F, 0.00F, 3, new AbilityContainer(List.of(new BurnOnHitAbility()), 0, 20)));

        // The worldbreaker copies the netherite mace's 1.1 knockback at half its damage (0.4
        // against 0.8) and adds an ability built with the value 50.
        WEAPON_STATS.put(MeleeWeapons.WORLDBREAKER.get(), new WeaponStats(0.4F, 1.1F, 0F, 0, 0.2F, 180, 0F, 0.00F, 3, new AbilityContainer(List.of(new TrueDamageMeleeAbility(50)), 0, 20)));

        //------------------------------------------------ SHIELDS ---------------------

        SHIELD_STATS.put(Shields.SHIELD.get(), new ShieldStats(0.2F, 0F, NO_ABILITY));

        // ShieldStats arguments are damageResist, speedModifier and abilityContainer; the heavy
        // shield trades a -0.15 speedModifier for 0.35 resistance against the plain shield's 0.2.
        SHIELD_STATS.put(Shields.HEAVY_SHIELD.get(), new ShieldStats(0.35F, -0.15F, NO_ABILITY));

        // The thorns shield has slightly lower resistance than the plain shield and no ability in
        // this table.
        SHIELD_STATS.put(Shields.THORNS_SHIELD.get(), new ShieldStats(0.18F, 0F, NO_ABILITY));

        // The ender shield's ability has a 60-tick cooldown and is checked every 10 ticks, twice
        // as often as the 20-tick interval most entries use.
        SHIELD_STATS.put(Shields.ENDER_SHIELD.get(), new ShieldStats(0.2F, 0F, new AbilityContainer(List.of(new TeleportToTargetAbility()), 60, 10)));

        //------------------------------------------------ Gems -----------------------
        GEM_STATS.put(Gems.GEM_STRENGTH.get(), new GemData(List.of(
                new GemStats(AttributeRegister.ATTACK_DAMAGE.get(), 3D, AttributeModifier.Operation.ADDITION),
                new GemStats(AttributeRegister.ATTACK_DAMAGE_2.get(), 3D, AttributeModifier.Operation.ADDITION)
        ), NO_ABILITY));

        // With vanilla modifier semantics MULTIPLY_TOTAL multiplies the final value by (1 +
        // value): 1D doubles it (8 becomes 16), 2D on max health triples it (20 becomes 60) and
        // 0.1 adds ten percent. Attributes that come in pairs, such as ATTACK_DAMAGE and
        // ATTACK_DAMAGE_2, get the same value on both halves here and in the strength and rage
        // gems.
        GEM_STATS.put(Gems.GEM_TITAN.get(), new GemData(List.of(
                new GemStats(AttributeRegister.ATTACK_DAMAGE.get(), 1D, AttributeModifier.Operation.MULTIPLY_TOTAL),
                new GemStats(AttributeRegister.ATTACK_DAMAGE_2.get(), 1D, AttributeModifier.Operation.MULTIPLY_TOTAL),
                new GemStats(ForgeMod.STEP_HEIGHT_ADDITION.get(), 1D, AttributeModifier.Operation.MULTIPLY_TOTAL),
                new GemStats(AttributeRegister.ATTACK_KNOCKBACK.get(), 0.1F, AttributeModifier.Operation.MULTIPLY_TOTAL),
                new GemStats(AttributeRegister.ATTACK_KNOCKBACK_2.get(), 0.1F, AttributeModifier.Operation.MULTIPLY_TOTAL),
                new GemStats(AttributeRegister.SWEEP_RANGE.get(), 0.5D, AttributeModifier.Operation.MULTIPLY_TOTAL),
                new GemStats(AttributeRegister.SWEEP_RANGE_2.get(), 0.5D, AttributeModifier.Operation.MULTIPLY_TOTAL),
                new GemStats(Attributes.f_22279_, 0.1F, AttributeModifier.Operation.MULTIPLY_TOTAL),
                new GemStats(AttributeRegister.ATTACK_SPEED.get(), 0.1F, AttributeModifier.Operation.MULTIPLY_TOTAL),
                new GemStats(AttributeRegister.ATTACK_SPEED_2.get(), 0.1F, AttributeModifier.Operation.MULTIPLY_TOTAL),
                new GemStats(AttributeRegister.GUN_DAMAGE.get(), 1D, AttributeModifier.Operation.MULTIPLY_TOTAL),
                new GemStats(AttributeRegister.MOVEMENT_EFFICIENCY.get(), 10D, AttributeModifier.Operation.ADDITION),
                new GemStats(AttributeRegister.WATER_MOVEMENT_EFFICIENCY.get(), 10D, AttributeModifier.Operation.ADDITION),
                new GemStats(AttributeRegister.MAX_HEALTH.get(), 2D, AttributeModifier.Operation.MULTIPLY_TOTAL),
                new GemStats(Attributes.f_22284_, 1D, AttributeModifier.Operation.MULTIPLY_TOTAL),
                new GemStats(Attributes.f_22285_, 1D, AttributeModifier.Operation.MULTIPLY_TOTAL),
                new GemStats(AttributeRegister.SCALE.get(), 1D, AttributeModifier.Operation.MULTIPLY_TOTAL)
        ), NO_ABILITY));

        // The float literal 0.2F widens to the record's double field; this gem is the single-speed
        // part that the mobility gem repeats below.
        GEM_STATS.put(Gems.GEM_SPEED.get(), new GemData(List.of(
                new GemStats(Attributes.f_22279_, 0.2F, AttributeModifier.Operation.MULTIPLY_TOTAL),
                new GemStats(AttributeRegister.MOVEMENT_EFFICIENCY.get(), 0.1F, AttributeModifier.Operation.ADDITION)
        ), NO_ABILITY));

        // An empty modifier list is valid: this gem works only through its ability container.
        GEM_STATS.put(Gems.GEM_PURITY.get(), new GemData(
                List.of(),
                new AbilityContainer(List.of(new PurityEffect()), 0, 20)
        ));
        // Additive modifiers: +9 on max health plus +1 on a second attribute, no multipliers.
        GEM_STATS.put(Gems.GEM_DURABILITY.get(), new GemData(
                List.of(
                        new GemStats(AttributeRegister.MAX_HEALTH.get(), 9D, AttributeModifier.Operation.ADDITION),
                        new GemStats(Attributes.f_22284_, 1D, AttributeModifier.Operation.ADDITION)
                ), NO_ABILITY

        ));

        // The -5D ADDITION is the only negative additive value among the gems and offsets the ten
        // percent gun damage and accuracy multipliers.
        GEM_STATS.put(Gems.GEM_ACCURACY.get(), new GemData(
                List.of(
                        new GemStats(AttributeRegister.GUN_DAMAGE.get(), 0.1F, AttributeModifier.Operation.MULTIPLY_TOTAL),
                        new GemStats(AttributeRegister.GUN_ACCURACY.get(), 0.1F, AttributeModifier.Operation.MULTIPLY_TOTAL),
                        new GemStats(Attributes.f_22284_, -5D, AttributeModifier.Operation.ADDITION)
                ), NO_ABILITY

        ));

        // Like the purity gem, this gem carries no modifiers and acts only through its ability.
        GEM_STATS.put(Gems.GEM_FIRE_RESISTANCE.get(), new GemData(
                List.of(),
                new AbilityContainer(List.of(new FireImmunityAbility()), 0, 20)
        ));

        // A single additive 0.3 on the regeneration bonus attribute, the same value the vitality
        // gem repeats.
        GEM_STATS.put(Gems.GEM_REGEN.get(), new GemData(
                List.of(
                        new GemStats(AttributeRegister.REGEN_BONUS.get(), 0.3F, AttributeModifier.Operation.ADDITION)
                ),
                NO_ABILITY
        ));

        // MULTIPLY_BASE with vanilla semantics adds value times the base, so a base of 1 gains 0.2
        // before any MULTIPLY_TOTAL modifier is applied.
        GEM_STATS.put(Gems.GEM_SWIM_SPEED.get(), new GemData(
                List.of(
                        new GemStats(AttributeRegister.WATER_MOVEMENT_EFFICIENCY.get(), 0.35F, AttributeModifier.Operation.ADDITION),
                        new GemStats(AttributeRegister.MOVEMENT_EFFICIENCY.get(), 0.1F, AttributeModifier.Operation.ADDITION),
                        new GemStats(ForgeMod.SWIM_SPEED.get(), 0.2F, AttributeModifier.Operation.MULTIPLY_BASE)
                ),
                NO_ABILITY
        ));

        // Rage trades speed for damage: ×1.125 damage and ×0.875 attack speed, so 8 damage becomes
        // 9 and 1.6 attack speed becomes 1.4.
        GEM_STATS.put(Gems.GEM_RAGE.get(), new GemData(
                List.of(
                        new GemStats(AttributeRegister.ATTACK_DAMAGE.get(), 0.125D, AttributeModifier.Operation.MULTIPLY_TOTAL),
                        new GemStats(AttributeRegister.ATTACK_DAMAGE_2.get(), 0.125D, AttributeModifier.Operation.MULTIPLY_TOTAL),
                        new GemStats(AttributeRegister.ATTACK_SPEED.get(), -0.125D, AttributeModifier.Operation.MULTIPLY_TOTAL),
                        new GemStats(AttributeRegister.ATTACK_SPEED_2.get(), -0.125D, AttributeModifier.Operation.MULTIPLY_TOTAL)
                ),
                NO_ABILITY
        ));

        // Vitality combines the regen gem's 0.3 with +10 max health and +2 on the attribute that
        // the durability gem raises by 1.
        GEM_STATS.put(Gems.GEM_VITALITY.get(), new GemData(
                List.of(
                        new GemStats(AttributeRegister.REGEN_BONUS.get(), 0.3F, AttributeModifier.Operation.ADDITION),
                        new GemStats(AttributeRegister.MAX_HEALTH.get(), 10D, AttributeModifier.Operation.ADDITION),
                        new GemStats(Attributes.f_22284_, 2D, AttributeModifier.Operation.ADDITION)
                ),
                NO_ABILITY
        ));

        // Mobility repeats the swim-speed gem with movement efficiency raised from 0.1 to 0.2 and
        // adds the speed gem's 0.2 MULTIPLY_TOTAL.
        GEM_STATS.put(Gems.GEM_MOBILITY.get(), new GemData(
                List.of(
                        new GemStats(AttributeRegister.WATER_MOVEMENT_EFFICIENCY.get(), 0.35F, AttributeModifier.Operation.ADDITION),
                        new GemStats(AttributeRegister.MOVEMENT_EFFICIENCY.get(), 0.2F, AttributeModifier.Operation.ADDITION),
                        new GemStats(ForgeMod.SWIM_SPEED.get(), 0.2F, AttributeModifier.Operation.MULTIPLY_BASE),
                        new GemStats(Attributes.f_22279_, 0.2F, AttributeModifier.Operation.MULTIPLY_TOTAL)
                ),
                NO_ABILITY
        ));

        // The accuracy gem's gun damage and accuracy bonuses raised to 0.15, without its -5
        // penalty.
        GEM_STATS.put(Gems.GEM_IMPROVED_TARGETING_SYSTEMS.get(), new GemData(
                List.of(
                        new GemStats(AttributeRegister.GUN_DAMAGE.get(), 0.15F, AttributeModifier.Operation.MULTIPLY_TOTAL),
                        new GemStats(AttributeRegister.GUN_ACCURACY.get(), 0.15F, AttributeModifier.Operation.MULTIPLY_TOTAL)
                ),
                NO_ABILITY
        ));

        // Both abilities share one container, so they share its zero cooldown and 20-tick check
        // interval.
        GEM_STATS.put(Gems.GEM_PROTECTION.get(), new GemData(
                List.of(),
                new AbilityContainer(List.of(new FireImmunityAbility(), new PurityEffect()), 0, 20)
        ));

        // Arguments follow the UpgradeStats order: armorValue, armorToughness, healthMultiplier,
        // damageValue, speedModifier, attackSpeedModifier, damageResistance, abilityContainer. The
        // material tiers step armor by 5 (15 to 30), healthMultiplier by 0.5 and damage by 1, with
        // toughness appearing only from diamond (10, then 20).
        UPGRADE_STATS.put(Upgrades.UPGRADE_IRON.get(), new UpgradeStats(15, 0, 0.5F, 2, 0, 0, 0, NO_ABILITY));

        UPGRADE_STATS.put(Upgrades.UPGRADE_EMERALD.get(), new UpgradeStats(20, 0, 1, 3, 0, 0, 0, NO_ABILITY));

        UPGRADE_STATS.put(Upgrades.UPGRADE_DIAMOND.get(), new UpgradeStats(25, 10, 1.5F, 4, 0, 0, 0, NO_ABILITY));

        UPGRADE_STATS.put(Upgrades.UPGRADE_NETHERITE.get(), new UpgradeStats(30, 20, 2F, 5, 0, 0, 0, NO_ABILITY));

        // 60 * 20 = 1200 ticks, one minute at 20 ticks per second, between medic activations.
        UPGRADE_STATS.put(Upgrades.UPGRADE_MEDIC.get(), new UpgradeStats(17, 0, 0.65F, 2, 0, 0, 0,
                new AbilityContainer(List.of(new MedicAbility()), 60 * 20, 20)));

        // The XP upgrade has low armor (8) but the diamond tier's damage of 4.
        UPGRADE_STATS.put(Upgrades.UPGRADE_XP.get(), new UpgradeStats(8, 0, 1F, 4, 0, 0, 0,
                new AbilityContainer(List.of(new HarvestXPAbility()), 0, 20)));

        // The emerald and gold harvest upgrades share identical stats, 10 armor and damage 6, the
        // highest damageValue of any upgrade.
        UPGRADE_STATS.put(Upgrades.UPGRADE_RES_EMERALD.get(), new UpgradeStats(10, 0, 1F, 6, 0, 0, 0,
                new AbilityContainer(List.of(new HarvestEmeraldAbility()), 0, 20)));

        UPGRADE_STATS.put(Upgrades.UPGRADE_RES_GOLD.get(), new UpgradeStats(10, 0, 1F, 6, 0, 0, 0,
                new AbilityContainer(List.of(new HarvestGoldAbility()), 0, 20)));

        // Copies the diamond tier's stats; 40 * 20 = 800 ticks of cooldown.
        UPGRADE_STATS.put(Upgrades.UPGRADE_ENGINEER.get(), new UpgradeStats(25, 10, 1.5F, 4, 0, 0, 0,
                new AbilityContainer(List.of(new EngineerAbility()), 40 * 20, 20)));

        // Copies the netherite tier's stats and checks its ability every 8 ticks instead of 20.
        UPGRADE_STATS.put(Upgrades.UPGRADE_NETHERFIGHTER.get(), new UpgradeStats(30, 20, 2F, 5, 0, 0, 0,
                new AbilityContainer(List.of(new FireFighterAbility()), 0, 8)));

        // Copies the diamond tier's stats, also with an 8-tick check interval.
        UPGRADE_STATS.put(Upgrades.UPGRADE_SUNK_TREASURE_HUNTER.get(), new UpgradeStats(25, 10, 1.5F, 4, 0, 0, 0,
                new AbilityContainer(List.of(new WaterFighterAbility()), 0, 8)));

        // 5 * 20 = 100 ticks of cooldown, the shortest nonzero cooldown among upgrades.
        UPGRADE_STATS.put(Upgrades.UPGRADE_DISPLACER.get(), new UpgradeStats(30, 20, 2F, 5, 0, 0, 0,
                new AbilityContainer(List.of(new DisplacerAbility()), 5 * 20, 20)));

        // Copies the iron tier's stats; the ability has no cooldown and is checked every 3 * 20 =
        // 60 ticks.
        UPGRADE_STATS.put(Upgrades.UPGRADE_DETECTOR.get(), new UpgradeStats(15, 0, 0.5F, 2, 0, 0, 0,
                new AbilityContainer(List.of(new DetectorAbility()), 0, 3 * 20)));

        // Bulldozer stats fall between diamond and netherite: 26 armor, 13 toughness, 1.6 health
        // multiplier.
        UPGRADE_STATS.put(Upgrades.UPGRADE_BULLDOZER.get(), new UpgradeStats(26, 13, 1.6F, 4, 0, 0, 0,
                new AbilityContainer(List.of(new BulldozerAbility()), 0, 20)));

        UPGRADE_STATS.put(Upgrades.UPGRADE_DISPENSER.get(), new UpgradeStats(25, 10, 1.5F, 4, 0, 0, 0,
                new AbilityContainer(List.of(new DispencerAbility()), 40 * 20, 20)));

        // Each hellfire tier adds 2.5 armor and 0.05 to both accuracy and gun damage bonuses:
        // 0.05, 0.10, 0.15 for armor 7.5, 10 and 12.5.
        UPGRADE_STATS.put(Upgrades.UPGRADE_HELLFIRE_I.get(), new UpgradeStats(7.5F, 0F, 0.25F, 1, 0, 0, 0,
                new AbilityContainer(List.of(new AccuracyBonusAbility(0.05f), new GunDamageBonusAbility(0.05f)), 0, 20)));
        UPGRADE_STATS.put(Upgrades.UPGRADE_HELLFIRE_II.get(), new UpgradeStats(10F, 0F, 0.5F, 1.5F, 0, 0, 0,
                new AbilityContainer(List.of(new AccuracyBonusAbility(0.10f), new GunDamageBonusAbility(0.10f)), 0, 20)));
        UPGRADE_STATS.put(Upgrades.UPGRADE_HELLFIRE_III.get(), new UpgradeStats(12.5F, 5F, 0.75F, 2F, 0, 0, 0,
                new AbilityContainer(List.of(new AccuracyBonusAbility(0.15f), new GunDamageBonusAbility(0.15f)), 0, 20)));

        // The sharpshooter leans on accuracy, 0.5 against only 0.1 gun damage.
        UPGRADE_STATS.put(Upgrades.UPGRADE_SHARPSHOOTER.get(), new UpgradeStats(10F, 0F, 0.5F, 1.5F, 0, 0, 0,
                new AbilityContainer(List.of(new AccuracyBonusAbility(0.5f), new GunDamageBonusAbility(0.1f)), 0, 20)));

        // Zero armor and toughness, paid back with 0.3 on both accuracy and gun damage.
        UPGRADE_STATS.put(Upgrades.UPGRADE_GLASS_CANNON.get(), new UpgradeStats(0F, 0F, 0.7F, 2F, 0, 0, 0,
                new AbilityContainer(List.of(new AccuracyBonusAbility(0.3f), new GunDamageBonusAbility(0.3f)), 0, 20)));

        UPGRADE_STATS.put(Upgrades.UPGRADE_COMPACT.get(), new UpgradeStats(15F, 0F, 0.5F, 2F, 0, 0, 0,
                new AbilityContainer(List.of(new CompactAbility()), 0, 3 * 20)));

        // The only upgrade with a nonzero speedModifier, -1F, and no ability.
        UPGRADE_STATS.put(Upgrades.UPGRADE_SENTRY.get(), new UpgradeStats(15F, 0F, 0.5F, 2F, -1F, 0, 0,
                NO_ABILITY));

        // The only negative accuracy bonus, -0.25, paired with +0.25 gun damage.
        UPGRADE_STATS.put(Upgrades.UPGRADE_SUPRESSOR.get(), new UpgradeStats(17.5F, 7F, 1.05F, 2.8F, 0, 0, 0,
                new AbilityContainer(List.of(new AccuracyBonusAbility(-0.25f), new GunDamageBonusAbility(0.25f)), 0, 20)));

        // 40 * 20 = 800 ticks of cooldown, the same as the engineer and dispenser.
        UPGRADE_STATS.put(Upgrades.UPGRADE_PROPAGANDA.get(), new UpgradeStats(15F, 0F, 0.5F, 2F, 0, 0, 0,
                new AbilityContainer(List.of(new PropagandaAbility()), 40 * 20, 20)));
        ///---------------------------------------- Ranged weapons -----------------------------------------
        RANGE_WEAPON_STATS.put(SpecialWeapons.BOLTER.get(), new RangedWeaponStatsBuilder()
                .bullet("bullet_cal_75")
                .barrelPosition(0.6625F, 0.285F, 0D)
                .bulletSpeed(1.5F)
                .maxRange(52)
                .inaccuracy(2F)
                .fireSound(SoundRegister.BOLTER)
                .cooldown(24)
                .build());

        // Each bullet here names an offset, an animation and a delay; the second barrel sits 0.125
        // higher and fires 12 ticks after the first, matching the 12-tick cooldown that halves the
        // single bolter's 24.
        RANGE_WEAPON_STATS.put(SpecialWeapons.TWIN_BOLTER.get(), new RangedWeaponStatsBuilder()
                .bullet("bullet_cal_75", new Vec3(0D, 0D, 0D), "fire.1", 0)
                .bullet("bullet_cal_75", new Vec3(0D, 0.125D, 0D), "fire.2", 12)
                .barrelPosition(0.68F, -0.4325F, 0.2F)
                .bulletSpeed(1.5F)
                .maxRange(52)
                .inaccuracy(2F)
                .fireSound(SoundRegister.BOLTER)
                .cooldown(12)
                .build());

        // Fires rail_bullet, whose preset below deals 20 damage with penetration 1 and a 0.20
        // trueDamagePercent.
        RANGE_WEAPON_STATS.put(SpecialWeapons.RAIL_GUN.get(), new RangedWeaponStatsBuilder()
                .bullet("rail_bullet")
                .barrelPosition(0.6625F, 0.285F, 0D)
                .bulletSpeed(1.95F)
                .maxRange(58)
                .fireSound(SoundRegister.BLASTER)
                .cooldown(26)
                .build());

        // Two flame projectiles, the second offset 0.4 on x; the cooldown of 1 fires every tick,
        // and like the minigun this weapon sets fireLoopSound rather than fireSound.
        RANGE_WEAPON_STATS.put(SpecialWeapons.FLAMER.get(), new RangedWeaponStatsBuilder()
                .bullet("flame")
                .bullet("flame", new Vec3(0.4F, 0D, 0D))
                .barrelPosition(2F, -0.76F, 0.3F)
                .bulletSpeed(0.50F)
                .maxRange(12)
                .movementPenalty(-0.15F)
                .fireLoopSound(SoundRegister.FLAMER)
                .cooldown(1)
                .build());

        // Four projectiles on the corners of a 0.4 by 0.3 offset grid, (0, 0), (0.4, 0), (0, -0.3)
        // and (0.4, -0.3), all magic_flame; the movementPenalty doubles the single flamer's -0.15.
        RANGE_WEAPON_STATS.put(SpecialWeapons.HEAVY_FLAMER_MAGIC.get(), new RangedWeaponStatsBuilder()
                .bullet("magic_flame")
                .bullet("magic_flame", new Vec3(0.4F, 0D, 0D))
                .bullet("magic_flame", new Vec3(0.0D, -0.3F, 0D))
                .bullet("magic_flame", new Vec3(0.4F, -0.3F, 0D))
                .barrelPosition(2F, -0.76F, 0.3F)
                .bulletSpeed(0.50F)
                .maxRange(12)
                .movementPenalty(-0.3F)
                .fireLoopSound(SoundRegister.FLAMER)
                .cooldown(1)
                .build());

        // Same grid as the other heavy flamers: the y = 0 pair fires magic_flame and the y = -0.3
        // pair fires flame.
        RANGE_WEAPON_STATS.put(SpecialWeapons.HEAVY_FLAMER_MIXED.get(), new RangedWeaponStatsBuilder()
                .bullet("magic_flame")
                .bullet("magic_flame", new Vec3(0.4F, 0D, 0D))
                .bullet("flame", new Vec3(0.0D, -0.3F, 0D))
                .bullet("flame", new Vec3(0.4F, -0.3F, 0D))
                .barrelPosition(2F, -0.76F, 0.3F)
                .bulletSpeed(0.50F)
                .maxRange(12)
                .movementPenalty(-0.3F)
                .fireLoopSound(SoundRegister.FLAMER)
                .cooldown(1)
                .build());

        // The all-plain heavy flamer: four flame projectiles on the same grid and -0.3
        // movementPenalty.
        RANGE_WEAPON_STATS.put(SpecialWeapons.HEAVY_FLAMER.get(), new RangedWeaponStatsBuilder()
                .bullet("flame")
                .bullet("flame", new Vec3(0.4F, 0D, 0D))
                .bullet("flame", new Vec3(0.0D, -0.3F, 0D))
                .bullet("flame", new Vec3(0.4F, -0.3F, 0D))
                .barrelPosition(2F, -0.76F, 0.3F)
                .bulletSpeed(0.50F)
                .maxRange(12)
                .movementPenalty(-0.3F)
                .fireLoopSound(SoundRegister.FLAMER)
                .cooldown(1)
                .build());

        // Same layout as the plain flamer, with both projectiles switched to magic_flame.
        RANGE_WEAPON_STATS.put(SpecialWeapons.FLAMER_MAGIC.get(), new RangedWeaponStatsBuilder()
                .bullet("magic_flame")
                .bullet("magic_flame", new Vec3(0.4F, 0D, 0D))
                .barrelPosition(2F, -0.76F, 0.3F)
                .bulletSpeed(0.50F)
                .maxRange(12)
                .movementPenalty(-0.15F)
                .fireLoopSound(SoundRegister.FLAMER)
                .cooldown(1)
                .build());

        // The only entry that calls syncWith, naming its own bullet id; its 160-tick cooldown is
        // the longest of all ranged weapons.
        RANGE_WEAPON_STATS.put(SpecialWeapons.LASER.get(), new RangedWeaponStatsBuilder()
                .bullet("laser")
                .barrelPosition(0.6625F, 0.285F, 0D)
                .maxRange(64)
                .syncWith("laser")
                .fireSound(SoundRegister.LASER_FIRE)
                .cooldown(160)
                .build());

        // Two beams 0.45 apart on y; each las_cannon_laser deals 22, so a volley totals 44, the
        // single laser's damage, at half its cooldown (80 ticks).
        RANGE_WEAPON_STATS.put(SpecialWeapons.TWIN_LASCANNON.get(), new RangedWeaponStatsBuilder()
                .bullet("las_cannon_laser")
                .bullet("las_cannon_laser", new Vec3(0, 0.45D, 0D))
                .barrelPosition(1.8F, 0.1D, 0.2D)
                .maxRange(64)
                .fireSound(SoundRegister.LASER_FIRE)
                .cooldown(80)
                .build());

        // The autocannon's bullet speed of 2 is the highest of the ranged weapons, with the
        // longest range, 72.
        RANGE_WEAPON_STATS.put(SpecialWeapons.AUTOCANNON_SINGLE.get(), new RangedWeaponStatsBuilder()
                .bullet("autocannon_bullet")
                .barrelPosition(2.6875F, -0.44F, 0.2F)
                .bulletSpeed(2)
                .maxRange(72)
                .fireSound(SoundRegister.AUTOCANNON)
                .cooldown(36)
                .build());
        // The second barrel fires 18 ticks after the first, halfway through the 36-tick cooldown
        // both autocannons share.
        RANGE_WEAPON_STATS.put(SpecialWeapons.AUTOCANNON_DOUBLE.get(), new RangedWeaponStatsBuilder()
                .bullet("autocannon_bullet", new Vec3(0, 0, -0.15F), "fire.1", 0)
                .bullet("autocannon_bullet", new Vec3(0, 0, 0.15F), "fire.2", 18)
                .barrelPosition(2.6875F, -0.44F, 0.2F)
                .bulletSpeed(2)
                .maxRange(72)
                .fireSound(SoundRegister.AUTOCANNON)
                .cooldown(36)
                .build());

        // Eight rockets on a grid two wide on z (±0.09375) and four high on y (±0.265625 and
        // ±0.09375), launched 5 ticks apart; the last leaves at 35 ticks, well inside the 124-tick
        // cooldown.
        RANGE_WEAPON_STATS.put(SpecialWeapons.MULTI_ROCKET_LAUNCHER.get(), new RangedWeaponStatsBuilder()
                .bullet("rocket", new Vec3(0D, 0.265625D, 0.09375D), "fire.1", 0)
                .bullet("rocket", new Vec3(0D, 0.265625D, -0.09375D), "fire.2", 5)
                .bullet("rocket", new Vec3(0D, 0.09375D, 0.09375D), "fire.4", 10)
                .bullet("rocket", new Vec3(0D, 0.09375D, -0.09375D), "fire.3", 15)
                .bullet("rocket", new Vec3(0D, -0.09375D, 0.09375D), "fire.5", 20)
                .bullet("rocket", new Vec3(0D, -0.09375D, -0.09375D), "fire.6", 25)
                .bullet("rocket", new Vec3(0D, -0.265625D, 0.09375D), "fire.8", 30)
                .bullet("rocket", new Vec3(0D, -0.265625D, -0.09375D), "fire.7", 35)
                .barrelPosition(0.625D, 0D, 0.203125D)
                .bulletSpeed(0.65F)
                .inaccuracy(7F)
                .maxRange(52)
                .fireSound(SoundRegister.ROCKET_LAUNCHER_FIRE)
                .cooldown(124)
                .build());

        // Shares rocket, speed, range and cooldown with the multi launcher but uses inaccuracy 3
        // instead of 7.
        RANGE_WEAPON_STATS.put(SpecialWeapons.ROCKET_LAUNCHER.get(), new RangedWeaponStatsBuilder()
                .bullet("rocket")
                .barrelPosition(0.35F, 0.35F, 0D)
                .bulletSpeed(0.65F)
                .inaccuracy(3F)
                .maxRange(52)
                .fireSound(SoundRegister.ROCKET_LAUNCHER_FIRE)
                .cooldown(124)
                .build());

        // The largest movementPenalty of any ranged weapon, -0.5, with a cooldown of 1 and a
        // looping fire sound.
        RANGE_WEAPON_STATS.put(SpecialWeapons.MINIGUN.get(), new RangedWeaponStatsBuilder()
                .bullet("minigun_bullet")
                .barrelPosition(2.1F, -0.17840625F, 0.143125D)
                .bulletSpeed(1.65F)
                .inaccuracy(5F)
                .maxRange(64)
                .movementPenalty(-0.5F)
                .fireLoopSound(SoundRegister.MINIGUN)
                .cooldown(1)
                .build());

        // The only entry that calls pitch, with -1; inaccuracy is passed as the int 1.
        RANGE_WEAPON_STATS.put(SpecialWeapons.PLASMA_CANNON.get(), new RangedWeaponStatsBuilder()
                .bullet("plasma")
                .barrelPosition(2.6875F, -0.44F, 0.2F)
                .bulletSpeed(0.75F)
                .inaccuracy(1)
                .pitch(-1)
                .maxRange(48)
                .fireSound(SoundRegister.HEAVY_PLASMA)
                .cooldown(110)
                .build());

        //---------------------------------------- Ranged Projectiles -------------------------------------
        BULLETS_PRESETS.put("bullet_cal_75", new BulletStats(
                EntityRegister.BOLTER.get(), 5F, 20 * 15, 0, 0, 0, 0F, Registration.BULLET_DAMAGE, t -> t
        ));

        // Arguments follow the BulletStats order: projectileType, damage, lifeTimeTicks,
        // penetration, gravity, homingStrenght, trueDamagePercent, damageType, aoeGrowth. The
        // identity lambda t -> t returns its input unchanged.
        BULLETS_PRESETS.put("minigun_bullet", new BulletStats(
                EntityRegister.BULLET.get(), 4F, 40, 0, 0, 0, 0F, Registration.BULLET_DAMAGE, t -> t
        ));
        // Rail bullets deal 20 with penetration 1 and 0.20 trueDamagePercent over a 40-tick life.
        BULLETS_PRESETS.put("rail_bullet", new BulletStats(
                EntityRegister.RAIL_BULLET.get(), 20F, 40, 1, 0, 0, 0.20F, Registration.BULLET_DAMAGE, t -> t
        ));
        // The highest projectile damage, 28, with a 120-tick life and 0.1 trueDamagePercent.
        BULLETS_PRESETS.put("autocannon_bullet", new BulletStats(
                EntityRegister.AUTOCANNON_BULLET.get(), 28F, 120, 0, 0, 0, 0.1F, Registration.BULLET_DAMAGE, t -> t
        ));
        // Flames live only 12 ticks and use FLAME_DAMAGE; unlike the identity presets, their
        // aoeGrowth grows quadratically.
        BULLETS_PRESETS.put("flame", new BulletStats(
                EntityRegister.FLAME.get(), 1.188F, 12, 0, 0, 0, 0F, Registration.FLAME_DAMAGE, t -> {
            // 0.75F * 0.1F is about 0.075, so the result is 1 + 0.075·t²: t = 0 gives 1, t = 4
            // gives 2.2 and t = 12 gives 11.8.
            return 1F + t * t * 0.75F * 0.1F;
        }
        ));
        // Slightly more damage than flame (1.225 against 1.188) and trueDamagePercent 1, with
        // MAGIC_DAMAGE.
        BULLETS_PRESETS.put("magic_flame", new BulletStats(
                EntityRegister.MAGIC_FLAME.get(), 1.225F, 12, 0, 0, 0, 1F, Registration.MAGIC_DAMAGE, t -> {
            // The same growth curve as plain flame, starting at 1 when t is 0.
            return 1F + t * t * 0.75F * 0.1F;
        }
        ));
        // One laser bolt deals 44 with trueDamagePercent 1 and lives only 10 ticks.
        BULLETS_PRESETS.put("laser", new BulletStats(
                EntityRegister.LASER.get(), 44F, 10, 0, 0, 0, 1F, Registration.BULLET_DAMAGE, t -> t
        ));

        // Uses the same entity type as the laser preset but with half its damage, a 20-tick life
        // and penetration 30, the highest here.
        BULLETS_PRESETS.put("las_cannon_laser", new BulletStats(
                EntityRegister.LASER.get(), 22F, 20, 30, 0F, 0F, 1F, Registration.BULLET_DAMAGE, t -> t
        ));
        // The longest life of any preset, 400 ticks, 20 seconds at 20 ticks per second.
        BULLETS_PRESETS.put("rocket", new BulletStats(
                EntityRegister.ROCKET.get(), 7F, 400, 0, 0, 0, 0F, Registration.BULLET_DAMAGE, t -> {
            // Returns its input unchanged, the same as the t -> t lambdas of the other presets.
            return t;
        }
        ));
        // Plasma pierces 3 targets, deals 10 with trueDamagePercent 1 and uses PLASMA_DAMAGE.
        BULLETS_PRESETS.put("plasma", new BulletStats(
                EntityRegister.PLASMA.get(), 10.0F, 70, 3, 0, 0, 1F, Registration.PLASMA_DAMAGE, t -> t
        ));
    }

    /**
     * Routes both items through ItemPair.of so either order finds the result; a second call for
     * the same pair replaces the earlier result.
     */
    private static void addCombo(Item item1, Item item2, Item result) {
        COMBO_ITEMS.put(ItemPair.of(item1, item2), result);
    }

    /**
     * HashMap accepts null as a key, so a null item yields an empty Optional, as does any item
     * that was never put here.
     */
    public static Optional<WeaponStats> getMeleeWeaponStatsFor(Item item) {
        return Optional.ofNullable(WEAPON_STATS.get(item));
    }

    /**
     * Each stack is reduced to the Item its m_41720_() returns, so no other stack data enters the
     * key, and swapping first and second gives the same answer.
     */
    public static Optional<Item> getComboItemsFor(ItemStack first, ItemStack second) {
        return Optional.ofNullable(COMBO_ITEMS.get(ItemPair.of(first.m_41720_(), second.m_41720_())));
    }

    /**
     * Empty for any item that is not one of the four shields above.
     */
    public static Optional<ShieldStats> getShieldStatsFor(Item item) {
        return Optional.ofNullable(SHIELD_STATS.get(item));
    }

    /**
     * Empty for items without a death-process entry; every entry present has a 6000-tick cooldown.
     */
    public static Optional<AbilityContainer> getDeathProcessAbilitiesFor(Item item) {
        return Optional.ofNullable(DEATH_PROCESS.get(item));
    }

    /**
     * Empty for items without a gem entry; a gem may still have an empty modifier list.
     */
    public static Optional<GemData> getGemDataFor(Item item) {
        return Optional.ofNullable(GEM_STATS.get(item));
    }

    /**
     * Empty for items without an upgrade entry.
     */
    public static Optional<UpgradeStats> getUpgradeStatsFor(Item item) {
        return Optional.ofNullable(UPGRADE_STATS.get(item));
    }

    /**
     * Empty for items without a ranged entry; a present entry's bullet ids are then looked up with
     * getBulletFromID.
     */
    public static Optional<RangedWeaponStats> getRangedWeaponStats(Item w) {
        return Optional.ofNullable(RANGE_WEAPON_STATS.get(w));
    }

    /**
     * Exact, case-sensitive string match against the preset ids; an unknown id yields an empty
     * Optional.
     */
    public static Optional<BulletStats> getBulletFromID(String s) {
        return Optional.ofNullable(BULLETS_PRESETS.get(s));
    }


    /**
     * damageResitance is spelled as it stands; record accessors use these exact names.
     */
    public record WeaponStats(float damage, float knockback, float range, int speed, float sweepDamage, int sweepRadius,
                              float sweepingRange, float damageResitance, int animationID,
                              AbilityContainer abilityContainer) {
    }

    /**
     * Shield stats hold only resistance, a speed modifier and abilities.
     */
    public record ShieldStats(float damageResist, float speedModifier, AbilityContainer abilityContainer) {
    }

    /**
     * The value is applied with the given operation; with vanilla semantics ADDITION adds,
     * MULTIPLY_BASE adds a multiple of the base and MULTIPLY_TOTAL scales the result.
     */
    public record GemStats(Attribute attribute, double value, AttributeModifier.Operation operation) {
    }

    /**
     * A gem's modifiers and its ability container are independent; either may be empty.
     */
    public record GemData(List<GemStats> gemStats, AbilityContainer abilityContainer) {
    }

    /**
     * All numeric fields are float; healthMultiplier ranges from 0.25 to 2 among the entries
     * above.
     */
    public record UpgradeStats(float armorValue, float armorToughness, float healthMultiplier, float damageValue,
                               float speedModifier, float attackSpeedModifier, float damageResistance,
                               AbilityContainer abilityContainer) {
    }

    /**
     * Instances are produced by RangedWeaponStatsBuilder in the static block; syncWith is a list
     * of string ids.
     */
    public record RangedWeaponStats(List<BulletEntry> bullets, float speed, int maxRange, float inaccuracy, Vec3 pos,
                                    float yaw, float pitch, int cooldownTicks, RegistryObject<SoundEvent> fireSound,
                                    RegistryObject<SoundEvent> fireLoopSound, List<String> syncWith,
                                    float movementPenalty) {

    }

    /**
     * aoeGrowth maps a float to a float; most presets pass the identity, the flame presets a
     * quadratic curve.
     */
    public record BulletStats(EntityType<? extends AbstractBaseBullet> projectileType, float damage, int lifeTimeTicks,
                              int penetration, float gravity, float homingStrenght, float trueDamagePercent,
                              ResourceKey<DamageType> damageType, FloatUnaryOperator aoeGrowth) {
    }

    /**
     * bulletId must match a key of the projectile preset map for getBulletFromID to resolve it.
     */
    public record BulletEntry(String bulletId, String animName, Vec3 offset, float pitch, float yaw, int delay) {

    }

    /**
     * Record equality compares both components in order, so pairs are created through of, which
     * fixes the order before they are used as keys.
     */
    public record ItemPair(Item a, Item b) {
        // Orders the two items so that a lookup does not depend on the argument order
        public static ItemPair of(Item a, Item b) {
            // If x's identity hash is 5 and y's is 9, of(x, y) and of(y, x) both return (x, y);
            // the same item on both sides gives equal hashes and returns (a, a).
            return System.identityHashCode(a) <= System.identityHashCode(b)
                    ? new ItemPair(a, b)
                    : new ItemPair(b, a);
        }
    }

    /**
     * cooldownTicks and checkIntervalTicks are both zero only in the shared empty container; the
     * other entries use a check interval of 3 to 60 ticks.
     */
    public record AbilityContainer(List<GolemAbility> abilities, int cooldownTicks, int checkIntervalTicks) {

    }
}
