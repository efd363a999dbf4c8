/*
 * Declares four item registrations on the shared ItemRegister.ITEMS register, each kept in a
 * static RegistryObject field.
 */
package quaroren.lategamegolems.setup.registers.item;

import quaroren.lategamegolems.items.RepairToolKitItem;
import quaroren.lategamegolems.items.TeleportatorItem;
import quaroren.lategamegolems.items.UpgradePackageItem;
import quaroren.lategamegolems.setup.registers.ItemRegister;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.RegistryObject;

public class Tools {
    ///////////////////////////////////////////////////////////////////////////
    // ITEMS                                                                //
    /////////////////////////////////////////////////////////////////////////
    public static final RegistryObject<Item> TELEPORTER = ItemRegister.ITEMS.register("teleporter", TeleportatorItem::new);

    /**
     * A plain Item built with the shared ITEM_PROPERTIES instead of a dedicated item class,
     * registered under the key pearl.
     */
    public static final RegistryObject<Item> LGG_ENDER_PEARL_PROJECTILE = ItemRegister.ITEMS.register("pearl", () -> new Item(ItemRegister.ITEM_PROPERTIES));
    public static final RegistryObject<Item> UPGRADE_PACKAGE = ItemRegister.ITEMS.register("upgrade_package", UpgradePackageItem::new);
    public static final RegistryObject<Item> REPAIR_TOOLKIT = ItemRegister.ITEMS.register("repair_toolkit", RepairToolKitItem::new);

    /**
     * Its body is empty, but calling it forces this class to initialize, which runs the field
     * initializers above and so every register call.
     */
    public static void init() {}
}
