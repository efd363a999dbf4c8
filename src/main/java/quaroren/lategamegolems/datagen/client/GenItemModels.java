/*
 * Generates the item model data for the mod's items, with registerModels as the single entry point
 * that lists every item. A few items get flat "item/generated" models or vanilla or block parents
 * written out directly. The rest go through helper overloads that build resource paths from the
 * registry name (via m_135815_), a Type folder and, for some guns, a SpecialWeaponType subfolder.
 * generateItem makes flat icons. withExistingModel and specialWeaponWithExistingModel make the
 * item a child of a shared parent model chosen by baseName, which is an underscore-delimited
 * prefix of the name, and bind texture "0" to the item's own texture. As a result, the parent
 * models and textures must exist at exactly those computed paths.
 */
package quaroren.lategamegolems.datagen.client;

import quaroren.lategamegolems.setup.registers.ItemRegister;
import quaroren.lategamegolems.setup.registers.item.AIChips;
import quaroren.lategamegolems.setup.registers.item.DeathProcesses;
import quaroren.lategamegolems.setup.registers.item.Gems;
import quaroren.lategamegolems.setup.registers.item.MeleeWeapons;
import quaroren.lategamegolems.setup.registers.item.Shields;
import quaroren.lategamegolems.setup.registers.item.SpecialWeapons;
import quaroren.lategamegolems.setup.registers.item.Tools;
import quaroren.lategamegolems.setup.registers.item.Upgrades;

import net.minecraft.data.PackOutput;
import net.minecraftforge.client.model.generators.ItemModelProvider;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.registries.RegistryObject;

public class GenItemModels extends ItemModelProvider {

    public GenItemModels(PackOutput packOutput, ExistingFileHelper existingFileHelper) {
        super(packOutput, "lategamegolems", existingFileHelper);
    }

