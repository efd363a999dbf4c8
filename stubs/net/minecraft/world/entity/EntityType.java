// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.world.entity;

import javax.annotation.Nullable;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.animal.SnowGolem;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.monster.ZombieVillager;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/** A kind of entity: factory, category, size, tracking range; vanilla kinds register under minecraft: ids. */
public class EntityType<T extends Entity> {
    public static final EntityType<IronGolem> f_20460_ = register("iron_golem", // IRON_GOLEM
            Builder.m_20704_(IronGolem::new, MobCategory.MISC).m_20699_(1.4F, 2.7F).m_20702_(10));
    public static final EntityType<SnowGolem> f_20528_ = register("snow_golem", // SNOW_GOLEM
            Builder.m_20704_(SnowGolem::new, MobCategory.MISC).m_20699_(0.7F, 1.9F).m_20702_(8));
    public static final EntityType<Player> f_20532_ = register("player", // PLAYER
            Builder.<Player>createNothing(MobCategory.MISC).m_20698_().m_20699_(0.6F, 1.8F).m_20702_(32).m_20717_(2));
    public static final EntityType<Zombie> ZOMBIE = register("zombie",
            Builder.m_20704_(Zombie::new, MobCategory.MONSTER).m_20699_(0.6F, 1.95F).m_20702_(8));
    public static final EntityType<Villager> VILLAGER = register("villager",
            Builder.<Villager>m_20704_(Villager::new, MobCategory.MISC).m_20699_(0.6F, 1.95F).m_20702_(10));
    public static final EntityType<ZombieVillager> ZOMBIE_VILLAGER = register("zombie_villager",
            Builder.m_20704_(ZombieVillager::new, MobCategory.MONSTER).m_20699_(0.6F, 1.95F).m_20702_(8));

    public static final EntityType<AreaEffectCloud> AREA_EFFECT_CLOUD = register("area_effect_cloud",
            Builder.<AreaEffectCloud>m_20704_(AreaEffectCloud::new, MobCategory.MISC).m_20719_().m_20699_(6.0F, 0.5F).m_20702_(10)
                    .m_20717_(Integer.MAX_VALUE));

    public static final EntityType<ItemEntity> ITEM = register("item",
            Builder.<ItemEntity>m_20704_(ItemEntity::new, MobCategory.MISC).m_20699_(0.25F, 0.25F).m_20702_(6).m_20717_(20));

    static {
        DefaultAttributes.put(f_20460_, IronGolem.createAttributes().m_22265_());
        DefaultAttributes.put(f_20528_, SnowGolem.createAttributes().m_22265_());
        DefaultAttributes.put(f_20532_, Player.createAttributes().m_22265_());
        DefaultAttributes.put(ZOMBIE, Zombie.createAttributes().m_22265_());
        DefaultAttributes.put(VILLAGER, Villager.createAttributes().m_22265_());
        DefaultAttributes.put(ZOMBIE_VILLAGER, Zombie.createAttributes().m_22265_());
    }

    private final EntityFactory<T> factory;
    private final MobCategory category;
    private final EntityDimensions dimensions;
    private final boolean serialize;
    private final boolean fireImmune;
    private String descriptionId;

    public EntityType(EntityFactory<T> factory, MobCategory category, boolean serialize, boolean fireImmune,
                      EntityDimensions dimensions) {
        this.factory = factory;
        this.category = category;
        this.serialize = serialize;
        this.fireImmune = fireImmune;
        this.dimensions = dimensions;
    }

    private static <T extends Entity> EntityType<T> register(String id, Builder<T> builder) {
        return BuiltInRegistries.ENTITY_TYPE.register(ResourceLocation.withDefaultNamespace(id), builder.m_20712_(id));
    }

    @Nullable
    public static ResourceLocation m_20613_(EntityType<?> type) { // getKey
        return BuiltInRegistries.ENTITY_TYPE.m_7981_(type);
    }

    /** create: a new entity of this kind in the level (null for kinds without a factory, like players). */
    @Nullable
    public T m_20615_(Level level) {
        // There is no feature-flag check here. Minecraft's create returns null when the kind's
        // required feature flags are not enabled in the level, and only otherwise calls the
        // factory.
        return factory.create(this, level);
    }

    public MobCategory m_20674_() { // getCategory
        return category;
    }

    public EntityDimensions m_20680_() { // getDimensions
        return dimensions;
    }

    public boolean m_20672_() { // fireImmune
        return fireImmune;
    }

    public boolean m_20584_() { // canSerialize
        return serialize;
    }

    /** getDescriptionId: "entity.<ns>.<path>" from the registry id. */
    public String m_20675_() {
        if (descriptionId == null) {
            ResourceLocation id = m_20613_(this);
            // An unregistered kind gives "entity.unregistered" here, whereas Minecraft's id for a
            // missing key ends in "unregistered_sadface". Registered kinds match Minecraft's form,
            // with slashes in the path turned into dots.
            descriptionId = id == null ? "entity.unregistered" : "entity." + id.m_135827_() + "." + id.m_135815_().replace('/', '.');
        }
        return descriptionId;
    }

    @Override
    public String toString() {
        return m_20675_();
    }

    /** Makes an entity of a kind in a level. */
    @FunctionalInterface
    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private final MobCategory category;
        private boolean serialize = true;
        private boolean fireImmune;
        private EntityDimensions dimensions = EntityDimensions.m_20395_(0.6F, 1.8F);

        private Builder(EntityFactory<T> factory, MobCategory category) {
            this.factory = factory;
            this.category = category;
        }

        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) { // of
            return new Builder<>(factory, category);
        }

        public static <T extends Entity> Builder<T> createNothing(MobCategory category) {
            return new Builder<>((type, level) -> null, category);
        }

        public Builder<T> m_20699_(float width, float height) { // sized
            this.dimensions = EntityDimensions.m_20395_(width, height);
            return this;
        }

        public Builder<T> m_20702_(int range) { // clientTrackingRange: every entity reaches the client here
            return this;
        }

        public Builder<T> m_20717_(int interval) { // updateInterval: twins are updated every tick here
            return this;
        }

        public Builder<T> m_20719_() { // fireImmune
            this.fireImmune = true;
            return this;
        }

        public Builder<T> m_20698_() { // noSave
            this.serialize = false;
            return this;
        }

        public EntityType<T> m_20712_(String id) { // build
            return new EntityType<>(factory, category, serialize, fireImmune, dimensions);
        }
    }
}
