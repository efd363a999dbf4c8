/*
 * Produces the lang JSON for one locale during data generation, mapping the description keys of
 * the mod's registered items and entity types, plus one raw creative-tab key, to English display
 * names. The constructor fixes the mod id and locale that choose the output file, and
 * addTranslations fills the table when the generator runs. Every string is English, so whatever
 * locale is passed gets the same text.
 */
package quaroren.lategamegolems.datagen;

import quaroren.lategamegolems.setup.Registration;

import net.minecraft.data.PackOutput;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.common.data.LanguageProvider;

public class TutLanguageProvider extends LanguageProvider
{

    /**
     * The locale, such as en_us, becomes the file name under the mod's lang folder, and none of
     * the text added below varies with it.
     */
    public TutLanguageProvider(PackOutput packOutput, String locale)
    {
        // The mod id fixes the assets namespace the generated file is written into, so it has to
        // match the namespace the game loads these translations from.
        super(packOutput, "lategamegolems", locale);
    }

    @Override
    protected void addTranslations()
    {
        // A plain string key is written exactly as given, so it must equal, letter for letter, the
        // title key the creative tab looks up.
        add("itemGroup.late_game_golems", "Late Game Golem");
        // Passing the registered item or entity type instead of a string lets the provider take
        // the key from its description id, so names follow the registry ids; get() needs the
        // registry entry to be resolved by the time translations are generated.
        add(Registration.LGG_ENTITY_EGG.get(), "Late Game Golem Egg");
        add(Registration.LGG_ENTITY.get(), "Late Game Golem");
        // The deactivated golem is its own entity type with its own key, so it can show the same
        // name as the active golem without a clash, whereas adding the same key twice makes the
        // provider fail.
        add(Registration.LGG_ENTITY_DEACTIVE.get(), "Late Game Golem");
        add(Registration.LGG_GEM_REGEN.get(), "Gem of Regeneration");
        add(Registration.LGG_GEM_FIRE_RESISTANCE.get(), "Gem of Fire Resistance");
        add(Registration.LGG_GEM_SPEED.get(), "Gem of Speed");
        add(Registration.LGG_GEM_STRENGTH.get(), "Gem of Strength");
        add(Registration.LGG_GEM_SWIM_SPEED.get(), "Gem of Swim Speed");
        // The death module names have no space after the colon, and the text is shown in game
        // exactly as written.
        add(Registration.LGG_DEATH_PROCESS_EXPLODE.get(), "Death module:Explode");
        add(Registration.LGG_DEATH_PROCESS_DEACTIVATE_TELEPORT.get(), "Death module:Deactivate-Teleport");
        add(Registration.LGG_DEATH_PROCESS_DEACTIVATE.get(), "Death module:Deactivate");
        add(Registration.LGG_DEATH_PROCESS_SELF_REPAIR.get(), "Death module:Self Repair");
        add(Registration.LGG_DEATH_PROCESS_SELF_REPAIR_TELEPORT.get(), "Death module:Self Repair-Teleport");
        add(Registration.LGG_UPGRADE_PACKAGE.get(), "Upgrade Package");
        add(Registration.LGG_REPAIR_TOOLKIT.get(), "Repair Deactivated Golem Kit");
        add(Registration.LGG_UPGRADE_IRON.get(), "Upgrade Tier I");
        add(Registration.LGG_UPGRADE_EMERALD.get(), "Upgrade Tier II");
        add(Registration.LGG_UPGRADE_DIAMOND.get(), "Upgrade Tier III");
        add(Registration.LGG_UPGRADE_NETHERITE.get(), "Upgrade Tier IV");
        add(Registration.LGG_UPGRADE_HEAVY_IRON.get(), "Heavy Upgrade Tier I");
        add(Registration.LGG_UPGRADE_HEAVY_EMERALD.get(), "Heavy Upgrade Tier II");
        add(Registration.LGG_UPGRADE_HEAVY_DIAMOND.get(), "Heavy Upgrade Tier III");
        add(Registration.LGG_UPGRADE_HEAVY_NETHERITE.get(), "Heavy Upgrade Tier IV");
        add(Registration.LGG_UPGRADE_MEDIC.get(), "Medic Upgrade");
        add(Registration.LGG_UPGRADE_XP.get(), "XP Upgrade");
        add(Registration.LGG_UPGRADE_ENGINEER.get(), "Engineer Upgrade");
        add(Registration.LGG_UPGRADE_RES_GOLD.get(), "Golden Upgrade");
        add(Registration.LGG_UPGRADE_RES_EMERALD.get(), "Emerald Upgrade");
        add(Registration.LGG_UPGRADE_WATERFIGHTER.get(), "Waterfighter Upgrade");
        add(Registration.LGG_UPGRADE_FIREFIGHTER.get(), "Firefighter Upgrade");
        add(Registration.LGG_AI_CHIP_FOLLOWER.get(), "Follower AI Chip");
        add(Registration.LGG_AI_CHIP_GUARD.get(), "Guard Chip AI");
        add(Registration.LGG_SHIELD.get(), "Late Game Golem's Shield");
        add(Registration.LGG_HEAVY_SHIELD.get(), "Late Game Golem's Heavy Shield");
        add(Registration.LGG_THORNS_SHIELD.get(), "Late Game Golem's Thorn Shield");
        add(Registration.LGG_SWORD_IRON.get(), "Late Game Golem's Iron Sword");
        add(Registration.LGG_SWORD_EMERALD.get(), "Late Game Golem's Emerald Sword");
        add(Registration.LGG_SWORD_DIAMOND.get(), "Late Game Golem's Diamond Sword");
        add(Registration.LGG_SWORD_NETHERITE.get(), "Late Game Golem's Netherite Sword");
        add(Registration.LGG_AXE_IRON.get(), "Late Game Golem's Iron Axe");
        add(Registration.LGG_AXE_EMERALD.get(), "Late Game Golem's Emerald Axe");
        add(Registration.LGG_AXE_DIAMOND.get(), "Late Game Golem's Diamond Axe");
        add(Registration.LGG_AXE_NETHERITE.get(), "Late Game Golem's Netherite Axe");
        add(Registration.LGG_SPEAR_IRON.get(), "Late Game Golem's Iron Spear");
        add(Registration.LGG_SPEAR_EMERALD.get(), "Late Game Golem's Emerald Spear");
        add(Registration.LGG_SPEAR_DIAMOND.get(), "Late Game Golem's Diamond Spear");
        add(Registration.LGG_SPEAR_NETHERITE.get(), "Late Game Golem's Netherite Spear");
        add(Registration.LGG_MACE_IRON.get(), "Late Game Golem's Iron Mace");
        add(Registration.LGG_MACE_EMERALD.get(), "Late Game Golem's Emerald Mace");
        add(Registration.LGG_MACE_DIAMOND.get(), "Late Game Golem's Diamond Mace");
        add(Registration.LGG_MACE_NETHERITE.get(), "Late Game Golem's Netherite Mace");
        add(Registration.LGG_LASER.get(), "Late Game Golem's Laser");
        add(Registration.LGG_FLAMER.get(), "Late Game Golem's Flamer");
        add(Registration.LGG_FLAMER_MAGIC.get(), "Late Game Golem's Magical Flamer");
        add(Registration.LGG_TELEPORTER.get(), "Late Game Golem Teleporter");
        add(Registration.LGG_MINIGUN.get(), "Late Game Golem Minigun");
        add(Registration.LGG_PLASMA_CANNON.get(), "Late Game Golem Plasma Cannon");
    }
}