    @Override
    protected void registerModels() {

        // The spawn egg only inherits vanilla's template_spawn_egg and binds no texture of its
        // own.
        withExistingParent(ItemRegister.LGG_ENTITY_EGG.getId().m_135815_(),
                mcLoc("item/template_spawn_egg"));

        // These four tools use textures directly under item/ rather than inside a Type folder.
        singleTexture(Tools.UPGRADE_PACKAGE.getId().m_135815_(), mcLoc("item/generated"), "layer0", modLoc("item/upgrade_package"));
        singleTexture(Tools.REPAIR_TOOLKIT.getId().m_135815_(), mcLoc("item/generated"), "layer0", modLoc("item/repair_toolkit"));
        singleTexture(Tools.TELEPORTER.getId().m_135815_(), mcLoc("item/generated"), "layer0", modLoc("item/teleporter"));
        // Here the texture name "pearl" is fixed instead of being derived from the registry name,
        // so renaming the item does not move its texture.
        singleTexture(Tools.LGG_ENDER_PEARL_PROJECTILE.getId().m_135815_(), mcLoc("item/generated"), "layer0", modLoc("item/pearl"));

        // Block items reuse the block's parent model and texture "0", so the held item matches the
        // placed block built in GenBlockStates.
        withExistingParent(ItemRegister.LGG_UPGRADE_PAINTER_ITEM.getId().m_135815_(), modLoc("block/upgrade_painter_model")).texture("0", modLoc("block/upgrade_painter"));
        withExistingParent(ItemRegister.MEMORY_DISK.getId().m_135815_(), modLoc("block/memory_disk_model")).texture("0", modLoc("block/memory_disk"));

        // With a Type, an item named foo_bar would get layer0 = item/death_process/foo_bar, so
        // textures must sit in the folder given by Type.path.
        generateItem(Type.DEATH_PROCESS, DeathProcesses.DEATH_PROCESS_DEACTIVATE);
        generateItem(Type.DEATH_PROCESS, DeathProcesses.DEATH_PROCESS_EXPLODE);
        generateItem(Type.DEATH_PROCESS, DeathProcesses.DEATH_PROCESS_DEACTIVATE_TELEPORT);
        generateItem(Type.DEATH_PROCESS, DeathProcesses.DEATH_PROCESS_SELF_REPAIR);
        generateItem(Type.DEATH_PROCESS, DeathProcesses.DEATH_PROCESS_SELF_REPAIR_TELEPORT);
        generateItem(Type.DEATH_PROCESS, DeathProcesses.DEATH_PROCESS_DOWNGRADE);
        generateItem(Type.DEATH_PROCESS, DeathProcesses.DEATH_PROCESS_REINFORCEMENT);
        generateItem(Type.DEATH_PROCESS, DeathProcesses.DEATH_PROCESS_REBOOT);
        generateItem(Type.DEATH_PROCESS, DeathProcesses.DEATH_MEMORY_DISK);

        generateItem(Type.AI_CHIP, AIChips.AI_CHIP_FOLLOWER);
        generateItem(Type.AI_CHIP, AIChips.AI_CHIP_GUARD);
        generateItem(Type.AI_CHIP, AIChips.AI_CHIP_HOMEWARD);

        generateItem(Type.UPGRADE, Upgrades.UPGRADE_IRON);
        generateItem(Type.UPGRADE, Upgrades.UPGRADE_EMERALD);
        generateItem(Type.UPGRADE, Upgrades.UPGRADE_DIAMOND);
        generateItem(Type.UPGRADE, Upgrades.UPGRADE_NETHERITE);
        generateItem(Type.UPGRADE, Upgrades.UPGRADE_MEDIC);
        generateItem(Type.UPGRADE, Upgrades.UPGRADE_XP);
        generateItem(Type.UPGRADE, Upgrades.UPGRADE_ENGINEER);
        generateItem(Type.UPGRADE, Upgrades.UPGRADE_RES_GOLD);
        generateItem(Type.UPGRADE, Upgrades.UPGRADE_RES_EMERALD);
        generateItem(Type.UPGRADE, Upgrades.UPGRADE_SUNK_TREASURE_HUNTER);
        generateItem(Type.UPGRADE, Upgrades.UPGRADE_NETHERFIGHTER);
        generateItem(Type.UPGRADE, Upgrades.UPGRADE_DISPLACER);
        generateItem(Type.UPGRADE, Upgrades.UPGRADE_DETECTOR);
        generateItem(Type.UPGRADE, Upgrades.UPGRADE_BULLDOZER);
        generateItem(Type.UPGRADE, Upgrades.UPGRADE_DISPENSER);
        generateItem(Type.UPGRADE, Upgrades.UPGRADE_HELLFIRE_I);
        generateItem(Type.UPGRADE, Upgrades.UPGRADE_HELLFIRE_II);
        generateItem(Type.UPGRADE, Upgrades.UPGRADE_SHARPSHOOTER);
        generateItem(Type.UPGRADE, Upgrades.UPGRADE_HELLFIRE_III);
        generateItem(Type.UPGRADE, Upgrades.UPGRADE_GLASS_CANNON);
        generateItem(Type.UPGRADE, Upgrades.UPGRADE_COMPACT);
        generateItem(Type.UPGRADE, Upgrades.UPGRADE_SENTRY);
        generateItem(Type.UPGRADE, Upgrades.UPGRADE_SUPRESSOR);
        generateItem(Type.UPGRADE, Upgrades.UPGRADE_PROPAGANDA);

        generateItem(Type.GEM, Gems.GEM_FIRE_RESISTANCE);
        generateItem(Type.GEM, Gems.GEM_PURITY);
        generateItem(Type.GEM, Gems.GEM_ACCURACY);
        generateItem(Type.GEM, Gems.GEM_DURABILITY);
        generateItem(Type.GEM, Gems.GEM_REGEN);
        generateItem(Type.GEM, Gems.GEM_SPEED);
        generateItem(Type.GEM, Gems.GEM_STRENGTH);
        generateItem(Type.GEM, Gems.GEM_SWIM_SPEED);
        generateItem(Type.GEM, Gems.GEM_RAGE);
        generateItem(Type.GEM, Gems.GEM_IMPROVED_TARGETING_SYSTEMS);
        generateItem(Type.GEM, Gems.GEM_PROTECTION);
        generateItem(Type.GEM, Gems.GEM_VITALITY);
        generateItem(Type.GEM, Gems.GEM_MOBILITY);

        // An item named sword_iron would parent item/weapon/sword, the prefix before the first
        // underscore, and bind texture item/weapon/sword_iron, so all materials share one
        // geometry.
        withExistingModel(Type.WEAPON, MeleeWeapons.SWORD_IRON);
        withExistingModel(Type.WEAPON, MeleeWeapons.SWORD_EMERALD);
        withExistingModel(Type.WEAPON, MeleeWeapons.SWORD_DIAMOND);
        withExistingModel(Type.WEAPON, MeleeWeapons.SWORD_NETHERITE);
        withExistingModel(Type.WEAPON, MeleeWeapons.SPEAR_IRON);
        withExistingModel(Type.WEAPON, MeleeWeapons.SPEAR_EMERALD);
        withExistingModel(Type.WEAPON, MeleeWeapons.SPEAR_DIAMOND);
        withExistingModel(Type.WEAPON, MeleeWeapons.SPEAR_NETHERITE);
        // With instances 1 the prefix runs to the second underscore. A name with only one
        // underscore comes back whole and so parents a model of its own name.
        withExistingModel(Type.WEAPON, MeleeWeapons.WOODEN_LOG, 1);
        // The subtype-less specialWeaponWithExistingModel overload builds the same paths as
        // withExistingModel(type, item).
        specialWeaponWithExistingModel(Type.WEAPON, MeleeWeapons.MACE_IRON);
        specialWeaponWithExistingModel(Type.WEAPON, MeleeWeapons.MACE_EMERALD);
        specialWeaponWithExistingModel(Type.WEAPON, MeleeWeapons.MACE_DIAMOND);
        specialWeaponWithExistingModel(Type.WEAPON, MeleeWeapons.MACE_NETHERITE);
        specialWeaponWithExistingModel(Type.WEAPON, MeleeWeapons.HAMMER_IRON);
        specialWeaponWithExistingModel(Type.WEAPON, MeleeWeapons.HAMMER_EMERALD);
        specialWeaponWithExistingModel(Type.WEAPON, MeleeWeapons.HAMMER_DIAMOND);
        specialWeaponWithExistingModel(Type.WEAPON, MeleeWeapons.HAMMER_NETHERITE);
        withExistingModel(Type.WEAPON, MeleeWeapons.AXE_IRON);
        withExistingModel(Type.WEAPON, MeleeWeapons.AXE_EMERALD);
        withExistingModel(Type.WEAPON, MeleeWeapons.AXE_DIAMOND);
        withExistingModel(Type.WEAPON, MeleeWeapons.AXE_NETHERITE);

        // SPECIAL_WEAPON's folder is "gun" and ARM adds "arm", so an item named flamer (no
        // underscore) would parent item/gun/arm/flamer and texture itself.
        specialWeaponWithExistingModel(Type.SPECIAL_WEAPON, SpecialWeaponType.ARM, SpecialWeapons.FLAMER_MAGIC);
        specialWeaponWithExistingModel(Type.SPECIAL_WEAPON, SpecialWeaponType.ARM, SpecialWeapons.FLAMER);
        // Trace for heavy_flamer_magic with instances 1: the first underscore is at 5 and the
        // second at 12, so the parent is item/gun/arm/heavy_flamer, shared with
        // heavy_flamer_mixed.
        specialWeaponWithExistingModel(Type.SPECIAL_WEAPON, SpecialWeaponType.ARM, SpecialWeapons.HEAVY_FLAMER_MAGIC, 1);
        specialWeaponWithExistingModel(Type.SPECIAL_WEAPON, SpecialWeaponType.ARM, SpecialWeapons.HEAVY_FLAMER_MIXED, 1);
        specialWeaponWithExistingModel(Type.SPECIAL_WEAPON, SpecialWeaponType.ARM, SpecialWeapons.HEAVY_FLAMER, 1);

        withExistingModel(Type.SHIELD, Shields.SHIELD);
        // Instances 1 lets multi-word shield names keep their two-word prefix as the parent name.
        withExistingModel(Type.SHIELD, Shields.HEAVY_SHIELD, 1);
        withExistingModel(Type.SHIELD, Shields.THORNS_SHIELD, 1);
    }

