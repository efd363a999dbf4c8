/*
 * Generates the mod's advancement tree as data. GenAdvancements hands one MyAdvancementGenerator
 * to the AdvancementProvider superclass, whose m_245571_ builds each advancement and passes it to
 * the saver under the lategamegolems namespace. The private helpers share one builder pattern:
 * start from Advancement.Builder.m_138353_, link a parent with m_138398_, and set icon, title,
 * description, background and FrameType with m_138362_. They then add named InventoryChangeTrigger
 * criteria with m_138386_ and save. Each child takes its parent's returned Advancement, so
 * m_245571_ must build parents before children: the root comes first and each chain runs in tier
 * order.
 */
package quaroren.lategamegolems.datagen.misc;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

import quaroren.lategamegolems.setup.LGGItemTags;
import quaroren.lategamegolems.setup.registers.item.DeathProcesses;
import quaroren.lategamegolems.setup.registers.item.Gems;
import quaroren.lategamegolems.setup.registers.item.MeleeWeapons;
import quaroren.lategamegolems.setup.registers.item.SpecialWeapons;
import quaroren.lategamegolems.setup.registers.item.Tools;
import quaroren.lategamegolems.setup.registers.item.Upgrades;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.FrameType;
import net.minecraft.advancements.RequirementsStrategy;
import net.minecraft.advancements.critereon.InventoryChangeTrigger;
import net.minecraft.advancements.critereon.ItemPredicate;
import net.minecraft.advancements.critereon.PlayerTrigger;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.PackOutput;
import net.minecraft.data.advancements.AdvancementProvider;
import net.minecraft.data.advancements.AdvancementSubProvider;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.registries.RegistryObject;

/**
 * Covers the generic varargs parameters (RegistryObject<Item>...) of createAdvancementRareItems
 * and customAdvancement, which javac otherwise reports as possible heap pollution.
 */
@SuppressWarnings("unchecked")
public class GenAdvancements extends AdvancementProvider {

    /**
     * Wraps the generator in a one-element List.of, so every advancement comes from that single
     * sub-provider; existingFileHelper is handed on so each save call can use it.
     */
    public GenAdvancements(PackOutput output, CompletableFuture<HolderLookup.Provider> registries, ExistingFileHelper existingFileHelper) {
        super(output, registries, List.of(new MyAdvancementGenerator(existingFileHelper)));
    }

    /**
     * Holds the ExistingFileHelper and builds the whole tree in m_245571_. The helper methods
     * differ only in frame type, criterion naming and saved id; each returns the saved Advancement
     * so it can serve as a later parent.
     */
    private static final class MyAdvancementGenerator implements AdvancementSubProvider {

        /**
         * Set once by the constructor and passed by m_245571_ into every helper, which forwards it
         * to save.
         */
        ExistingFileHelper existingFileHelper;

        public MyAdvancementGenerator(ExistingFileHelper existingFileHelper) {
            this.existingFileHelper = existingFileHelper;
        }

        /**
         * Builds the tree's top node. It is the only node that gets a background texture path, and
         * it passes false, false, false as the three flags where children pass true, true, false.
         * Its single criterion "init" comes from PlayerTrigger.TriggerInstance.m_272050_, and it
         * is saved as lategamegolems:root.
         */
        private Advancement createRootAdvancement(Consumer<Advancement> saver, ExistingFileHelper existingFileHelper) {
            return Advancement.Builder.m_138353_()
                    .m_138362_(
                            new ItemStack(Tools.UPGRADE_PACKAGE.get()),
                            Component.m_237113_("Late Game Golems"),
                            Component.m_237115_("advancements.lategamegolems.description"),
                            ResourceLocation.fromNamespaceAndPath("lategamegolems", "textures/lategamegolems_grid.png"),
                            FrameType.TASK,
                            false, false, false)
                    .m_138386_("init", PlayerTrigger.TriggerInstance.m_272050_())
                    .save(saver, ResourceLocation.fromNamespaceAndPath("lategamegolems", "root"), existingFileHelper);
        }

