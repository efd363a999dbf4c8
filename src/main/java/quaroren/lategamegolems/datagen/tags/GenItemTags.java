/*
 * Builds the mod's item tag data. m_6577_ issues one chained statement per LGGItemTags tag,
 * passing the tag to m_206424_, then items with m_255245_ (register objects read through get(),
 * plus two vanilla Items fields) and other tags with m_206428_. Tags thereby refer to each other:
 * NEEDS_2_SLOTS takes REMOVE_ARM_TAG, which takes FOR_UPPER_BODY, and RANGED_WEAPON takes
 * FOR_SHOULDER. A referenced tag's own items are given in its separate statement, sometimes before
 * and sometimes after the one naming it. Many items sit in several lists, so changing one weapon's
 * placement can mean editing several statements.
 */
package quaroren.lategamegolems.datagen.tags;

import java.util.concurrent.CompletableFuture;

import quaroren.lategamegolems.setup.LGGItemTags;
import quaroren.lategamegolems.setup.registers.item.AIChips;
import quaroren.lategamegolems.setup.registers.item.DeathProcesses;
import quaroren.lategamegolems.setup.registers.item.Gems;
import quaroren.lategamegolems.setup.registers.item.MeleeWeapons;
import quaroren.lategamegolems.setup.registers.item.Shields;
import quaroren.lategamegolems.setup.registers.item.SpecialWeapons;
import quaroren.lategamegolems.setup.registers.item.Upgrades;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.data.tags.ItemTagsProvider;
import net.minecraft.data.tags.TagsProvider;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.common.data.ExistingFileHelper;

public class GenItemTags extends ItemTagsProvider {

    /**
     * The mod id is fixed to "lategamegolems" here, and the block tag lookup future is forwarded
     * with the registry lookup.
     */
    public GenItemTags(PackOutput packOutput, CompletableFuture<HolderLookup.Provider> lookupProvider, CompletableFuture<TagsProvider.TagLookup<Block>> blockTags, ExistingFileHelper helper) {
        super(packOutput, lookupProvider, blockTags, "lategamegolems", helper);
    }