    /**
     * Without a Type, the texture is looked up directly under item/ using the registry name.
     */
    public void generateItem(RegistryObject<?> item) {
        var itemName = item.getId().m_135815_();
        singleTexture(itemName, mcLoc("item/generated"), "layer0", modLoc("item/" + itemName));
    }

    /**
     * textureName decouples the texture file from the model name, which still comes from the
     * registry id.
     */
    public void generateItem(RegistryObject<?> item, String textureName) {
        singleTexture(item.getId().m_135815_(), mcLoc("item/generated"), "layer0", modLoc("item/" + textureName));
    }

    /**
     * The texture path is item/<type.path>/<registry name>, for example item/gem/x for a GEM item
     * named x.
     */
    public void generateItem(Type type, RegistryObject<?> item) {
        var itemName = item.getId().m_135815_();
        singleTexture(itemName, mcLoc("item/generated"), "layer0", modLoc("item/" + type.path + "/" + itemName));
    }

    /**
     * The model is still named by the registry id, but the texture inside the Type folder is given
     * explicitly.
     */
    public void generateItem(Type type, RegistryObject<?> item, String textureName) {
        singleTexture(item.getId().m_135815_(), mcLoc("item/generated"), "layer0", modLoc("item/" + type.path + "/" + textureName));
    }

    /**
     * The parent is the prefix before the first underscore and the texture is the full name.
     * Variants therefore differ only in texture "0", and the parent model must reference texture
     * "0".
     */
    public void withExistingModel(Type type, RegistryObject<?> item) {
        var itemName = item.getId().m_135815_();
        var baseName = baseName(itemName);
        withExistingParent(itemName, modLoc("item/" + type.path + "/" + baseName)).texture("0", modLoc("item/" + type.path + "/" + itemName));
    }