        /**
         * Adds four criteria named "obtain_<id>_sword", "_axe", "_spear" and "_mace", then passes
         * the same four names to RequirementsStrategy.f_15979_.m_15985_. The two sets of strings
         * must match exactly, or the requirements name criteria that do not exist. Example: id
         * "iron" gives keys obtain_iron_sword through obtain_iron_mace and the id
         * lategamegolems:iron_weapons.
         */
        private Advancement createWeaponAdvancement(Consumer<Advancement> saver, ExistingFileHelper existingFileHelper, Advancement parent, String id, ItemStack icon, String title, Component descriptionKey,
                InventoryChangeTrigger.TriggerInstance sword,
                InventoryChangeTrigger.TriggerInstance axe,
                InventoryChangeTrigger.TriggerInstance spear,
                InventoryChangeTrigger.TriggerInstance mace) {
            return Advancement.Builder.m_138353_()
                    .m_138398_(parent)
                    .m_138362_(
                            icon,
                            Component.m_237113_(title),
                            descriptionKey,
                            null,
                            FrameType.TASK,
                            true, true, false)
                    .m_138386_("obtain_" + id + "_sword", sword)
                    .m_138386_("obtain_" + id + "_axe", axe)
                    .m_138386_("obtain_" + id + "_spear", spear)
                    .m_138386_("obtain_" + id + "_mace", mace)
                    .m_143951_(RequirementsStrategy.f_15979_.m_15985_(
                            List.of("obtain_" + id + "_sword", "obtain_" + id + "_axe", "obtain_" + id + "_spear", "obtain_" + id + "_mace")
                    ))
                    .save(saver, ResourceLocation.fromNamespaceAndPath("lategamegolems", id + "_weapons"), existingFileHelper);
        }

        /**
         * Same criteria and requirements as createWeaponAdvancement but with FrameType.CHALLENGE.
         * It also saves to "<id>_weapons", so an id used here must not also be used with
         * createWeaponAdvancement. With "netherite" it produces lategamegolems:netherite_weapons.
         */
        private Advancement createWeaponAdvancementCHALLENGE(Consumer<Advancement> saver, ExistingFileHelper existingFileHelper, Advancement parent, String id, ItemStack icon, String title, Component descriptionKey,
                InventoryChangeTrigger.TriggerInstance sword,
                InventoryChangeTrigger.TriggerInstance axe,
                InventoryChangeTrigger.TriggerInstance spear,
                InventoryChangeTrigger.TriggerInstance mace) {
            return Advancement.Builder.m_138353_()
                    .m_138398_(parent)
                    .m_138362_(
                            icon,
                            Component.m_237113_(title),
                            descriptionKey,
                            null,
                            FrameType.CHALLENGE,
                            true, true, false)
                    .m_138386_("obtain_" + id + "_sword", sword)
                    .m_138386_("obtain_" + id + "_axe", axe)
                    .m_138386_("obtain_" + id + "_spear", spear)
                    .m_138386_("obtain_" + id + "_mace", mace)
                    .m_143951_(RequirementsStrategy.f_15979_.m_15985_(
                            List.of("obtain_" + id + "_sword", "obtain_" + id + "_axe", "obtain_" + id + "_spear", "obtain_" + id + "_mace")
                    ))
                    .save(saver, ResourceLocation.fromNamespaceAndPath("lategamegolems", id + "_weapons"), existingFileHelper);
        }

        /**
         * Single-criterion advancement with FrameType.GOAL. The criterion is "obtain_upgrade_<id>"
         * and the saved id is "upgrade_<id>", the same scheme as createUpgrateAdvancement, so ids
         * must not overlap between the two. With "engineer" the id is
         * lategamegolems:upgrade_engineer.
         */
        private Advancement createUpgrateAdvancementGoal(Consumer<Advancement> saver, ExistingFileHelper existingFileHelper, Advancement parent, String id, ItemStack icon, String title, Component descriptionKey, InventoryChangeTrigger.TriggerInstance trigger) {
            return Advancement.Builder.m_138353_()
                    .m_138398_(parent)
                    .m_138362_(
                            icon,
                            Component.m_237113_(title),
                            descriptionKey,
                            null,
                            FrameType.GOAL,
                            true, true, false)
                    .m_138386_("obtain_upgrade_" + id, trigger)
                    .m_143951_(RequirementsStrategy.f_15979_.m_15985_(
                            List.of("obtain_upgrade_" + id)
                    ))
                    .save(saver, ResourceLocation.fromNamespaceAndPath("lategamegolems", "upgrade_" + id), existingFileHelper);
        }

