// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;

public final class DamageTypeTags {
    public static final TagKey<DamageType> f_268415_ = create("is_explosion"); // IS_EXPLOSION
    public static final TagKey<DamageType> f_268467_ = create("bypasses_cooldown"); // BYPASSES_COOLDOWN
    public static final TagKey<DamageType> f_268524_ = create("is_projectile"); // IS_PROJECTILE
    public static final TagKey<DamageType> f_268745_ = create("is_fire"); // IS_FIRE
    public static final TagKey<DamageType> f_273821_ = create("always_triggers_silverfish"); // ALWAYS_TRIGGERS_SILVERFISH
    public static final TagKey<DamageType> f_273918_ = create("can_break_armor_stand"); // CAN_BREAK_ARMOR_STAND
    /** Damage types that armour does not reduce. */
    public static final TagKey<DamageType> BYPASSES_ARMOR = create("bypasses_armor");

    private DamageTypeTags() {}

    private static TagKey<DamageType> create(String path) { return TagKey.m_203882_(Registries.f_268580_, new ResourceLocation("minecraft", path)); }
}
