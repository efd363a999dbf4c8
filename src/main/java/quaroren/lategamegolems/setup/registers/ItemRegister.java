package quaroren.lategamegolems.setup.registers;

import quaroren.lategamegolems.items.MemoryDiskItem;
import quaroren.lategamegolems.setup.Registration;
import quaroren.lategamegolems.setup.registers.item.AIChips;
import quaroren.lategamegolems.setup.registers.item.DeathProcesses;
import quaroren.lategamegolems.setup.registers.item.Gems;
import quaroren.lategamegolems.setup.registers.item.HeavyUpgrades;
import quaroren.lategamegolems.setup.registers.item.MeleeWeapons;
import quaroren.lategamegolems.setup.registers.item.Shields;
import quaroren.lategamegolems.setup.registers.item.SpecialWeapons;
import quaroren.lategamegolems.setup.registers.item.Tools;
import quaroren.lategamegolems.setup.registers.item.Upgrades;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * The mod's item register. The classes in setup.registers.item queue their items on ITEMS; the
 * items of blocks and the spawn egg are queued here.
 */
public class ItemRegister {

    /**
     * Public because the item classes queue their entries on it.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "lategamegolems");

    /**
     * Items that pass this object share a single Properties instance, so a setting changed on it
     * reaches all of them.
     */
    public static final Item.Properties ITEM_PROPERTIES = new Item.Properties();

    // Entity types register before items, so the golem's type exists when the egg is built.
    public static final RegistryObject<Item> LGG_ENTITY_EGG = ITEMS.register("upgraded_golem_spawn_egg",
            () -> new SpawnEggItem(EntityRegister.UPGRADED_GOLEM.get(), 0xDBCDC2, 0x74A332, new Item.Properties()));
    /**
     * The block comes from Registration, and blocks are registered before items.
     */
    public static final RegistryObject<Item> LGG_UPGRADE_PAINTER_ITEM = ITEMS.register("upgrade_painter",
            () -> new BlockItem(Registration.LGG_UPGRADE_PAINTER.get(), new Item.Properties()));
    public static final RegistryObject<Item> MEMORY_DISK = ITEMS.register("memory_disk",
            () -> new MemoryDiskItem(Registration.MEMORY_DISK_BLOCK.get(), new Item.Properties()));

    public static void init(IEventBus bus) {
        // Loading each class queues its items before the register is attached.
        AIChips.init();
        DeathProcesses.init();
        Gems.init();
        MeleeWeapons.init();
        Shields.init();
        SpecialWeapons.init();
        Tools.init();
        Upgrades.init();
        HeavyUpgrades.init();
        // Entries queued after the register event has fired are rejected, so every init call comes
        // first.
        ITEMS.register(bus);
    }
}
