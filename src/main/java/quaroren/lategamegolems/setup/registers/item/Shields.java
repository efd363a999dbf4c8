/*
 * Declares four shield items in the shared ItemRegister.ITEMS register, each built lazily by a
 * supplier that creates a Shield or AnimatedShield from text components describing its effects.
 * The fields are static, so the register calls run when this class is initialized.
 */
package quaroren.lategamegolems.setup.registers.item;

import quaroren.lategamegolems.items.Shield;
import quaroren.lategamegolems.items.base.AnimatedShield;
import quaroren.lategamegolems.setup.registers.ItemRegister;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraftforge.registries.RegistryObject;

public class Shields {

    public static final RegistryObject<Item> SHIELD = ItemRegister.ITEMS.register("shield",
            () ->
                    new Shield (Component.m_237113_("Provides 20% Damage Resistance.").m_130940_(ChatFormatting.BLUE)));

    /**
     * The field is THORNS_SHIELD but the registry id is "thorn_shield", so lookups by id must use
     * the latter.
     */
    public static final RegistryObject<Item> THORNS_SHIELD = ItemRegister.ITEMS.register("thorn_shield",
            () ->
                    new Shield (Component.m_237113_("Provides 18% Damage Resistance.").m_130940_(ChatFormatting.BLUE),
                            Component.m_237113_("Reflects 10% Incoming Damage + 3 Damage Back to Target").m_130940_(ChatFormatting.YELLOW),
                            Component.m_237113_("(Max Damage Reflect: 50% of Golems Max HP + 50)").m_130940_(ChatFormatting.DARK_GRAY)));

    /**
     * The second component keeps its three leading spaces as part of the text.
     */
    public static final RegistryObject<Item> HEAVY_SHIELD = ItemRegister.ITEMS.register("heavy_shield",
            () ->
                    new Shield (Component.m_237113_("Provides 35% Damage Resistance.").m_130940_(ChatFormatting.BLUE),
                            Component.m_237113_("   -15% Golems Movement Speed").m_130940_(ChatFormatting.RED)));

    /**
     * Unlike Shield, AnimatedShield takes Item.Properties first, here set to Rarity.EPIC, before
     * its components.
     */
    public static final RegistryObject<Item> ENDER_SHIELD = ItemRegister.ITEMS.register("ender_shield",
            () ->
                    new AnimatedShield(new Item.Properties()
                            .m_41497_(Rarity.EPIC), Component.m_237113_("Provides 20% Damage Resistance.").m_130940_(ChatFormatting.BLUE),
                            Component.m_237113_("Every 3 Seconds Allows Golem To Teleport To Target").m_130940_(ChatFormatting.LIGHT_PURPLE)));

    /**
     * The empty body is enough, because calling any static method initializes the class and runs
     * every register call above.
     */
    public static void init() {}
}
