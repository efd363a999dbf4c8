// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.core.registries;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BannerPattern;
import net.minecraft.world.level.block.entity.BlockEntityType;

/** One registry per kind. Damage types are data: read from data/<ns>/damage_type/<path>.json when first asked. */
public final class BuiltInRegistries {
    private static final Map<ResourceKey<?>, Registry<?>> BY_KEY = new LinkedHashMap<>();

    public static final Registry<Item> f_257033_ = add(new Registry<>(Registries.f_256913_)); // ITEM
    public static final Registry<Block> BLOCK = add(new Registry<>(Registries.BLOCK));
    public static final Registry<EntityType<?>> ENTITY_TYPE = add(new Registry<>(Registries.ENTITY_TYPE));
    public static final Registry<BlockEntityType<?>> BLOCK_ENTITY_TYPE = add(new Registry<>(Registries.BLOCK_ENTITY_TYPE));
    public static final Registry<MenuType<?>> MENU = add(new Registry<>(Registries.MENU));
    public static final Registry<SoundEvent> SOUND_EVENT = add(new Registry<>(Registries.SOUND_EVENT));
    public static final Registry<ParticleType<?>> PARTICLE_TYPE = add(new Registry<>(Registries.PARTICLE_TYPE));
    public static final Registry<Attribute> ATTRIBUTE = add(new Registry<>(Registries.ATTRIBUTE));
    public static final Registry<MobEffect> MOB_EFFECT = add(new Registry<>(Registries.MOB_EFFECT));
    public static final Registry<CreativeModeTab> CREATIVE_MODE_TAB = add(new Registry<>(Registries.f_279569_));
    /**
     * Minecraft has no built-in damage-type registry: damage types are data-driven and are reached
     * through the registry access, but here they sit with the built-ins and are read on first
     * lookup.
     */
    public static final Registry<DamageType> DAMAGE_TYPE = add(new Registry<>(Registries.f_268580_, BuiltInRegistries::loadDamageType));
    public static final Registry<BannerPattern> BANNER_PATTERN = add(new Registry<>(Registries.BANNER_PATTERN));

    /** Vanilla damage types whose message id is not the camel-cased path. */
    private static final Map<String, String> VANILLA_MESSAGE_IDS = Map.of("mob_attack", "mob", "mob_attack_no_aggro", "mob",
            "mob_projectile", "mob", "player_attack", "player", "player_explosion", "explosion.player", "fell_out_of_world", "outOfWorld",
            "unattributed_fireball", "fireball", "dry_out", "dryout", "sonic_boom", "sonic_boom");

    private BuiltInRegistries() {}

    private static <T> Registry<T> add(Registry<T> r) {
        BY_KEY.put(r.key(), r);
        return r;
    }

    @SuppressWarnings("unchecked")
    public static <T> Registry<T> byKey(ResourceKey<? extends Registry<T>> key) {
        return (Registry<T>) BY_KEY.get(key);
    }

    /** A damage type from its JSON file; a vanilla one without a file gets its message id from its path. */
    private static DamageType loadDamageType(ResourceLocation id) {
        ResourceLocation file = new ResourceLocation(id.m_135827_(), "damage_type/" + id.m_135815_() + ".json");
        Resource res = ResourceManager.SERVER.m_213713_(file).orElse(null);
        if (res != null) {
            try (Reader r = new InputStreamReader(res.m_215507_(), StandardCharsets.UTF_8)) {
                JsonObject o = JsonParser.parseReader(r).getAsJsonObject();
                // Only message_id and exhaustion are read, and a missing exhaustion gives 0 here,
                // whereas Minecraft's damage type codec requires exhaustion and scaling.
                return new DamageType(o.get("message_id").getAsString(),
                        o.has("exhaustion") ? o.get("exhaustion").getAsFloat() : 0.0F);
            } catch (Exception e) {
                throw new IllegalStateException("Bad damage type file " + file, e);
            }
        }
        if (!"minecraft".equals(id.m_135827_())) return null;
        String special = VANILLA_MESSAGE_IDS.get(id.m_135815_());
        if (special != null) return new DamageType(special, 0.1F);
        // The path is camel-cased, so in_fire gives inFire, but falling_anvil gives fallingAnvil
        // where Minecraft uses anvil.
        StringBuilder msg = new StringBuilder();
        boolean up = false;
        for (char c : id.m_135815_().toCharArray()) {
            if (c == '_') { up = true; continue; }
            msg.append(up ? Character.toUpperCase(c) : c);
            up = false;
        }
        return new DamageType(msg.toString(), 0.1F);
    }
}