        /**
         * TASK-framed upgrade step. The one criterion name is reused as the only entry of the
         * requirements list. Example: id "ii" gives criterion obtain_upgrade_ii saved as
         * lategamegolems:upgrade_ii.
         */
        private Advancement createUpgrateAdvancement(Consumer<Advancement> saver, ExistingFileHelper existingFileHelper, Advancement parent, String id, ItemStack icon, String title, Component descriptionKey, InventoryChangeTrigger.TriggerInstance trigger) {
            return Advancement.Builder.m_138353_()
                    .m_138398_(parent)
                    .m_138362_(
                            icon,
                            Component.m_237113_(title),
                            descriptionKey,
                            null,
                            FrameType.TASK,
                            true, true, false)
                    .m_138386_("obtain_upgrade_" + id, trigger)
                    .m_143951_(RequirementsStrategy.f_15979_.m_15985_(
                            List.of("obtain_upgrade_" + id)
                    ))
                    .save(saver, ResourceLocation.fromNamespaceAndPath("lategamegolems", "upgrade_" + id), existingFileHelper);
        }

        /**
         * Like createUpgrateAdvancement but with "heavy_" inserted into both names: id "x" gives
         * criterion obtain_upgrade_heavy_x and the id lategamegolems:upgrade_heavy_x, which keeps
         * it apart from the plain upgrade ids.
         */
        private Advancement createHeavyUpgrateAdvancement(Consumer<Advancement> saver, ExistingFileHelper existingFileHelper, Advancement parent, String id, ItemStack icon, String title, Component descriptionKey, InventoryChangeTrigger.TriggerInstance trigger) {
            return Advancement.Builder.m_138353_()
                    .m_138398_(parent)
                    .m_138362_(
                            icon,
                            Component.m_237113_(title),
                            descriptionKey,
                            null,
                            FrameType.TASK,
                            true, true, false)
                    .m_138386_("obtain_upgrade_heavy_" + id, trigger)
                    .m_143951_(RequirementsStrategy.f_15979_.m_15985_(
                            List.of("obtain_upgrade_heavy_" + id)
                    ))
                    .save(saver, ResourceLocation.fromNamespaceAndPath("lategamegolems", "upgrade_heavy_" + id), existingFileHelper);
        }

        /**
         * General single-item TASK advancement, whose id is used verbatim as the path. Example:
         * "death_module_deactivate" gives criterion obtain_death_module_deactivate saved as
         * lategamegolems:death_module_deactivate.
         */
        private Advancement createAdvancement(Consumer<Advancement> saver, ExistingFileHelper existingFileHelper, Advancement parent, String id, ItemStack icon, String title, Component descriptionKey, InventoryChangeTrigger.TriggerInstance trigger) {
            return Advancement.Builder.m_138353_()
                    .m_138398_(parent)
                    .m_138362_(
                            icon,
                            Component.m_237113_(title),
                            descriptionKey,
                            null,
                            FrameType.TASK,
                            true, true, false)
                    .m_138386_("obtain_" + id, trigger)
                    .m_143951_(RequirementsStrategy.f_15979_.m_15985_(
                            List.of("obtain_" + id)
                    ))
                    .save(saver, ResourceLocation.fromNamespaceAndPath("lategamegolems", id), existingFileHelper);
        }

        /**
         * CHALLENGE-framed counterpart of createAdvancement, with the same criterion name
         * "obtain_<id>" and the same saved path "<id>".
         */
        private Advancement createAdvancementChallenge(Consumer<Advancement> saver, ExistingFileHelper existingFileHelper, Advancement parent, String id, ItemStack icon, String title, Component descriptionKey, InventoryChangeTrigger.TriggerInstance trigger) {
            return Advancement.Builder.m_138353_()
                    .m_138398_(parent)
                    .m_138362_(
                            icon,
                            Component.m_237113_(title),
                            descriptionKey,
                            null,
                            FrameType.CHALLENGE,
                            true, true, false)
                    .m_138386_("obtain_" + id, trigger)
                    .m_143951_(RequirementsStrategy.f_15979_.m_15985_(
                            List.of("obtain_" + id)
                    ))
                    .save(saver, ResourceLocation.fromNamespaceAndPath("lategamegolems", id), existingFileHelper);
        }

