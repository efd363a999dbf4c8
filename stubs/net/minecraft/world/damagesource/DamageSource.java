// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.world.damagesource;

import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

/** One hit: its damage type, the entity that dealt it directly, and the one that caused it. */
public class DamageSource {
    private static final TagKey<DamageType> BYPASSES_INVULNERABILITY = tag("bypasses_invulnerability");
    private static final TagKey<DamageType> BYPASSES_EFFECTS = tag("bypasses_effects");
    /**
     * Vanilla members of the armour and fire tags. Their tag files cannot ship as stand-in resources: the mod's
     * generated files of the same names land in the same classes folder and would replace them.
     */
    private static final Set<String> VANILLA_BYPASS_ARMOR = Set.of("cramming", "drown", "dry_out", "fall", "out_of_world",
            "generic_kill", "in_wall", "magic", "indirect_magic", "on_fire", "outside_border", "stalagmite", "starve",
            "sonic_boom", "wither", "freeze", "fly_into_wall", "dragon_breath");
    private static final Set<String> VANILLA_FIRE = Set.of("in_fire", "on_fire", "lava", "hot_floor", "fireball",
            "unattributed_fireball", "lightning_bolt");

    private final Holder<DamageType> type;
    @Nullable
    private final Entity causingEntity;
    @Nullable
    private final Entity directEntity;

    public DamageSource(Holder<DamageType> type, @Nullable Entity directEntity, @Nullable Entity causingEntity) {
        this.type = type;
        this.directEntity = directEntity;
        this.causingEntity = causingEntity;
    }

    public DamageSource(Holder<DamageType> type, @Nullable Entity entity) {
        this(type, entity, entity);
    }

    public DamageSource(Holder<DamageType> type) {
        this(type, null, null);
    }

    private static TagKey<DamageType> tag(String path) {
        return TagKey.m_203882_(Registries.f_268580_, ResourceLocation.withDefaultNamespace(path));
    }

    @Nullable
    public Entity m_7639_() { // getEntity: the causing entity
        return causingEntity;
    }

    @Nullable
    public Entity m_7640_() { // getDirectEntity
        return directEntity;
    }

    public DamageType type() {
        return type.m_203334_();
    }

    public String m_19385_() { // getMsgId
        return type().msgId();
    }

    /** The registry id of the damage type. */
    @Nullable
    public ResourceLocation typeId() {
        return type.m_203543_().map(ResourceKey::m_135782_).orElseGet(() -> BuiltInRegistries.DAMAGE_TYPE.m_7981_(type.m_203334_()));
    }

    public boolean m_276093_(ResourceKey<DamageType> key) { // is(key)
        ResourceLocation id = typeId();
        return id != null && id.equals(key.m_135782_());
    }

    public boolean m_269533_(TagKey<DamageType> tag) { // is(tag)
        return tag.contains(typeId());
    }

    private boolean vanillaIn(Set<String> names) {
        ResourceLocation id = typeId();
        return id != null && "minecraft".equals(id.m_135827_()) && names.contains(id.m_135815_());
    }

    public boolean bypassesArmor() {
        return m_269533_(DamageTypeTags.BYPASSES_ARMOR) || vanillaIn(VANILLA_BYPASS_ARMOR);
    }

    public boolean bypassesInvulnerability() {
        return m_269533_(BYPASSES_INVULNERABILITY);
    }

    public boolean bypassesEffects() {
        return m_269533_(BYPASSES_EFFECTS);
    }

    public boolean isFire() {
        return m_269533_(DamageTypeTags.f_268745_) || vanillaIn(VANILLA_FIRE);
    }

    public boolean m_19390_() { // isCreativePlayer
        return causingEntity instanceof Player p && p.m_150110_().f_35937_;
    }

    @Override
    public String toString() {
        return "DamageSource (" + m_19385_() + ")";
    }
}