    /**
     * pProvider is not read; every entry comes from the static registers.
     */
    @Override
    protected void m_6577_(HolderLookup.Provider pProvider) {
        // MELEE_WEAPON lists 28 items: the wooden log, four material tiers each of sword, spear,
        // mace, hammer and axe, and seven untiered weapons. It is also passed by m_206428_ into
        // NEEDS_2_SLOTS, FOR_LEFT_HAND and FOR_RIGHT_HAND below.
        this.m_206424_(LGGItemTags.MELEE_WEAPON)
                .m_255245_(MeleeWeapons.WOODEN_LOG.get())
                .m_255245_(MeleeWeapons.SWORD_IRON.get())
                .m_255245_(MeleeWeapons.SWORD_EMERALD.get())
                .m_255245_(MeleeWeapons.SWORD_DIAMOND.get())
                .m_255245_(MeleeWeapons.SWORD_NETHERITE.get())

                .m_255245_(MeleeWeapons.SPEAR_IRON.get())
                .m_255245_(MeleeWeapons.SPEAR_EMERALD.get())
                .m_255245_(MeleeWeapons.SPEAR_DIAMOND.get())
                .m_255245_(MeleeWeapons.SPEAR_NETHERITE.get())

                .m_255245_(MeleeWeapons.GREAT_SWORD.get())
                .m_255245_(MeleeWeapons.TIDE_ANCHOR.get())
                .m_255245_(MeleeWeapons.LIGHTNING_SPEAR.get())
                .m_255245_(MeleeWeapons.SICKLE.get())
                .m_255245_(MeleeWeapons.VIKING_SHIELD.get())

                .m_255245_(MeleeWeapons.WORLDBREAKER.get())
                .m_255245_(MeleeWeapons.MAGMA_HAMMER.get())

                .m_255245_(MeleeWeapons.MACE_IRON.get())
                .m_255245_(MeleeWeapons.MACE_EMERALD.get())
                .m_255245_(MeleeWeapons.MACE_DIAMOND.get())
                .m_255245_(MeleeWeapons.MACE_NETHERITE.get())

                .m_255245_(MeleeWeapons.HAMMER_IRON.get())
                .m_255245_(MeleeWeapons.HAMMER_EMERALD.get())
                .m_255245_(MeleeWeapons.HAMMER_DIAMOND.get())
                .m_255245_(MeleeWeapons.HAMMER_NETHERITE.get())

                .m_255245_(MeleeWeapons.AXE_IRON.get())
                .m_255245_(MeleeWeapons.AXE_EMERALD.get())
                .m_255245_(MeleeWeapons.AXE_DIAMOND.get())
                .m_255245_(MeleeWeapons.AXE_NETHERITE.get());


        // The four spear tiers are listed again rather than taken from MELEE_WEAPON, so a new
        // spear tier has to be added in both places.
        this.m_206424_(LGGItemTags.SPEAR_TAG)
                .m_255245_(MeleeWeapons.SPEAR_IRON.get())
                .m_255245_(MeleeWeapons.SPEAR_EMERALD.get())
                .m_255245_(MeleeWeapons.SPEAR_DIAMOND.get())
                .m_255245_(MeleeWeapons.SPEAR_NETHERITE.get());

        // Eleven items: the seven untiered weapons of MELEE_WEAPON plus all four hammer tiers.
        // Swords, spears, maces, axes and the wooden log are left out.
        this.m_206424_(LGGItemTags.SPECIAL_MELEE)
                .m_255245_(MeleeWeapons.GREAT_SWORD.get())
                .m_255245_(MeleeWeapons.WORLDBREAKER.get())
                .m_255245_(MeleeWeapons.TIDE_ANCHOR.get())
                .m_255245_(MeleeWeapons.LIGHTNING_SPEAR.get())
                .m_255245_(MeleeWeapons.SICKLE.get())
                .m_255245_(MeleeWeapons.MAGMA_HAMMER.get())
                .m_255245_(MeleeWeapons.HAMMER_IRON.get())
                .m_255245_(MeleeWeapons.HAMMER_EMERALD.get())
                .m_255245_(MeleeWeapons.HAMMER_DIAMOND.get())
                .m_255245_(MeleeWeapons.HAMMER_NETHERITE.get())
                .m_255245_(MeleeWeapons.VIKING_SHIELD.get());

        // SCALE_25 and NO_SCALE share no item. These 11 are the mace and hammer tiers plus
        // WORLDBREAKER, MAGMA_HAMMER and GREAT_SWORD. The MELEE_WEAPON members in neither list are
        // the wooden log, the sword, spear and axe tiers, and LIGHTNING_SPEAR.
        this.m_206424_(LGGItemTags.SCALE_25)
                .m_255245_(MeleeWeapons.WORLDBREAKER.get())
                .m_255245_(MeleeWeapons.MACE_IRON.get())
                .m_255245_(MeleeWeapons.MACE_EMERALD.get())
                .m_255245_(MeleeWeapons.MACE_DIAMOND.get())
                .m_255245_(MeleeWeapons.MACE_NETHERITE.get())
                .m_255245_(MeleeWeapons.HAMMER_IRON.get())
                .m_255245_(MeleeWeapons.HAMMER_EMERALD.get())
                .m_255245_(MeleeWeapons.HAMMER_DIAMOND.get())
                .m_255245_(MeleeWeapons.HAMMER_NETHERITE.get())
                .m_255245_(MeleeWeapons.MAGMA_HAMMER.get())
                .m_255245_(MeleeWeapons.GREAT_SWORD.get());

        // VIKING_SHIELD is SIDED's only item; it is also in NO_SCALE, SPECIAL_MELEE and
        // MELEE_WEAPON.
        this.m_206424_(LGGItemTags.SIDED)
                .m_255245_(MeleeWeapons.VIKING_SHIELD.get());

        this.m_206424_(LGGItemTags.NO_SCALE)
                .m_255245_(MeleeWeapons.TIDE_ANCHOR.get())
                .m_255245_(MeleeWeapons.SICKLE.get())
                .m_255245_(MeleeWeapons.VIKING_SHIELD.get());

        // The AI chip, gem, death process and upgrade statements list every entry directly, with
        // no tag arguments, holding 3, 14, 9 and 24 items.
        this.m_206424_(LGGItemTags.AI_CHIP_TAG)
                .m_255245_(AIChips.AI_CHIP_FOLLOWER.get())
                .m_255245_(AIChips.AI_CHIP_HOMEWARD.get())
                .m_255245_(AIChips.AI_CHIP_GUARD.get());

        this.m_206424_(LGGItemTags.GEM_TAG)
                .m_255245_(Gems.GEM_REGEN.get())
                .m_255245_(Gems.GEM_STRENGTH.get())
                .m_255245_(Gems.GEM_SWIM_SPEED.get())
                .m_255245_(Gems.GEM_SPEED.get())
                .m_255245_(Gems.GEM_TITAN.get())
                .m_255245_(Gems.GEM_PURITY.get())
                .m_255245_(Gems.GEM_DURABILITY.get())
                .m_255245_(Gems.GEM_ACCURACY.get())
                .m_255245_(Gems.GEM_RAGE.get())
                .m_255245_(Gems.GEM_IMPROVED_TARGETING_SYSTEMS.get())
                .m_255245_(Gems.GEM_PROTECTION.get())
                .m_255245_(Gems.GEM_VITALITY.get())
                .m_255245_(Gems.GEM_MOBILITY.get())
                .m_255245_(Gems.GEM_FIRE_RESISTANCE.get());

        this.m_206424_(LGGItemTags.DEATH_PROCESS_TAG)
                .m_255245_(DeathProcesses.DEATH_PROCESS_REBOOT.get())
                .m_255245_(DeathProcesses.DEATH_PROCESS_REINFORCEMENT.get())
                .m_255245_(DeathProcesses.DEATH_PROCESS_DOWNGRADE.get())
                .m_255245_(DeathProcesses.DEATH_MEMORY_DISK.get())
                .m_255245_(DeathProcesses.DEATH_PROCESS_EXPLODE.get())
                .m_255245_(DeathProcesses.DEATH_PROCESS_DEACTIVATE_TELEPORT.get())
                .m_255245_(DeathProcesses.DEATH_PROCESS_DEACTIVATE.get())
                .m_255245_(DeathProcesses.DEATH_PROCESS_SELF_REPAIR.get())
                .m_255245_(DeathProcesses.DEATH_PROCESS_SELF_REPAIR_TELEPORT.get());

        // All seven upgrades named in ALLOW_2_SLOTS and ALLOW_4_SLOTS are also listed here.
        this.m_206424_(LGGItemTags.UPGRADE_TAG)
                .m_255245_(Upgrades.UPGRADE_IRON.get())
                .m_255245_(Upgrades.UPGRADE_EMERALD.get())
                .m_255245_(Upgrades.UPGRADE_DIAMOND.get())
                .m_255245_(Upgrades.UPGRADE_NETHERITE.get())
                .m_255245_(Upgrades.UPGRADE_DISPLACER.get())
                .m_255245_(Upgrades.UPGRADE_DETECTOR.get())
                .m_255245_(Upgrades.UPGRADE_BULLDOZER.get())
                .m_255245_(Upgrades.UPGRADE_DISPENSER.get())
                .m_255245_(Upgrades.UPGRADE_HELLFIRE_I.get())
                .m_255245_(Upgrades.UPGRADE_HELLFIRE_II.get())
                .m_255245_(Upgrades.UPGRADE_SHARPSHOOTER.get())
                .m_255245_(Upgrades.UPGRADE_HELLFIRE_III.get())
                .m_255245_(Upgrades.UPGRADE_GLASS_CANNON.get())
                .m_255245_(Upgrades.UPGRADE_COMPACT.get())
                .m_255245_(Upgrades.UPGRADE_SENTRY.get())
                .m_255245_(Upgrades.UPGRADE_SUPRESSOR.get())
                .m_255245_(Upgrades.UPGRADE_PROPAGANDA.get())
                .m_255245_(Upgrades.UPGRADE_MEDIC.get())
                .m_255245_(Upgrades.UPGRADE_XP.get())
                .m_255245_(Upgrades.UPGRADE_RES_EMERALD.get())
                .m_255245_(Upgrades.UPGRADE_RES_GOLD.get())
                .m_255245_(Upgrades.UPGRADE_ENGINEER.get())
                .m_255245_(Upgrades.UPGRADE_NETHERFIGHTER.get())

                .m_255245_(Upgrades.UPGRADE_SUNK_TREASURE_HUNTER.get());

        // Three tag arguments plus six direct weapons. The six are FOR_ARM's members other than
        // FLAMER_MAGIC, AUTOCANNON_SINGLE and FLAMER; for example, PLASMA_CANNON is in both lists,
        // while FLAMER is only in FOR_ARM. REMOVE_ARM_TAG's only entry is FOR_UPPER_BODY, so that
        // tag is reached one level deeper.
        this.m_206424_(LGGItemTags.NEEDS_2_SLOTS)
                .m_206428_(LGGItemTags.REMOVE_ARM_TAG)
                .m_206428_(LGGItemTags.SHIELD_TAG)
                .m_206428_(LGGItemTags.MELEE_WEAPON)
                .m_255245_(SpecialWeapons.HEAVY_FLAMER.get())
                .m_255245_(SpecialWeapons.HEAVY_FLAMER_MAGIC.get())
                .m_255245_(SpecialWeapons.HEAVY_FLAMER_MIXED.get())
                .m_255245_(SpecialWeapons.AUTOCANNON_DOUBLE.get())
                .m_255245_(SpecialWeapons.TWIN_BOLTER.get())
                .m_255245_(SpecialWeapons.PLASMA_CANNON.get());

        // Four upgrades, then ALLOW_4_SLOTS, whose three upgrades are filled in by the next
        // statement; the two direct lists share no upgrade.
        this.m_206424_(LGGItemTags.ALLOW_2_SLOTS)
                .m_255245_(Upgrades.UPGRADE_HELLFIRE_I.get())
                .m_255245_(Upgrades.UPGRADE_HELLFIRE_II.get())
                .m_255245_(Upgrades.UPGRADE_SHARPSHOOTER.get())
                .m_255245_(Upgrades.UPGRADE_SENTRY.get())
                .m_206428_(LGGItemTags.ALLOW_4_SLOTS);

        this.m_206424_(LGGItemTags.ALLOW_4_SLOTS)
                .m_255245_(Upgrades.UPGRADE_GLASS_CANNON.get())
                .m_255245_(Upgrades.UPGRADE_SUPRESSOR.get())
                .m_255245_(Upgrades.UPGRADE_HELLFIRE_III.get());

        // No items of its own: the FOR_UPPER_BODY tag is its only entry.
        this.m_206424_(LGGItemTags.REMOVE_ARM_TAG)
                .m_206428_(LGGItemTags.FOR_UPPER_BODY);

        // The same two vanilla Items fields are listed again directly in FOR_SPECIAL_SLOT.
        this.m_206424_(LGGItemTags.FOR_THE_BACK)
                .m_255245_(Items.f_42779_)
                .m_255245_(Items.f_42778_);

        // All three are also listed directly in RANGED_WEAPON.
        this.m_206424_(LGGItemTags.FOR_UPPER_BODY)
                .m_255245_(SpecialWeapons.MINIGUN.get())
                .m_255245_(SpecialWeapons.TWIN_LASCANNON.get())
                .m_255245_(SpecialWeapons.MULTI_ROCKET_LAUNCHER.get());

        // The four shields are listed only here; SHIELD_TAG is passed into NEEDS_2_SLOTS,
        // FOR_SPECIAL_SLOT and FOR_RIGHT_HAND.
        this.m_206424_(LGGItemTags.SHIELD_TAG)
                .m_255245_(Shields.SHIELD.get())
                .m_255245_(Shields.ENDER_SHIELD.get())
                .m_255245_(Shields.HEAVY_SHIELD.get())
                .m_255245_(Shields.THORNS_SHIELD.get());

        // Only the MELEE_WEAPON tag, whereas FOR_RIGHT_HAND below also takes SHIELD_TAG and
        // FOR_ARM.
        this.m_206424_(LGGItemTags.FOR_LEFT_HAND)
                .m_206428_(LGGItemTags.MELEE_WEAPON);

        // Combines SHIELD_TAG and RANGED_WEAPON, which itself takes FOR_SHOULDER, with the two
        // vanilla items FOR_THE_BACK also lists.
        this.m_206424_(LGGItemTags.FOR_SPECIAL_SLOT)
                .m_206428_(LGGItemTags.SHIELD_TAG)
                .m_206428_(LGGItemTags.RANGED_WEAPON)
                .m_255245_(Items.f_42779_)
                .m_255245_(Items.f_42778_);

        this.m_206424_(LGGItemTags.FOR_RIGHT_HAND)
                .m_206428_(LGGItemTags.SHIELD_TAG)
                .m_206428_(LGGItemTags.FOR_ARM)
                .m_206428_(LGGItemTags.MELEE_WEAPON);

        // All nine are also listed directly in RANGED_WEAPON, and six of them in NEEDS_2_SLOTS.
        this.m_206424_(LGGItemTags.FOR_ARM)
                .m_255245_(SpecialWeapons.FLAMER_MAGIC.get())
                .m_255245_(SpecialWeapons.AUTOCANNON_SINGLE.get())
                .m_255245_(SpecialWeapons.FLAMER.get())
                .m_255245_(SpecialWeapons.PLASMA_CANNON.get())
                .m_255245_(SpecialWeapons.HEAVY_FLAMER.get())
                .m_255245_(SpecialWeapons.HEAVY_FLAMER_MAGIC.get())
                .m_255245_(SpecialWeapons.HEAVY_FLAMER_MIXED.get())
                .m_255245_(SpecialWeapons.TWIN_BOLTER.get())
                .m_255245_(SpecialWeapons.AUTOCANNON_DOUBLE.get());

        // Thirteen direct weapons plus FOR_SHOULDER. ROCKET_LAUNCHER is in both lists, while
        // BOLTER, RAIL_GUN and LASER appear only through FOR_SHOULDER.
        this.m_206424_(LGGItemTags.RANGED_WEAPON)
                .m_206428_(LGGItemTags.FOR_SHOULDER)
                .m_255245_(SpecialWeapons.AUTOCANNON_SINGLE.get())
                .m_255245_(SpecialWeapons.FLAMER.get())
                .m_255245_(SpecialWeapons.HEAVY_FLAMER.get())
                .m_255245_(SpecialWeapons.HEAVY_FLAMER_MAGIC.get())
                .m_255245_(SpecialWeapons.HEAVY_FLAMER_MIXED.get())
                .m_255245_(SpecialWeapons.PLASMA_CANNON.get())
                .m_255245_(SpecialWeapons.MINIGUN.get())
                .m_255245_(SpecialWeapons.TWIN_LASCANNON.get())
                .m_255245_(SpecialWeapons.MULTI_ROCKET_LAUNCHER.get())
                .m_255245_(SpecialWeapons.ROCKET_LAUNCHER.get())
                .m_255245_(SpecialWeapons.AUTOCANNON_DOUBLE.get())
                .m_255245_(SpecialWeapons.TWIN_BOLTER.get())
                .m_255245_(SpecialWeapons.FLAMER_MAGIC.get());

        // Of these four, only ROCKET_LAUNCHER is repeated in another direct list.
        this.m_206424_(LGGItemTags.FOR_SHOULDER)
                .m_255245_(SpecialWeapons.BOLTER.get())
                .m_255245_(SpecialWeapons.RAIL_GUN.get())
                .m_255245_(SpecialWeapons.LASER.get())
                .m_255245_(SpecialWeapons.ROCKET_LAUNCHER.get());

    }

    /**
     * A fixed label, not built from the mod id.
     */
    @Override
    public String m_6055_() {
        return "Late Game Golem Item Tags";
    }
}