        /**
         * GOAL-framed counterpart of createAdvancement; m_245571_ uses it for
         * gem_of_fire_resistance directly under the root.
         */
        private Advancement createAdvancementGoal(Consumer<Advancement> saver, ExistingFileHelper existingFileHelper, Advancement parent, String id, ItemStack icon, String title, Component descriptionKey, InventoryChangeTrigger.TriggerInstance trigger) {
            return Advancement.Builder.m_138353_()
                    .m_138398_(parent)
                    .m_138362_(
                            icon,
                            Component.m_237113_(title),
                            descriptionKey,
                            null,
                            FrameType.GOAL,
                            true, true, false)
                    .m_138386_("obtain_" + id, trigger)
                    .m_143951_(RequirementsStrategy.f_15979_.m_15985_(
                            List.of("obtain_" + id)
                    ))
                    .save(saver, ResourceLocation.fromNamespaceAndPath("lategamegolems", id), existingFileHelper);
        }

        /**
         * Takes three prebuilt triggers keyed "obtain_<id>", "obtain_<id>_2" and "obtain_<id>_3"
         * and lists all three in one m_15985_ call. It is framed as CHALLENGE.
         */
        private Advancement createAdvancementRareItems(Consumer<Advancement> saver, ExistingFileHelper existingFileHelper, Advancement parent, String id, ItemStack icon,
                String title,
                Component descriptionKey,
                InventoryChangeTrigger.TriggerInstance trigger,
                InventoryChangeTrigger.TriggerInstance trigger2,
                InventoryChangeTrigger.TriggerInstance trigger3) {
            return Advancement.Builder.m_138353_()
                    .m_138398_(parent)
                    .m_138362_(
                            icon,
                            Component.m_237113_(title),
                            descriptionKey,
                            null,
                            FrameType.CHALLENGE,
                            true, true, false)
                    .m_138386_("obtain_" + id, trigger)
                    .m_138386_("obtain_" + id + "_2", trigger2)
                    .m_138386_("obtain_" + id + "_3", trigger3)
                    .m_143951_(RequirementsStrategy.f_15979_.m_15985_(
                            List.of("obtain_" + id,
                                    "obtain_" + id + "_2",
                                    "obtain_" + id + "_3")
                    ))
                    .save(saver, ResourceLocation.fromNamespaceAndPath("lategamegolems", id), existingFileHelper);
        }

        /**
         * Varargs overload that takes registry objects instead of prebuilt triggers. Each item
         * adds one criterion named by getHasName and triggered by m_43199_ on that item. The
         * strategy is applied through m_138360_ after the loop rather than from a hand-written
         * list, so it covers however many criteria were added. If the same item is passed twice,
         * both criteria get the same has_ key.
         */
        private Advancement createAdvancementRareItems(Consumer<Advancement> saver, ExistingFileHelper existingFileHelper, Advancement parent, String id, ItemStack icon,
                String title,
                Component descriptionKey,
                RegistryObject<Item>... triggers) {
            Advancement.Builder holder;

            holder = Advancement.Builder.m_138353_()
                    .m_138398_(parent)
                    .m_138362_(
                            icon,
                            Component.m_237113_(title),
                            descriptionKey,
                            null,
                            FrameType.CHALLENGE,
                            true, true, false
                    );
            // Each RegistryObject is resolved with get(), so the items must already be registered
            // when data generation runs.
            for (RegistryObject<Item> item : triggers) {
                holder.m_138386_(getHasName(item.get()), InventoryChangeTrigger.TriggerInstance.m_43199_(item.get()));
            }
            // Runs after the loop so that RequirementsStrategy.f_15979_ is applied to every
            // criterion added above.
            holder.m_138360_(RequirementsStrategy.f_15979_);
            return holder.save(saver, ResourceLocation.fromNamespaceAndPath("lategamegolems", id), existingFileHelper);
        }

