/*
 * Builds the mod's item tags during data generation, filling each Registration tag key with
 * explicitly listed items. Tags overlap: the per-kind weapon tags are repeated item by item in the
 * combined weapon tag and again in the heavy special-weapon tag, and several special weapons sit
 * in more than one placement tag, so adding or removing an item means updating every tag that
 * lists it. getName labels the provider in data generation output.
 */
package quaroren.lategamegolems.datagen;

import java.util.concurrent.CompletableFuture;

import quaroren.lategamegolems.setup.Registration;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.data.tags.ItemTagsProvider;
import net.minecraft.data.tags.TagsProvider;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

public class TutItemTags extends ItemTagsProvider {
    /**
     * ItemTagsProvider takes the block-tag future so block tags can be copied into item tags; this
     * provider adds items directly and copies none.
     */
    public TutItemTags(PackOutput pOutput, CompletableFuture<HolderLookup.Provider> pLookupProvider, CompletableFuture<TagsProvider.TagLookup<Block>> pBlockTags, ExistingFileHelper helper) {
        super(pOutput, pLookupProvider, pBlockTags, "lategamegolems", helper);
    }

    @Override
    protected void addTags(HolderLookup.Provider pProvider) {
        // Each tag(...) call opens a builder for that key and each add appends one item; each of
        // the four per-kind weapon tags lists the iron, emerald, diamond and netherite variant.
        tag(Registration.LGG_SWORD_TAG)
                .add(Registration.LGG_SWORD_IRON.get())
                .add(Registration.LGG_SWORD_EMERALD.get())
                .add(Registration.LGG_SWORD_DIAMOND.get())
                .add(Registration.LGG_SWORD_NETHERITE.get());

        tag(Registration.LGG_SPEAR_TAG)
                .add(Registration.LGG_SPEAR_IRON.get())
                .add(Registration.LGG_SPEAR_EMERALD.get())
                .add(Registration.LGG_SPEAR_DIAMOND.get())
                .add(Registration.LGG_SPEAR_NETHERITE.get());

        tag(Registration.LGG_AXE_TAG)
                .add(Registration.LGG_AXE_IRON.get())
                .add(Registration.LGG_AXE_EMERALD.get())
                .add(Registration.LGG_AXE_DIAMOND.get())
                .add(Registration.LGG_AXE_NETHERITE.get());

        tag(Registration.LGG_MACE_TAG)
                .add(Registration.LGG_MACE_IRON.get())
                .add(Registration.LGG_MACE_EMERALD.get())
                .add(Registration.LGG_MACE_DIAMOND.get())
                .add(Registration.LGG_MACE_NETHERITE.get());

        // Lists all 16 weapons one by one instead of referencing the four kind tags, so it has to
        // be kept in step with them by hand.
        tag(Registration.LGG_WEAPON_TAG)
                .add(Registration.LGG_SWORD_IRON.get())
                .add(Registration.LGG_SWORD_EMERALD.get())
                .add(Registration.LGG_SWORD_DIAMOND.get())
                .add(Registration.LGG_SWORD_NETHERITE.get())
                .add(Registration.LGG_SPEAR_IRON.get())
                .add(Registration.LGG_SPEAR_EMERALD.get())
                .add(Registration.LGG_SPEAR_DIAMOND.get())
                .add(Registration.LGG_SPEAR_NETHERITE.get())
                .add(Registration.LGG_MACE_IRON.get())
                .add(Registration.LGG_MACE_EMERALD.get())
                .add(Registration.LGG_MACE_DIAMOND.get())
                .add(Registration.LGG_MACE_NETHERITE.get())
                .add(Registration.LGG_AXE_IRON.get())
                .add(Registration.LGG_AXE_EMERALD.get())
                .add(Registration.LGG_AXE_DIAMOND.get())
                .add(Registration.LGG_AXE_NETHERITE.get());

        tag(Registration.LGG_AI_CHIP_TAG)
                .add(Registration.LGG_AI_CHIP_FOLLOWER.get())
                .add(Registration.LGG_AI_CHIP_GUARD.get());

        // The gem tag key is named LLG_GEM_TAG in Registration; it holds all five gem items.
        tag(Registration.LLG_GEM_TAG)
                .add(Registration.LGG_GEM_REGEN.get())
                .add(Registration.LGG_GEM_STRENGTH.get())
                .add(Registration.LGG_GEM_SWIM_SPEED.get())
                .add(Registration.LGG_GEM_SPEED.get())
                .add(Registration.LGG_GEM_FIRE_RESISTANCE.get());

        // All five death-process items, matching the five flat models generated for them.
        tag(Registration.LGG_DEATH_PROCESS_TAG)
                .add(Registration.LGG_DEATH_PROCESS_EXPLODE.get())
                .add(Registration.LGG_DEATH_PROCESS_DEACTIVATE_TELEPORT.get())
                .add(Registration.LGG_DEATH_PROCESS_DEACTIVATE.get())
                .add(Registration.LGG_DEATH_PROCESS_SELF_REPAIR.get())
                .add(Registration.LGG_DEATH_PROCESS_SELF_REPAIR_TELEPORT.get());

        // 16 entries: the package, the four standard tiers, the four heavy tiers and seven special
        // upgrades, so every heavy upgrade is also listed again in LGG_HEAVY_UPGRADE_TAG below.
        tag(Registration.LGG_UPGRADE_TAG)
                .add(Registration.LGG_UPGRADE_PACKAGE.get())
                .add(Registration.LGG_UPGRADE_IRON.get())
                .add(Registration.LGG_UPGRADE_EMERALD.get())
                .add(Registration.LGG_UPGRADE_DIAMOND.get())
                .add(Registration.LGG_UPGRADE_NETHERITE.get())
                .add(Registration.LGG_UPGRADE_HEAVY_IRON.get())
                .add(Registration.LGG_UPGRADE_HEAVY_EMERALD.get())
                .add(Registration.LGG_UPGRADE_HEAVY_DIAMOND.get())
                .add(Registration.LGG_UPGRADE_HEAVY_NETHERITE.get())
                .add(Registration.LGG_UPGRADE_MEDIC.get())
                .add(Registration.LGG_UPGRADE_XP.get())
                .add(Registration.LGG_UPGRADE_RES_EMERALD.get())
                .add(Registration.LGG_UPGRADE_RES_GOLD.get())
                .add(Registration.LGG_UPGRADE_ENGINEER.get())
                .add(Registration.LGG_UPGRADE_FIREFIGHTER.get())
                .add(Registration.LGG_UPGRADE_WATERFIGHTER.get());

        // 21 entries: the three shields, the minigun and the plasma cannon, followed by the same
        // 16 melee weapons as LGG_WEAPON_TAG.
        tag(Registration.LGG_SPECIAL_WEAPON_HEAVY_TAG)
                .add(Registration.LGG_SHIELD.get())
                .add(Registration.LGG_HEAVY_SHIELD.get())
                .add(Registration.LGG_THORNS_SHIELD.get())
                .add(Registration.LGG_MINIGUN.get())
                .add(Registration.LGG_PLASMA_CANNON.get())

                .add(Registration.LGG_SWORD_IRON.get())
                .add(Registration.LGG_SWORD_EMERALD.get())
                .add(Registration.LGG_SWORD_DIAMOND.get())
                .add(Registration.LGG_SWORD_NETHERITE.get())
                .add(Registration.LGG_SPEAR_IRON.get())
                .add(Registration.LGG_SPEAR_EMERALD.get())
                .add(Registration.LGG_SPEAR_DIAMOND.get())
                .add(Registration.LGG_SPEAR_NETHERITE.get())
                .add(Registration.LGG_MACE_IRON.get())
                .add(Registration.LGG_MACE_EMERALD.get())
                .add(Registration.LGG_MACE_DIAMOND.get())
                .add(Registration.LGG_MACE_NETHERITE.get())
                .add(Registration.LGG_AXE_IRON.get())
                .add(Registration.LGG_AXE_EMERALD.get())
                .add(Registration.LGG_AXE_DIAMOND.get())
                .add(Registration.LGG_AXE_NETHERITE.get());

        // The minigun is the only member of both this tag and LGG_SPECIAL_WEAPON_HEAVY_UPPER_BODY,
        // on top of its place in the heavy tag.
        tag(Registration.LGG_SPECIAL_WEAPON_HEAVY_REMOVE_ARM_TAG)
                .add(Registration.LGG_MINIGUN.get());
        tag(Registration.LGG_SPECIAL_WEAPON_HEAVY_UPPER_BODY)
                .add(Registration.LGG_MINIGUN.get());

        // The same three shields also appear in the heavy and arm special-weapon tags.
        tag(Registration.LGG_SHIELD_TAG)
                .add(Registration.LGG_SHIELD.get())
                .add(Registration.LGG_HEAVY_SHIELD.get())
                .add(Registration.LGG_THORNS_SHIELD.get());

        tag(Registration.LGG_HEAVY_UPGRADE_TAG)
                .add(Registration.LGG_UPGRADE_HEAVY_IRON.get())
                .add(Registration.LGG_UPGRADE_HEAVY_EMERALD.get())
                .add(Registration.LGG_UPGRADE_HEAVY_DIAMOND.get())
                .add(Registration.LGG_UPGRADE_HEAVY_NETHERITE.get());

        // Six arm-mounted items: the three shields, both flamers and the plasma cannon, so the
        // plasma cannon is in both this tag and the heavy tag.
        tag(Registration.LGG_SPECIAL_WEAPON_ARM_TAG)
                .add(Registration.LGG_SHIELD.get())
                .add(Registration.LGG_HEAVY_SHIELD.get())
                .add(Registration.LGG_THORNS_SHIELD.get())
                .add(Registration.LGG_FLAMER.get())
                .add(Registration.LGG_PLASMA_CANNON.get())
                .add(Registration.LGG_FLAMER_MAGIC.get());

        // Mixes mod items with the vanilla lantern; Items.LANTERN is referenced directly, so it
        // needs no Registration entry.
        tag(Registration.LGG_SPECIAL_WEAPON_TAG)
                .add(Registration.LGG_LASER.get())
                .add(Registration.LGG_FLAMER.get())
                .add(Items.LANTERN)
                .add(Registration.LGG_FLAMER_MAGIC.get());


        // The laser is in both this tag and LGG_SPECIAL_WEAPON_TAG.
        tag(Registration.LGG_SPECIAL_WEAPON_SHOULDER_TAG)
                .add(Registration.LGG_LASER.get());
    }

    /**
     * Label under which this provider's work appears in data generation output.
     */
    public String getName() {
        return "Late Game Golem Item Tags";
    }
}
