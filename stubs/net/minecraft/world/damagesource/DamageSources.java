// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

/** Makes damage sources; damage types are looked up in the damage-type registry by key. */
public class DamageSources {
    /**
     * Types come from one built-in registry here; Minecraft loads damage types from data and reads
     * them from the level's registries.
     */
    private final Registry<DamageType> registry = BuiltInRegistries.DAMAGE_TYPE;

    private Holder<DamageType> holder(ResourceKey<DamageType> key) {
        return registry.holder(key);
    }

    public DamageSource m_269079_(ResourceKey<DamageType> key) { // source
        return new DamageSource(holder(key));
    }

    public DamageSource m_269298_(ResourceKey<DamageType> key, @Nullable Entity entity) { // source with entity
        return new DamageSource(holder(key), entity);
    }

    public DamageSource source(ResourceKey<DamageType> key, @Nullable Entity direct, @Nullable Entity causing) {
        return new DamageSource(holder(key), direct, causing);
    }

    public DamageSource generic() {
        // Each call builds a new source here; Minecraft builds the common ones once and reuses
        // them.
        return m_269079_(DamageTypes.GENERIC);
    }

    public DamageSource onFire() {
        return m_269079_(DamageTypes.ON_FIRE);
    }

    public DamageSource lava() {
        return m_269079_(DamageTypes.LAVA);
    }

    public DamageSource fall() {
        return m_269079_(DamageTypes.FALL);
    }

    public DamageSource drown() {
        return m_269079_(DamageTypes.DROWN);
    }

    public DamageSource m_269515_() { // flyIntoWall
        return m_269079_(DamageTypes.FLY_INTO_WALL);
    }

    public DamageSource magic() {
        return m_269079_(DamageTypes.MAGIC);
    }

    public DamageSource wither() {
        return m_269079_(DamageTypes.WITHER);
    }

    public DamageSource m_269104_(Entity direct, @Nullable Entity causing) { // indirectMagic
        return source(DamageTypes.INDIRECT_MAGIC, direct, causing);
    }

    public DamageSource mobAttack(LivingEntity mob) {
        return m_269298_(DamageTypes.MOB_ATTACK, mob);
    }

    public DamageSource playerAttack(Player player) {
        return m_269298_(DamageTypes.PLAYER_ATTACK, player);
    }

    public DamageSource arrow(Entity arrow, @Nullable Entity owner) {
        return source(DamageTypes.ARROW, arrow, owner);
    }

    public DamageSource m_269036_(@Nullable Entity direct, @Nullable Entity causing) { // explosion
        return source(causing instanceof Player ? DamageTypes.PLAYER_EXPLOSION : DamageTypes.f_268565_, direct, causing);
    }
}