        /**
         * Fully parameterised builder: the caller supplies the frame, an icon registry object and
         * a raw description key, which are converted here. The parameter named FrameType obscures
         * the enum type inside this method, so the bare FrameType passed to m_138362_ is the
         * argument. Unlike the varargs overload above, no m_138360_ call follows the loop.
         */
        private Advancement customAdvancement(Consumer<Advancement> saver, ExistingFileHelper existingFileHelper,
                Advancement parent,
                FrameType FrameType,
                String id,
                RegistryObject<Item> icon,
                String title,
                String descriptionKey,
                RegistryObject<Item>... triggers) {
            Advancement.Builder holder;

            holder = Advancement.Builder.m_138353_()
                    .m_138398_(parent)
                    .m_138362_(
                            new ItemStack(icon.get()),
                            Component.m_237113_(title),
                            Component.m_237115_(descriptionKey),
                            null,
                            FrameType,
                            true, true, false
                    );
            // Criterion names come from getHasName, so two triggers for items with the same
            // registry path would collide.
            for (RegistryObject<Item> item : triggers) {
                holder.m_138386_(getHasName(item.get()), InventoryChangeTrigger.TriggerInstance.m_43199_(item.get()));
            }
            return holder.save(saver, ResourceLocation.fromNamespaceAndPath("lategamegolems", id), existingFileHelper);
        }

        /**
         * Two-trigger TASK advancement keyed "obtain_<id>" and "obtain_<id>_2", with both names
         * listed in the requirements.
         */
        private Advancement createAdvancement2(Consumer<Advancement> saver, ExistingFileHelper existingFileHelper, Advancement parent, String id, ItemStack icon, String title, Component descriptionKey, InventoryChangeTrigger.TriggerInstance trigger, InventoryChangeTrigger.TriggerInstance trigger2) {
            return Advancement.Builder.m_138353_()
                    .m_138398_(parent)
                    .m_138362_(
                            icon,
                            Component.m_237113_(title),
                            descriptionKey,
                            null,
                            FrameType.TASK,
                            true, true, false)
                    .m_138386_("obtain_" + id, trigger)
                    .m_138386_("obtain_" + id + "_2", trigger2)
                    .m_143951_(RequirementsStrategy.f_15979_.m_15985_(
                            List.of("obtain_" + id,
                                    "obtain_" + id + "_2")
                    ))
                    .save(saver, ResourceLocation.fromNamespaceAndPath("lategamegolems", id), existingFileHelper);
        }

        /**
         * Prefixes "has_" to the item's path; an item registered as lategamegolems:example gives
         * the criterion key has_example.
         */
        protected static String getHasName(ItemLike itemLike) {
            return "has_" + getItemName(itemLike);
        }

        /**
         * Gets the registry path of the given ItemLike, without its namespace.
         */
        protected static String getItemName(ItemLike itemLike) {
            // The namespace is dropped, so items from different namespaces that share a path would
            // produce the same name.
            return BuiltInRegistries.f_257033_.m_7981_(itemLike.m_5456_()).m_135815_();
        }