    /**
     * The subtype folder is inserted between the Type folder and the file name for both the parent
     * model and the texture.
     */
    public void specialWeaponWithExistingModel(Type type, SpecialWeaponType subType, RegistryObject<?> item) {
        var itemName = item.getId().m_135815_();
        var baseName = baseName(itemName);
        withExistingParent(itemName, modLoc("item/" + type.path + "/" + subType.type + "/" + baseName)).texture("0", modLoc("item/" + type.path + "/" + subType.type + "/" + itemName));
    }

    /**
     * This is the same as the overload above, but the parent prefix extends past instances + 1
     * underscores, following baseName(itemName, instances).
     */
    public void specialWeaponWithExistingModel(Type type, SpecialWeaponType subType, RegistryObject<?> item, int instances) {
        var itemName = item.getId().m_135815_();
        var baseName = baseName(itemName, instances);
        withExistingParent(itemName, modLoc("item/" + type.path + "/" + subType.type + "/" + baseName)).texture("0", modLoc("item/" + type.path + "/" + subType.type + "/" + itemName));
    }

    public void specialWeaponWithExistingModel(Type type, RegistryObject<?> item) {
        var itemName = item.getId().m_135815_();
        var baseName = baseName(itemName);
        withExistingParent(itemName, modLoc("item/" + type.path + "/" + baseName)).texture("0", modLoc("item/" + type.path + "/" + itemName));
    }

    /**
     * Without a subtype, the paths match withExistingModel(type, item, instances).
     */
    public void specialWeaponWithExistingModel(Type type, RegistryObject<?> item, int instances) {
        var itemName = item.getId().m_135815_();
        var baseName = baseName(itemName, instances);
        withExistingParent(itemName, modLoc("item/" + type.path + "/" + baseName)).texture("0", modLoc("item/" + type.path + "/" + itemName));
    }

    /**
     * An item named a_b_c with instances 1 would parent item/<path>/a_b and texture
     * item/<path>/a_b_c.
     */
    public void withExistingModel(Type type, RegistryObject<?> item, int instances) {
        var itemName = item.getId().m_135815_();
        var baseName = baseName(itemName, instances);
        withExistingParent(itemName, modLoc("item/" + type.path + "/" + baseName)).texture("0", modLoc("item/" + type.path + "/" + itemName));
    }

    /**
     * The parent path is taken relative to item/ with no Type folder added, while the texture
     * stays in the Type folder.
     */
    public void withExistingModel(Type type, RegistryObject<?> item, String model) {
        var itemName = item.getId().m_135815_();
        withExistingParent(itemName, modLoc("item/" + model)).texture("0", modLoc("item/" + type.path + "/" + itemName));
    }

    /**
     * Both the parent and the texture are given explicitly, and only the output model name comes
     * from the registry id.
     */
    public void withExistingModel(Type type, RegistryObject<?> item, String model, String texture) {
        var itemName = item.getId().m_135815_();
        withExistingParent(itemName, modLoc("item/" + model)).texture("0", modLoc("item/" + type.path + "/" + texture));
    }

    /**
     * For example, sword_iron becomes sword, while a name without any underscore is returned
     * unchanged and so is its own parent.
     */
    private static String baseName(String itemName) {
        var index = itemName.indexOf('_');
        return index == -1 ? itemName : itemName.substring(0, index);
    }

    // Prefix before the (instances + 1)-th underscore, or the whole name if there are fewer
    private static String baseName(String itemName, int instances) {
        // Starting at -1 makes the first search begin at index 0. Instances 0 behaves like the
        // one-argument baseName. A negative count skips the loop and reaches substring(0, -1),
        // which throws StringIndexOutOfBoundsException.
        int index = -1;
        for (var i = 0; i <= instances; ++i) {
            index = itemName.indexOf('_', index + 1);
            // Running out of underscores early means the name has no longer prefix, so the whole
            // name is used.
            if (index == -1) return itemName;
        }
        return itemName.substring(0, index);
    }

    /**
     * Each constant's string is an extra folder under the Type folder, used for both the parent
     * model and texture paths.
     */
    public enum SpecialWeaponType {
        ARM("arm"),
        BODY("body"),
        NECK("neck"),
        SHOULDER("shoulder");

        public final String type;

        SpecialWeaponType(String type) {
            this.type = type;
        }
    }

    /**
     * Each path is the folder under item/ for both textures and parent models. It need not match
     * the constant name, since SPECIAL_WEAPON maps to "gun".
     */
    public enum Type {
        AI_CHIP("ai_chip"),
        DEATH_PROCESS("death_process"),
        GEM("gem"),
        SPECIAL_WEAPON("gun"),
        UPGRADE("upgrade"),
        SHIELD("shield"),
        WEAPON("weapon");

        public final String path;

        Type(String path) {
            this.path = path;
        }
    }
}
