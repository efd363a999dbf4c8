/*
 * Generates item model JSON for the mod's items during data generation, writing one model per item
 * named after its registry path. Flat items get a single-layer model on vanilla's item/generated
 * parent, the spawn egg reuses vanilla's spawn egg template, and each weapon kind shares one
 * mod-made 3D parent whose texture slot "0" is swapped per material. ExistingFileHelper lets the
 * provider check that the parents and textures it references exist.
 */
package quaroren.lategamegolems.datagen;

import quaroren.lategamegolems.setup.Registration;

import net.minecraft.data.PackOutput;
import net.neoforged.neoforge.client.model.generators.ItemModelBuilder;
import net.neoforged.neoforge.client.model.generators.ItemModelProvider;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

public class TutItemModels extends ItemModelProvider {
    /**
     * "lategamegolems" is the namespace the models are written under and the one modLoc resolves
     * to, so it has to match the namespace the items are registered in for the models to apply.
     */
    public TutItemModels(PackOutput output, ExistingFileHelper helper) {
        super(output, "lategamegolems", helper);
    }

    @Override
    protected void registerModels() {
        // Parenting to vanilla's template_spawn_egg gives the egg the standard egg model, so no
        // mod texture is referenced for it.
        withExistingParent(Registration.LGG_ENTITY_EGG.getId().getPath(), mcLoc("item/" + "template_spawn_egg"));
        // Each singleTexture call writes models/item/<registry path>.json with parent
        // minecraft:item/generated and layer0 set to a mod texture, here
        // lategamegolems:item/lgg_death_process_deactivate; the "item/" + "generated"
        // concatenation gives the same location as the plain "item/generated" strings used further
        // down.
        singleTexture(Registration.LGG_DEATH_PROCESS_DEACTIVATE.getId().getPath(), mcLoc("item/" + "generated"),
                "layer0", modLoc("item/" + "lgg_death_process_deactivate"));
        singleTexture(Registration.LGG_DEATH_PROCESS_EXPLODE.getId().getPath(), mcLoc("item/" + "generated"),
                "layer0", modLoc("item/" + "lgg_death_process_explode"));
        singleTexture(Registration.LGG_DEATH_PROCESS_DEACTIVATE_TELEPORT.getId().getPath(), mcLoc("item/" + "generated"),
                "layer0", modLoc("item/" + "lgg_death_process_deactivate_teleport"));
        singleTexture(Registration.LGG_DEATH_PROCESS_SELF_REPAIR.getId().getPath(), mcLoc("item/" + "generated"),
                "layer0", modLoc("item/" + "lgg_death_process_self_repair"));
        singleTexture(Registration.LGG_DEATH_PROCESS_SELF_REPAIR_TELEPORT.getId().getPath(), mcLoc("item/" + "generated"),
                "layer0", modLoc("item/" + "lgg_death_process_self_repair_teleport"));

        // Textures are looked up by the literal names written here, not derived from the registry
        // path, so renaming an item's id leaves these texture references unchanged.
        singleTexture(Registration.LGG_AI_CHIP_FOLLOWER.getId().getPath(), mcLoc("item/generated"),
                "layer0", modLoc("item/lgg_ai_chip_follower"));
        singleTexture(Registration.LGG_AI_CHIP_GUARD.getId().getPath(), mcLoc("item/generated"),
                "layer0", modLoc("item/lgg_ai_chip_guard"));

        singleTexture(Registration.LGG_UPGRADE_PACKAGE.getId().getPath(), mcLoc("item/generated"),
                "layer0", modLoc("item/lgg_upgrade_package"));
        singleTexture(Registration.LGG_REPAIR_TOOLKIT.getId().getPath(), mcLoc("item/generated"),
                "layer0", modLoc("item/lgg_repair_toolkit"));

        // The four standard upgrade tiers each get their own sprite; the builder checks each
        // texture against ExistingFileHelper, so adding a tier also needs its texture file or
        // generation stops with an error.
        singleTexture(Registration.LGG_UPGRADE_IRON.getId().getPath(), mcLoc("item/generated"),
                "layer0", modLoc("item/lgg_upgrade_iron"));
        singleTexture(Registration.LGG_UPGRADE_EMERALD.getId().getPath(), mcLoc("item/generated"),
                "layer0", modLoc("item/lgg_upgrade_emerald"));
        singleTexture(Registration.LGG_UPGRADE_DIAMOND.getId().getPath(), mcLoc("item/generated"),
                "layer0", modLoc("item/lgg_upgrade_diamond"));
        singleTexture(Registration.LGG_UPGRADE_NETHERITE.getId().getPath(), mcLoc("item/generated"),
                "layer0", modLoc("item/lgg_upgrade_netherite"));

        // Heavy upgrades mirror the same four tiers with separate sprites.
        singleTexture(Registration.LGG_UPGRADE_HEAVY_IRON.getId().getPath(), mcLoc("item/generated"),
                "layer0", modLoc("item/lgg_upgrade_heavy_iron"));
        singleTexture(Registration.LGG_UPGRADE_HEAVY_EMERALD.getId().getPath(), mcLoc("item/generated"),
                "layer0", modLoc("item/lgg_upgrade_heavy_emerald"));
        singleTexture(Registration.LGG_UPGRADE_HEAVY_DIAMOND.getId().getPath(), mcLoc("item/generated"),
                "layer0", modLoc("item/lgg_upgrade_heavy_diamond"));
        singleTexture(Registration.LGG_UPGRADE_HEAVY_NETHERITE.getId().getPath(), mcLoc("item/generated"),
                "layer0", modLoc("item/lgg_upgrade_heavy_netherite"));

        singleTexture(Registration.LGG_UPGRADE_MEDIC.getId().getPath(), mcLoc("item/generated"),
                "layer0", modLoc("item/lgg_upgrade_medic"));
        singleTexture(Registration.LGG_UPGRADE_XP.getId().getPath(), mcLoc("item/generated"),
                "layer0", modLoc("item/lgg_upgrade_xp"));
        singleTexture(Registration.LGG_UPGRADE_ENGINEER.getId().getPath(), mcLoc("item/generated"),
                "layer0", modLoc("item/lgg_upgrade_engineer"));
        // The texture name here ends in _gold_ingot while the field is RES_GOLD, so this texture
        // cannot be inferred from the item name and must be kept in step by hand.
        singleTexture(Registration.LGG_UPGRADE_RES_GOLD.getId().getPath(), mcLoc("item/generated"),
                "layer0", modLoc("item/lgg_upgrade_res_gold_ingot"));
        singleTexture(Registration.LGG_UPGRADE_RES_EMERALD.getId().getPath(), mcLoc("item/generated"),
                "layer0", modLoc("item/lgg_upgrade_res_emerald"));
        singleTexture(Registration.LGG_UPGRADE_WATERFIGHTER.getId().getPath(), mcLoc("item/generated"),
                "layer0", modLoc("item/lgg_upgrade_waterfighter"));
        singleTexture(Registration.LGG_UPGRADE_FIREFIGHTER.getId().getPath(), mcLoc("item/generated"),
                "layer0", modLoc("item/lgg_upgrade_firefighter"));

        // Gems follow the same flat pattern, one sprite per effect.
        singleTexture(Registration.LGG_GEM_REGEN.getId().getPath(), mcLoc("item/generated"),
                "layer0", modLoc("item/lgg_gem_regen"));
        singleTexture(Registration.LGG_GEM_SPEED.getId().getPath(), mcLoc("item/generated"),
                "layer0", modLoc("item/lgg_gem_speed"));
        singleTexture(Registration.LGG_GEM_FIRE_RESISTANCE.getId().getPath(), mcLoc("item/generated"),
                "layer0", modLoc("item/lgg_gem_fire_resistance"));
        singleTexture(Registration.LGG_GEM_SWIM_SPEED.getId().getPath(), mcLoc("item/generated"),
                "layer0", modLoc("item/lgg_gem_swim_speed"));
        singleTexture(Registration.LGG_GEM_STRENGTH.getId().getPath(), mcLoc("item/generated"),
                "layer0", modLoc("item/lgg_gem_strength"));

        singleTexture(Registration.LGG_TELEPORTER.getId().getPath(), mcLoc("item/generated"),
                "layer0", modLoc("item/lgg_teleporter"));
        // The pearl projectile item uses the texture lgg_pearl rather than a name built from its
        // field.
        singleTexture(Registration.LGG_ENDER_PEARL_PROJECTILE.getId().getPath(), mcLoc("item/generated"),
                "layer0", modLoc("item/lgg_pearl"));

        // Weapons use withExistingParent instead: the parent lategamegolems:item/lgg_sword is a
        // hand-made model read from the mod's resources rather than produced by this provider, and
        // texture("0", ...) overrides that parent's texture variable 0 so the four materials share
        // one shape.
        withExistingParent(Registration.LGG_SWORD_IRON.getId().getPath(),
                        modLoc("item/lgg_sword"))
                .texture("0", modLoc("item/lgg_sword_iron"));
        withExistingParent(Registration.LGG_SWORD_EMERALD.getId().getPath(),
                modLoc("item/lgg_sword"))
                .texture("0", modLoc("item/lgg_sword_emerald"));
        withExistingParent(Registration.LGG_SWORD_DIAMOND.getId().getPath(),
                modLoc("item/lgg_sword"))
                .texture("0", modLoc("item/lgg_sword_diamond"));
        withExistingParent(Registration.LGG_SWORD_NETHERITE.getId().getPath(),
                modLoc("item/lgg_sword"))
                .texture("0", modLoc("item/lgg_sword_netherite"));

        // Spears reuse the sword scheme with the lgg_spear parent; a new material needs only a new
        // texture and one more call here.
        withExistingParent(Registration.LGG_SPEAR_IRON.getId().getPath(),
                        modLoc("item/lgg_spear"))
                .texture("0", modLoc("item/lgg_spear_iron"));
        withExistingParent(Registration.LGG_SPEAR_EMERALD.getId().getPath(),
                modLoc("item/lgg_spear"))
                .texture("0", modLoc("item/lgg_spear_emerald"));
        withExistingParent(Registration.LGG_SPEAR_DIAMOND.getId().getPath(),
                modLoc("item/lgg_spear"))
                .texture("0", modLoc("item/lgg_spear_diamond"));
        withExistingParent(Registration.LGG_SPEAR_NETHERITE.getId().getPath(),
                modLoc("item/lgg_spear"))
                .texture("0", modLoc("item/lgg_spear_netherite"));

        // Maces share lgg_mace as their parent, with the material texture bound to slot 0.
        withExistingParent(Registration.LGG_MACE_IRON.getId().getPath(),
                        modLoc("item/lgg_mace"))
                .texture("0", modLoc("item/lgg_mace_iron"));
        withExistingParent(Registration.LGG_MACE_EMERALD.getId().getPath(),
                modLoc("item/lgg_mace"))
                .texture("0", modLoc("item/lgg_mace_emerald"));
        withExistingParent(Registration.LGG_MACE_DIAMOND.getId().getPath(),
                modLoc("item/lgg_mace"))
                .texture("0", modLoc("item/lgg_mace_diamond"));
        withExistingParent(Registration.LGG_MACE_NETHERITE.getId().getPath(),
                modLoc("item/lgg_mace"))
                .texture("0", modLoc("item/lgg_mace_netherite"));

        // Axes complete the four weapon kinds; their parent lgg_axe likewise has to use a texture
        // variable named 0 for the override to show.
        withExistingParent(Registration.LGG_AXE_IRON.getId().getPath(),
                        modLoc("item/lgg_axe"))
                .texture("0", modLoc("item/lgg_axe_iron"));
        withExistingParent(Registration.LGG_AXE_EMERALD.getId().getPath(),
                modLoc("item/lgg_axe"))
                .texture("0", modLoc("item/lgg_axe_emerald"));
        withExistingParent(Registration.LGG_AXE_DIAMOND.getId().getPath(),
                modLoc("item/lgg_axe"))
                .texture("0", modLoc("item/lgg_axe_diamond"));
        withExistingParent(Registration.LGG_AXE_NETHERITE.getId().getPath(),
                modLoc("item/lgg_axe"))
                .texture("0", modLoc("item/lgg_axe_netherite"));
    }
}
