/*
 * Registers the mod's blocks, block entity types, menu types and creative tab through Forge
 * deferred registers under the lategamegolems namespace, and attaches these and the other register
 * classes to the mod event bus. The static blocks queue each entry as a supplier when the class
 * loads, so the object itself is only built later when Forge fires the registry events; callers
 * reach it through the stored RegistryObject or Supplier. init must run at startup with the event
 * bus, and it also calls the attribute, item, entity, sound and particle register classes. The
 * damage type keys are plain identifiers used for lookups.
 */
package quaroren.lategamegolems.setup;

import java.util.function.Supplier;

import quaroren.lategamegolems.blocks.MemoryDiskBlock;
import quaroren.lategamegolems.blocks.MemoryDiskBlockEntity;
import quaroren.lategamegolems.blocks.TickingLight;
import quaroren.lategamegolems.blocks.TickingLightBE;
import quaroren.lategamegolems.blocks.UpgradePainter;
import quaroren.lategamegolems.blocks.UpgradePainterBlockEntity;
import quaroren.lategamegolems.screen.LGGContainer;
import quaroren.lategamegolems.screen.UpgradePainterContainer;
import quaroren.lategamegolems.setup.registers.AttributeRegister;
import quaroren.lategamegolems.setup.registers.EntityRegister;
import quaroren.lategamegolems.setup.registers.ItemRegister;
import quaroren.lategamegolems.setup.registers.ParticleRegister;
import quaroren.lategamegolems.setup.registers.SoundRegister;
import quaroren.lategamegolems.setup.registers.item.AIChips;
import quaroren.lategamegolems.setup.registers.item.DeathProcesses;
import quaroren.lategamegolems.setup.registers.item.Gems;
import quaroren.lategamegolems.setup.registers.item.MeleeWeapons;
import quaroren.lategamegolems.setup.registers.item.Shields;
import quaroren.lategamegolems.setup.registers.item.SpecialWeapons;
import quaroren.lategamegolems.setup.registers.item.Tools;
import quaroren.lategamegolems.setup.registers.item.Upgrades;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class Registration {

    /**
     * Public, so code outside this class can reach it; every id gets the lategamegolems namespace,
     * e.g. "light" below becomes lategamegolems:light.
     */
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "lategamegolems");

    /**
     * The block entity and menu registers stay private, and their entries are only added in the
     * static block below. Their ids may repeat block ids because each register targets a separate
     * registry, so "light" exists both as a block and as a block entity type.
     */
    private static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "lategamegolems");
    private static final DeferredRegister<MenuType<?>> CONTAINERS = DeferredRegister.create(ForgeRegistries.MENU_TYPES, "lategamegolems");
    public static final DeferredRegister<MobEffect> EFFECTS = DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "lategamegolems");
    /**
     * Created from the registry key for damage types; no entry is added to it in this class, but
     * init still attaches it to the bus.
     */
    public static final DeferredRegister<DamageType> DAMAGE_TYPES = DeferredRegister.create(Registries.f_268580_, "lategamegolems");
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS = DeferredRegister.create(Registries.f_279569_, "lategamegolems");

    /**
     * Also the id of the creative tab and part of its title key, which becomes
     * itemGroup.late_game_golems.
     */
    public static final String TAB_NAME = "late_game_golems";

    /**
     * Must be given the mod event bus during mod construction. Each register only hands its queued
     * suppliers to Forge once attached here, and a DeferredRegister rejects new entries after its
     * registry event has fired, so every entry must be queued before then; calling this static
     * method initializes the class first, so both static blocks have already run.
     */
    public static void init(IEventBus bus) {
        DAMAGE_TYPES.register(bus);

        // These calls only attach listeners; nothing is created until Forge fires the registry
        // events.
        AttributeRegister.init(bus);
        EFFECTS.register(bus);
        BLOCKS.register(bus);
        ItemRegister.init(bus);
        BLOCK_ENTITIES.register(bus);
        CREATIVE_MODE_TABS.register(bus);
        CONTAINERS.register(bus);
        EntityRegister.init(bus);
        SoundRegister.init(bus);
        ParticleRegister.init(bus);
    }

    /**
     * Assigned in the first static block; the final static fields may be set there because the
     * block runs once during class initialization, after the registers declared above already
     * exist.
     */
    public static final RegistryObject<TickingLight> LGG_LIGHT;
    public static final RegistryObject<BlockEntityType<TickingLightBE>> LGG_LIGHT_BE;

    public static final RegistryObject<Block> LGG_UPGRADE_PAINTER;
    public static final RegistryObject<BlockEntityType<UpgradePainterBlockEntity>> LGG_UPGRADE_PAINTER_BLOCK_ENTITY;

    public static final RegistryObject<Block> MEMORY_DISK_BLOCK;
    public static final RegistryObject<BlockEntityType<MemoryDiskBlockEntity>> MEMORY_DISK_BLOCK_ENTITY;

    /**
     * Held as Supplier; calling get() before the menu registry has been filled fails, so use it
     * only after registration.
     */
    public static final Supplier<MenuType<LGGContainer>> LGG_CONTAINER;
    public static final Supplier<MenuType<UpgradePainterContainer>> LGG_UPGRADE_PAINTER_CONTAINER;

    /**
     * Keys only, built from the damage type registry key and a lategamegolems path, e.g.
     * lategamegolems:bullet; resolving one to a DamageType needs an entry with that name in the
     * damage type registry of the running world.
     */
    public static final ResourceKey<DamageType> BULLET_DAMAGE = ResourceKey.m_135785_(Registries.f_268580_, ResourceLocation.fromNamespaceAndPath("lategamegolems", "bullet"));
    public static final ResourceKey<DamageType> MOB_ATTACK = ResourceKey.m_135785_(Registries.f_268580_, ResourceLocation.fromNamespaceAndPath("lategamegolems", "mob_attack"));
    public static final ResourceKey<DamageType> PLASMA_DAMAGE = ResourceKey.m_135785_(Registries.f_268580_, ResourceLocation.fromNamespaceAndPath("lategamegolems", "plasma"));
    public static final ResourceKey<DamageType> FLAME_DAMAGE = ResourceKey.m_135785_(Registries.f_268580_, ResourceLocation.fromNamespaceAndPath("lategamegolems", "flame"));
    public static final ResourceKey<DamageType> MAGIC_DAMAGE = ResourceKey.m_135785_(Registries.f_268580_, ResourceLocation.fromNamespaceAndPath("lategamegolems", "magic"));
    public static final ResourceKey<DamageType> MELEE_TRUE_DAMAGE = ResourceKey.m_135785_(Registries.f_268580_, ResourceLocation.fromNamespaceAndPath("lategamegolems", "melee_true_damage"));


    static {
        // Forge runs each lambda only when the block registry is filled, so TickingLight is not
        // constructed at class load.
        LGG_LIGHT = BLOCKS.register("light", TickingLight::new);
        // LGG_LIGHT.get() inside the supplier ties the block entity type to the registered block
        // instance. It works because the supplier is evaluated during block entity registration,
        // after the block exists; the same call at class load would fail.
        LGG_LIGHT_BE = BLOCK_ENTITIES.register("light", () -> BlockEntityType.Builder.m_155273_(TickingLightBE::new, LGG_LIGHT.get()).m_58966_(null));

        // The upgrade painter and the memory disk are built with identical block property chains;
        // only the block class differs.
        LGG_UPGRADE_PAINTER = BLOCKS.register("upgrade_painter", () -> new UpgradePainter(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283825_).m_60978_(0.5F).m_60918_(SoundType.f_56736_).m_278183_()));
        // The block entity type is bound to the same block through LGG_UPGRADE_PAINTER.get(),
        // which is again deferred until registration.
        LGG_UPGRADE_PAINTER_BLOCK_ENTITY = BLOCK_ENTITIES.register("upgrade_painter", () -> BlockEntityType.Builder.m_155273_(UpgradePainterBlockEntity::new, LGG_UPGRADE_PAINTER.get()).m_58966_(null));

        MEMORY_DISK_BLOCK = BLOCKS.register("memory_disk", () -> new MemoryDiskBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283825_).m_60978_(0.5F).m_60918_(SoundType.f_56736_).m_278183_()));
        MEMORY_DISK_BLOCK_ENTITY = BLOCK_ENTITIES.register("memory_disk", () -> BlockEntityType.Builder.m_155273_(MemoryDiskBlockEntity::new, MEMORY_DISK_BLOCK.get()).m_58966_(null));

        // IForgeMenuType.create takes a factory that also receives the extra buffer the server
        // sends when it opens the menu, so LGGContainer's constructor gets that data on the
        // client.
        LGG_CONTAINER = CONTAINERS.register("golem_menu", () -> IForgeMenuType.create(LGGContainer::new));
        // A plain MenuType, so the client builds UpgradePainterContainer from the window id and
        // inventory alone, without an extra buffer.
        LGG_UPGRADE_PAINTER_CONTAINER = CONTAINERS.register("upgrade_painter_menu", () -> new MenuType<>(UpgradePainterContainer::new, FeatureFlags.f_244332_));

    }

    /**
     * Declared after the first static block and assigned in the second one, which runs after it in
     * textual order.
     */
    public static final Supplier<CreativeModeTab> EXAMPLE_TAB;


    static {
        // The tab supplier and its display lambda are deferred. The item lookups below call get()
        // on registry objects, which only succeed once items are registered, so they must stay
        // inside the lambda and not move to class load. The tab's id is TAB_NAME, and it is placed
        // after the vanilla tab passed to withTabsBefore.
        EXAMPLE_TAB = CREATIVE_MODE_TABS.register(TAB_NAME, () -> CreativeModeTab.builder()
                .withTabsBefore(new ResourceKey[] {CreativeModeTabs.f_256797_})
                .m_257941_(Component.m_237115_("itemGroup." + TAB_NAME))
                .m_257737_(() -> Tools.UPGRADE_PACKAGE.get().m_7968_())
                        .m_257501_((parameters, output) -> {
                            // Each call passes one item to the output, in this sequence, grouped
                            // by register class; a newly registered item shows up in this tab only
                            // if it is added to this list.
                            output.m_246326_(ItemRegister.LGG_ENTITY_EGG.get());
                            output.m_246326_(ItemRegister.LGG_UPGRADE_PAINTER_ITEM.get());

                            output.m_246326_(Gems.GEM_TITAN.get());
                            output.m_246326_(Gems.GEM_REGEN.get());
                            output.m_246326_(Gems.GEM_SPEED.get());
                            output.m_246326_(Gems.GEM_SWIM_SPEED.get());
                            output.m_246326_(Gems.GEM_STRENGTH.get());
                            output.m_246326_(Gems.GEM_FIRE_RESISTANCE.get());
                            output.m_246326_(Gems.GEM_PURITY.get());
                            output.m_246326_(Gems.GEM_ACCURACY.get());
                            output.m_246326_(Gems.GEM_DURABILITY.get());
                            output.m_246326_(Gems.GEM_RAGE.get());
                            output.m_246326_(Gems.GEM_IMPROVED_TARGETING_SYSTEMS.get());
                            output.m_246326_(Gems.GEM_PROTECTION.get());
                            output.m_246326_(Gems.GEM_VITALITY.get());
                            output.m_246326_(Gems.GEM_MOBILITY.get());

                            // The death process items come first in this group, and the AI chips
                            // follow them without a separate break.
                            output.m_246326_(DeathProcesses.DEATH_PROCESS_DEACTIVATE.get());
                            output.m_246326_(DeathProcesses.DEATH_PROCESS_DEACTIVATE_TELEPORT.get());
                            output.m_246326_(DeathProcesses.DEATH_PROCESS_SELF_REPAIR.get());
                            output.m_246326_(DeathProcesses.DEATH_PROCESS_SELF_REPAIR_TELEPORT.get());
                            output.m_246326_(DeathProcesses.DEATH_PROCESS_EXPLODE.get());
                            output.m_246326_(DeathProcesses.DEATH_MEMORY_DISK.get());
                            output.m_246326_(DeathProcesses.DEATH_PROCESS_DOWNGRADE.get());
                            output.m_246326_(DeathProcesses.DEATH_PROCESS_REINFORCEMENT.get());
                            output.m_246326_(DeathProcesses.DEATH_PROCESS_REBOOT.get());
                            output.m_246326_(AIChips.AI_CHIP_GUARD.get());
                            output.m_246326_(AIChips.AI_CHIP_FOLLOWER.get());
                            output.m_246326_(AIChips.AI_CHIP_HOMEWARD.get());

                            // The upgrades run from the material tiers (iron, emerald, diamond,
                            // netherite) through the hellfire levels to the role and utility
                            // upgrades.
                            output.m_246326_(Upgrades.UPGRADE_IRON.get());
                            output.m_246326_(Upgrades.UPGRADE_EMERALD.get());
                            output.m_246326_(Upgrades.UPGRADE_DIAMOND.get());
                            output.m_246326_(Upgrades.UPGRADE_NETHERITE.get());
                            output.m_246326_(Upgrades.UPGRADE_HELLFIRE_I.get());
                            output.m_246326_(Upgrades.UPGRADE_HELLFIRE_II.get());
                            output.m_246326_(Upgrades.UPGRADE_HELLFIRE_III.get());
                            output.m_246326_(Upgrades.UPGRADE_ENGINEER.get());
                            output.m_246326_(Upgrades.UPGRADE_MEDIC.get());
                            output.m_246326_(Upgrades.UPGRADE_NETHERFIGHTER.get());
                            output.m_246326_(Upgrades.UPGRADE_SUNK_TREASURE_HUNTER.get());
                            output.m_246326_(Upgrades.UPGRADE_XP.get());
                            output.m_246326_(Upgrades.UPGRADE_RES_GOLD.get());
                            output.m_246326_(Upgrades.UPGRADE_RES_EMERALD.get());
                            output.m_246326_(Upgrades.UPGRADE_BULLDOZER.get());
                            output.m_246326_(Upgrades.UPGRADE_DISPENSER.get());
                            output.m_246326_(Upgrades.UPGRADE_DETECTOR.get());
                            output.m_246326_(Upgrades.UPGRADE_DISPLACER.get());
                            output.m_246326_(Upgrades.UPGRADE_SHARPSHOOTER.get());
                            output.m_246326_(Upgrades.UPGRADE_GLASS_CANNON.get());
                            output.m_246326_(Upgrades.UPGRADE_PROPAGANDA.get());
                            output.m_246326_(Upgrades.UPGRADE_SUPRESSOR.get());
                            output.m_246326_(Upgrades.UPGRADE_SENTRY.get());
                            output.m_246326_(Upgrades.UPGRADE_COMPACT.get());

                            // Melee weapons are listed by type, and each type is listed by
                            // material tier before the unique weapons that follow.
                            output.m_246326_(MeleeWeapons.SWORD_IRON.get());
                            output.m_246326_(MeleeWeapons.SWORD_EMERALD.get());
                            output.m_246326_(MeleeWeapons.SWORD_DIAMOND.get());
                            output.m_246326_(MeleeWeapons.SWORD_NETHERITE.get());
                            output.m_246326_(MeleeWeapons.SPEAR_IRON.get());
                            output.m_246326_(MeleeWeapons.SPEAR_EMERALD.get());
                            output.m_246326_(MeleeWeapons.SPEAR_DIAMOND.get());
                            output.m_246326_(MeleeWeapons.SPEAR_NETHERITE.get());
                            output.m_246326_(MeleeWeapons.AXE_IRON.get());
                            output.m_246326_(MeleeWeapons.AXE_EMERALD.get());
                            output.m_246326_(MeleeWeapons.AXE_DIAMOND.get());
                            output.m_246326_(MeleeWeapons.AXE_NETHERITE.get());
                            output.m_246326_(MeleeWeapons.WOODEN_LOG.get());
                            output.m_246326_(MeleeWeapons.MACE_IRON.get());
                            output.m_246326_(MeleeWeapons.MACE_EMERALD.get());
                            output.m_246326_(MeleeWeapons.MACE_DIAMOND.get());
                            output.m_246326_(MeleeWeapons.MACE_NETHERITE.get());
                            output.m_246326_(MeleeWeapons.HAMMER_IRON.get());
                            output.m_246326_(MeleeWeapons.HAMMER_EMERALD.get());
                            output.m_246326_(MeleeWeapons.HAMMER_DIAMOND.get());
                            output.m_246326_(MeleeWeapons.HAMMER_NETHERITE.get());
                            output.m_246326_(MeleeWeapons.GREAT_SWORD.get());
                            output.m_246326_(MeleeWeapons.TIDE_ANCHOR.get());
                            output.m_246326_(MeleeWeapons.LIGHTNING_SPEAR.get());
                            output.m_246326_(MeleeWeapons.SICKLE.get());
                            output.m_246326_(MeleeWeapons.VIKING_SHIELD.get());
                            output.m_246326_(MeleeWeapons.MAGMA_HAMMER.get());
                            output.m_246326_(MeleeWeapons.WORLDBREAKER.get());

                            output.m_246326_(Shields.SHIELD.get());
                            output.m_246326_(Shields.HEAVY_SHIELD.get());
                            output.m_246326_(Shields.THORNS_SHIELD.get());
                            output.m_246326_(Shields.ENDER_SHIELD.get());


                            // Special weapons are grouped after the shields; single and twin
                            // variants sit next to each other.
                            output.m_246326_(SpecialWeapons.MINIGUN.get());
                            output.m_246326_(SpecialWeapons.MULTI_ROCKET_LAUNCHER.get());
                            output.m_246326_(SpecialWeapons.ROCKET_LAUNCHER.get());
                            output.m_246326_(SpecialWeapons.AUTOCANNON_SINGLE.get());
                            output.m_246326_(SpecialWeapons.AUTOCANNON_DOUBLE.get());
                            output.m_246326_(SpecialWeapons.BOLTER.get());
                            output.m_246326_(SpecialWeapons.TWIN_BOLTER.get());
                            output.m_246326_(SpecialWeapons.RAIL_GUN.get());
                            output.m_246326_(SpecialWeapons.PLASMA_CANNON.get());
                            output.m_246326_(SpecialWeapons.FLAMER.get());
                            output.m_246326_(SpecialWeapons.FLAMER_MAGIC.get());
                            output.m_246326_(SpecialWeapons.HEAVY_FLAMER.get());
                            output.m_246326_(SpecialWeapons.HEAVY_FLAMER_MAGIC.get());
                            output.m_246326_(SpecialWeapons.HEAVY_FLAMER_MIXED.get());
                            output.m_246326_(SpecialWeapons.LASER.get());
                            output.m_246326_(SpecialWeapons.TWIN_LASCANNON.get());


                            // Two vanilla items are listed next to the mod's tools.
                            output.m_246326_(Items.f_42778_);
                            output.m_246326_(Items.f_42779_);
                            output.m_246326_(Tools.TELEPORTER.get());
                            // This upgrade package is also the item that the icon supplier above
                            // reads.
                            output.m_246326_(Tools.UPGRADE_PACKAGE.get());
                            output.m_246326_(Tools.REPAIR_TOOLKIT.get());

                        })

                .m_257652_());
    }
}
