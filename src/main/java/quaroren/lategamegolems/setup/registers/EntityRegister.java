/*
 * Queues every entity type of the mod on one deferred register, which init attaches to the mod
 * bus. The golem, the teleport projectile and the area effect are built inline. The ten weapon
 * projectiles go through projectile, which gives each a square box and shared builder settings.
 * Each field is a RegistryObject that resolves only after registration, so the suppliers run only
 * then.
 */
package quaroren.lategamegolems.setup.registers;

import quaroren.lategamegolems.entities.base.AreaEffect;
import quaroren.lategamegolems.entities.mob.LGGEntity;
import quaroren.lategamegolems.entities.projectile.AutoCannonBullet;
import quaroren.lategamegolems.entities.projectile.Bolter;
import quaroren.lategamegolems.entities.projectile.Bullet;
import quaroren.lategamegolems.entities.projectile.ChainLightning;
import quaroren.lategamegolems.entities.projectile.Flame;
import quaroren.lategamegolems.entities.projectile.Laser;
import quaroren.lategamegolems.entities.projectile.MagicFlame;
import quaroren.lategamegolems.entities.projectile.Plasma;
import quaroren.lategamegolems.entities.projectile.RailBullet;
import quaroren.lategamegolems.entities.projectile.Rocket;
import quaroren.lategamegolems.entities.projectile.misc.LGGThrowTeleport;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Entity types of the golem and of everything its weapons fire. The golem has the iron golem's
 * size; projectiles are small and tracked like vanilla projectiles.
 */
public class EntityRegister {

    private static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "lategamegolems");

    /**
     * ModSetup registers this type's attribute set and ItemRegister's spawn egg reads this type,
     * so both depend on this field.
     */
    public static final RegistryObject<EntityType<LGGEntity>> UPGRADED_GOLEM = ENTITIES.register("upgraded_golem",
            () -> EntityType.Builder.m_20704_(LGGEntity::new, MobCategory.MISC).m_20699_(1.4F, 2.7F).m_20702_(10).m_20712_("upgraded_golem"));
    /**
     * Built apart from projectile because it adds one more builder call and carries an explicit
     * type argument.
     */
    public static final RegistryObject<EntityType<LGGThrowTeleport>> TELEPORT_PROJECTILE = ENTITIES.register("teleport_projectile",
            () -> EntityType.Builder.<LGGThrowTeleport>m_20704_(LGGThrowTeleport::new, MobCategory.MISC).m_20699_(0.25F, 0.25F).m_20702_(4).m_20717_(10).m_20712_("teleport_projectile"));

    /**
     * Every bullet-like type uses 0.25; only flame, magic flame and plasma use 0.5.
     */
    public static final RegistryObject<EntityType<Bolter>> BOLTER = projectile("bolter", Bolter::new, 0.25F);
    public static final RegistryObject<EntityType<Bullet>> BULLET = projectile("bullet", Bullet::new, 0.25F);
    public static final RegistryObject<EntityType<RailBullet>> RAIL_BULLET = projectile("rail_bullet", RailBullet::new, 0.25F);
    public static final RegistryObject<EntityType<AutoCannonBullet>> AUTOCANNON_BULLET = projectile("autocannon_bullet", AutoCannonBullet::new, 0.25F);
    public static final RegistryObject<EntityType<Laser>> LASER = projectile("laser", Laser::new, 0.25F);
    public static final RegistryObject<EntityType<ChainLightning>> CHAIN_LIGHTNING = projectile("chain_lightning", ChainLightning::new, 0.25F);
    // Flames start larger; their box then grows over their life.
    public static final RegistryObject<EntityType<Flame>> FLAME = projectile("flame", Flame::new, 0.5F);
    public static final RegistryObject<EntityType<MagicFlame>> MAGIC_FLAME = projectile("magic_flame", MagicFlame::new, 0.5F);
    public static final RegistryObject<EntityType<Rocket>> ROCKET = projectile("rocket", Rocket::new, 0.25F);
    public static final RegistryObject<EntityType<Plasma>> PLASMA = projectile("plasma", Plasma::new, 0.5F);

    /**
     * The area effect is given a wide, flat box, 6 by 0.5, far larger than any projectile's.
     */
    public static final RegistryObject<EntityType<AreaEffect>> AREA_EFFECT = ENTITIES.register("area_effect",
            () -> EntityType.Builder.<AreaEffect>m_20704_(AreaEffect::new, MobCategory.MISC).m_20699_(6.0F, 0.5F).m_20702_(10).m_20712_("area_effect"));

    /**
     * size fills both box dimensions. id is both the registry name and the builder's final
     * argument, so the two always match. For example, projectile("rocket", Rocket::new, 0.25F)
     * gives a 0.25 by 0.25 type named rocket.
     */
    private static <T extends Entity> RegistryObject<EntityType<T>> projectile(String id, EntityType.EntityFactory<T> factory, float size) {
        return ENTITIES.register(id, () -> EntityType.Builder.m_20704_(factory, MobCategory.MISC).m_20699_(size, size).m_20702_(4).m_20712_(id));
    }

    /**
     * Must run on the mod bus before items register, since the spawn egg resolves UPGRADED_GOLEM.
     */
    public static void init(IEventBus bus) {
        ENTITIES.register(bus);
    }
}
