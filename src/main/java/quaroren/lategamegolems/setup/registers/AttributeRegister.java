/*
 * Queues the golem's ranged attributes on a deferred register that init attaches to the mod bus.
 * Each field is a RegistryObject that resolves only after registration runs. Every attribute goes
 * through register, which sets its translation key, default, bounds and syncing. The main-weapon
 * block and the _2 block hold the same defaults and bounds, entry for entry.
 */
package quaroren.lategamegolems.setup.registers;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * The golem's own attributes. The "_2" twins belong to the second melee weapon. All are synced,
 * because the renderer and the golem screen read them on the client.
 */
public class AttributeRegister {

    private static final DeferredRegister<Attribute> ATTRIBUTES = DeferredRegister.create(ForgeRegistries.ATTRIBUTES, "lategamegolems");

    /**
     * Scale may go from 0.1 to 16; a value set outside a RangedAttribute's bounds is clamped into
     * them.
     */
    public static final RegistryObject<Attribute> SCALE = register("scale", 1D, 0.1D, 16D);
    public static final RegistryObject<Attribute> MAX_HEALTH = register("max_health", 100D, 1D, 65536D);
    // Fractions: 1 means slowing blocks and water no longer slow the golem.
    public static final RegistryObject<Attribute> MOVEMENT_EFFICIENCY = register("movement_efficiency", 0D, 0D, 1D);
    public static final RegistryObject<Attribute> WATER_MOVEMENT_EFFICIENCY = register("water_movement_efficiency", 0D, 0D, 1D);
    // Multipliers of bullet damage and of accuracy.
    public static final RegistryObject<Attribute> GUN_ACCURACY = register("gun_accuracy", 1D, 0D, 1024D);
    public static final RegistryObject<Attribute> GUN_DAMAGE = register("gun_damage", 1D, 0D, 1024D);
    // Share of incoming damage that is ignored.
    public static final RegistryObject<Attribute> DAMAGE_RESISTANCE = register("damage_resistance", 0D, 0D, 1D);
    public static final RegistryObject<Attribute> REGEN_BONUS = register("regen_bonus", 0D, 0D, 1024D);
    public static final RegistryObject<Attribute> THORNS = register("thorns", 0D, 0D, 1024D);

    public static final RegistryObject<Attribute> ATTACK_DAMAGE = register("attack_damage", 2D, 0D, 2048D);
    public static final RegistryObject<Attribute> ATTACK_KNOCKBACK = register("attack_knockback", 0D, 0D, 5D);
    // Ticks between two hits.
    public static final RegistryObject<Attribute> ATTACK_SPEED = register("attack_speed", 20D, 0D, 1024D);
    public static final RegistryObject<Attribute> ATTACK_RANGE = register("attack_range", 2.5D, 0D, 64D);
    public static final RegistryObject<Attribute> ATTACK_SWEEP_DAMAGE = register("attack_sweep_damage", 0D, 0D, 2048D);
    // Sweep angle in degrees; -1 hits only the target.
    public static final RegistryObject<Attribute> SWEEP_RADIUS = register("sweep_radius", -1D, -1D, 360D);
    public static final RegistryObject<Attribute> SWEEP_RANGE = register("sweep_range", 1D, 0D, 64D);

    /**
     * These use the same values as the first weapon, so a second weapon with no modifiers starts
     * exactly where the first does.
     */
    public static final RegistryObject<Attribute> ATTACK_DAMAGE_2 = register("attack_damage_2", 2D, 0D, 2048D);
    public static final RegistryObject<Attribute> ATTACK_KNOCKBACK_2 = register("attack_knockback_2", 0D, 0D, 5D);
    public static final RegistryObject<Attribute> ATTACK_SPEED_2 = register("attack_speed_2", 20D, 0D, 1024D);
    public static final RegistryObject<Attribute> ATTACK_RANGE_2 = register("attack_range_2", 2.5D, 0D, 64D);
    public static final RegistryObject<Attribute> ATTACK_SWEEP_DAMAGE_2 = register("attack_sweep_damage_2", 0D, 0D, 2048D);
    public static final RegistryObject<Attribute> SWEEP_RADIUS_2 = register("sweep_radius_2", -1D, -1D, 360D);
    public static final RegistryObject<Attribute> SWEEP_RANGE_2 = register("sweep_range_2", 1D, 0D, 64D);

    /**
     * The id serves as the registry name and ends the translation key, so "scale" becomes
     * attribute.lategamegolems.scale. The attribute is built lazily when registration calls the
     * supplier, and setSyncable(true) has its value sent to clients. The default must lie between
     * min and max, or RangedAttribute rejects it.
     */
    private static RegistryObject<Attribute> register(String id, double defaultValue, double min, double max) {
        return ATTRIBUTES.register(id, () -> new RangedAttribute("attribute.lategamegolems." + id, defaultValue, min, max).setSyncable(true));
    }

    /**
     * Call this with the mod event bus while the mod is constructed; get() on the fields fails
     * until the register has fired.
     */
    public static void init(IEventBus bus) {
        ATTRIBUTES.register(bus);
    }
}
