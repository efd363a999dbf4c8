/*
 * Queues the mod's sound events on a deferred register that init attaches to the mod bus. Each
 * field comes from register, which builds the event from the mod namespace and the field's id.
 */
package quaroren.lategamegolems.setup.registers;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Sound events. GenSounds names most .ogg files after these ids; BULLET_FLY_BY and PROPOGANDA
 * play numbered files instead.
 */
public class SoundRegister {

    private static final DeferredRegister<SoundEvent> SOUNDS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "lategamegolems");

    // Weapon fire
    public static final RegistryObject<SoundEvent> AUTOCANNON = register("autocannon");
    public static final RegistryObject<SoundEvent> BLASTER = register("blaster");
    public static final RegistryObject<SoundEvent> BOLTER = register("bolter");
    public static final RegistryObject<SoundEvent> FLAMER = register("flamer");
    public static final RegistryObject<SoundEvent> HEAVY_PLASMA = register("heavy_plasma");
    public static final RegistryObject<SoundEvent> HEAVY_PLASMA_ECHO = register("heavy_plasma_echo");
    public static final RegistryObject<SoundEvent> LASER_FIRE = register("laser_fire");
    public static final RegistryObject<SoundEvent> LASER_FIRE_ECHO = register("laser_fire_echo");
    public static final RegistryObject<SoundEvent> MINIGUN = register("minigun");
    public static final RegistryObject<SoundEvent> LGG_MINIGUN_SPIN = register("lgg_minigun_spin");
    public static final RegistryObject<SoundEvent> ROCKET_LAUNCHER_FIRE = register("rocket_launcher_fire");

    // Projectiles
    public static final RegistryObject<SoundEvent> ROCKET = register("rocket");
    public static final RegistryObject<SoundEvent> BULLET_FLY_BY = register("bullet_fly_by");
    public static final RegistryObject<SoundEvent> HIT_GROUND = register("hit_ground");

    // Upgrades
    public static final RegistryObject<SoundEvent> DETECTOR = register("detector");
    public static final RegistryObject<SoundEvent> DISPENSER = register("dispenser");
    /**
     * This id, exactly as written, is what GenSounds and sounds.json have to match.
     */
    public static final RegistryObject<SoundEvent> PROPOGANDA = register("propoganda");

    /**
     * The id becomes the sound's location in the mod namespace, so "rocket" gives
     * lategamegolems:rocket. That is the key sounds.json must list for the event to play anything.
     */
    private static RegistryObject<SoundEvent> register(String id) {
        return SOUNDS.register(id, () -> SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath("lategamegolems", id)));
    }

    /**
     * Call this with the mod event bus while the mod loads; the fields resolve only after the
     * register has fired.
     */
    public static void init(IEventBus bus) {
        SOUNDS.register(bus);
    }
}