        /**
         * Builds five branches under the root: melee weapons (iron, emerald, diamond, then a
         * netherite challenge); upgrades (i, ii, iii, then both engineer and iv forking from iii);
         * the death-module pair; special weapons followed by rare special weapons; and two
         * standalone gem advancements. Only nodes that later serve as parents are kept in locals.
         */
        @Override
        public void m_245571_(HolderLookup.Provider provider, Consumer<Advancement> saver) {
            // Created first because every branch below takes root as its parent.
            Advancement root = createRootAdvancement(saver, existingFileHelper);
            // Saved as lategamegolems:iron_weapons with four criteria, one per iron weapon. The
            // icon is the iron sword.
            Advancement melee_weapon_I = createWeaponAdvancement(saver, existingFileHelper, root, "iron", new ItemStack(MeleeWeapons.SWORD_IRON.get()), "Melee Starter", Component.m_237113_(""),
                    InventoryChangeTrigger.TriggerInstance.m_43199_(MeleeWeapons.SWORD_IRON.get()),
                    InventoryChangeTrigger.TriggerInstance.m_43199_(MeleeWeapons.AXE_IRON.get()),
                    InventoryChangeTrigger.TriggerInstance.m_43199_(MeleeWeapons.SPEAR_IRON.get()),
                    InventoryChangeTrigger.TriggerInstance.m_43199_(MeleeWeapons.MACE_IRON.get())
            );
            // Parented to melee_weapon_I, so the emerald tier appears under the iron tier in the
            // tree.
            Advancement melee_weapon_II = createWeaponAdvancement(saver, existingFileHelper, melee_weapon_I, "emerald", new ItemStack(MeleeWeapons.SPEAR_EMERALD.get()), "Cost effective choice!", Component.m_237113_(""),
                    InventoryChangeTrigger.TriggerInstance.m_43199_(MeleeWeapons.SWORD_EMERALD.get()),
                    InventoryChangeTrigger.TriggerInstance.m_43199_(MeleeWeapons.AXE_EMERALD.get()),
                    InventoryChangeTrigger.TriggerInstance.m_43199_(MeleeWeapons.SPEAR_EMERALD.get()),
                    InventoryChangeTrigger.TriggerInstance.m_43199_(MeleeWeapons.MACE_EMERALD.get())
            );
            Advancement melee_weapon_III = createWeaponAdvancement(saver, existingFileHelper, melee_weapon_II, "diamond", new ItemStack(MeleeWeapons.AXE_DIAMOND.get()), "Melee Specialization", Component.m_237113_(""),
                    InventoryChangeTrigger.TriggerInstance.m_43199_(MeleeWeapons.SWORD_DIAMOND.get()),
                    InventoryChangeTrigger.TriggerInstance.m_43199_(MeleeWeapons.AXE_DIAMOND.get()),
                    InventoryChangeTrigger.TriggerInstance.m_43199_(MeleeWeapons.SPEAR_DIAMOND.get()),
                    InventoryChangeTrigger.TriggerInstance.m_43199_(MeleeWeapons.MACE_DIAMOND.get())
            );
            // Last melee tier, framed as CHALLENGE; its return value is dropped because nothing is
            // attached below it.
            createWeaponAdvancementCHALLENGE(saver, existingFileHelper, melee_weapon_III, "netherite", new ItemStack(MeleeWeapons.MACE_NETHERITE.get()), "Ultimate Warrior", Component.m_237113_(""),
                    InventoryChangeTrigger.TriggerInstance.m_43199_(MeleeWeapons.SWORD_NETHERITE.get()),
                    InventoryChangeTrigger.TriggerInstance.m_43199_(MeleeWeapons.AXE_NETHERITE.get()),
                    InventoryChangeTrigger.TriggerInstance.m_43199_(MeleeWeapons.SPEAR_NETHERITE.get()),
                    InventoryChangeTrigger.TriggerInstance.m_43199_(MeleeWeapons.MACE_NETHERITE.get())
            );

            // Starts the upgrade chain at the root; ids "i", "ii" and "iii" become upgrade_i,
            // upgrade_ii and upgrade_iii, each parented to the one before.
            Advancement upgrade_tier_i = createUpgrateAdvancement(saver, existingFileHelper, root, "i", new ItemStack(Upgrades.UPGRADE_IRON.get()), "Basic Upgrade", Component.m_237113_(""), InventoryChangeTrigger.TriggerInstance.m_43199_(Upgrades.UPGRADE_IRON.get()));
            Advancement upgrade_tier_ii = createUpgrateAdvancement(saver, existingFileHelper, upgrade_tier_i, "ii", new ItemStack(Upgrades.UPGRADE_EMERALD.get()), "Turning Point", Component.m_237113_(""), InventoryChangeTrigger.TriggerInstance.m_43199_(Upgrades.UPGRADE_EMERALD.get()));
            Advancement upgrade_tier_iii = createUpgrateAdvancement(saver, existingFileHelper, upgrade_tier_ii, "iii", new ItemStack(Upgrades.UPGRADE_DIAMOND.get()), "Advanced Upgrade", Component.m_237113_(""), InventoryChangeTrigger.TriggerInstance.m_43199_(Upgrades.UPGRADE_DIAMOND.get()));
            // Both this goal and the "iv" task below use upgrade_tier_iii as parent, so the chain
            // forks at tier iii.
            createUpgrateAdvancementGoal(saver, existingFileHelper, upgrade_tier_iii, "engineer", new ItemStack(Upgrades.UPGRADE_ENGINEER.get()), "Golem Mobilization", Component.m_237115_("advancements.lategamegolems.upgrade.engineer.description"), InventoryChangeTrigger.TriggerInstance.m_43199_(Upgrades.UPGRADE_ENGINEER.get()));
            createUpgrateAdvancement(saver, existingFileHelper, upgrade_tier_iii, "iv", new ItemStack(Upgrades.UPGRADE_NETHERITE.get()), "Elite Upgrade", Component.m_237113_(""), InventoryChangeTrigger.TriggerInstance.m_43199_(Upgrades.UPGRADE_NETHERITE.get()));

            // Kept in a local because the self-repair advancement on the next line hangs from it.
            Advancement death_module_deactivate = createAdvancement(saver, existingFileHelper, root, "death_module_deactivate", new ItemStack(DeathProcesses.DEATH_PROCESS_DEACTIVATE.get()), "A Second Chance", Component.m_237113_(""), InventoryChangeTrigger.TriggerInstance.m_43199_(DeathProcesses.DEATH_PROCESS_DEACTIVATE.get()));
            createAdvancement(saver, existingFileHelper, death_module_deactivate, "death_module_deactivate_repair", new ItemStack(DeathProcesses.DEATH_PROCESS_SELF_REPAIR.get()), "Perpetual Golem", Component.m_237115_("advancements.lategamegolems.death_module.repair.description"), InventoryChangeTrigger.TriggerInstance.m_43199_(DeathProcesses.DEATH_PROCESS_SELF_REPAIR.get()));

            // Uses m_43197_ with an ItemPredicate built from the tag LGGItemTags.RANGED_WEAPON, so
            // its single criterion obtain_special_weapons matches any item in that tag rather than
            // one named item.
            Advancement special_weapon = createAdvancement(saver, existingFileHelper, root, "special_weapons", new ItemStack(SpecialWeapons.LASER.get()), "Special Weapons", Component.m_237115_("advancements.lategamegolems.special_weapons.description"), InventoryChangeTrigger.TriggerInstance.m_43197_(ItemPredicate.Builder.m_45068_().m_204145_(LGGItemTags.RANGED_WEAPON).m_45077_()));
            // The trailing RegistryObject arguments select the varargs overload, giving five
            // criteria named has_<path>, one per listed weapon, with requirements set through
            // m_138360_.
            createAdvancementRareItems(saver, existingFileHelper, special_weapon, "rare_special_weapons", new ItemStack(SpecialWeapons.MINIGUN.get()), "Superior Firepower!", Component.m_237115_("advancements.lategamegolems.rare_special_weapons.description"),
                    SpecialWeapons.MINIGUN,
                    SpecialWeapons.FLAMER,
                    SpecialWeapons.AUTOCANNON_SINGLE,
                    SpecialWeapons.MULTI_ROCKET_LAUNCHER,
                    SpecialWeapons.FLAMER_MAGIC
            );
            createAdvancementGoal(saver, existingFileHelper, root, "gem_of_fire_resistance", new ItemStack(Gems.GEM_FIRE_RESISTANCE.get()), "Nether Immunity", Component.m_237115_("advancements.lategamegolems.lgg_gem_fire_resistance.description"), InventoryChangeTrigger.TriggerInstance.m_43199_(Gems.GEM_FIRE_RESISTANCE.get()));
            // Same varargs overload with one item, so only a single has_ criterion is added, yet
            // the frame is still CHALLENGE.
            createAdvancementRareItems(saver, existingFileHelper, root, "titan_soul_shard", new ItemStack(Gems.GEM_TITAN.get()), "Ultimate Power!", Component.m_237115_("advancements.lategamegolems.titan.description"), Gems.GEM_TITAN);
        }
    }
}
