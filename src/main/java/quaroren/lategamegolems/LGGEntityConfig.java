/*
 * Holds static Forge config handles for the golems and fills them from a builder passed in by the
 * caller. registerClientConfig defines only the death-message flag, while registerCommonConfig
 * defines the stat multipliers, the behavior flags and the target whitelist, all nested under an
 * upgraded_golem section. Each field stays null until the method that defines it has run, so any
 * code reading a value must run after registration.
 */
package quaroren.lategamegolems;

import java.util.Arrays;
import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;

public class LGGEntityConfig
{
    public static ForgeConfigSpec.BooleanValue LGG_ENTITY_DEATH_MSG;
    public static ForgeConfigSpec.BooleanValue LGG_ENTITY_ANGRY_AT_PLAYER;
    public static ForgeConfigSpec.ConfigValue<List<? extends String>> LGG_ENTITY_TARGET_WHITELIST;

    public static ForgeConfigSpec.DoubleValue LGG_GLOBAL_MELEE_DAMAGE;
    public static ForgeConfigSpec.DoubleValue LGG_GLOBAL_RANGED_DAMAGE;
    public static ForgeConfigSpec.DoubleValue LGG_GLOBAL_HEALTH;

    public static ForgeConfigSpec.BooleanValue LGG_PROTECTS_OWNER;

    public static ForgeConfigSpec.BooleanValue LGG_OWNER_INVENTORY_LOCK;

    public static void registerClientConfig(ForgeConfigSpec.Builder COMMON_BUILDER) {
        // Every push here and in registerCommonConfig is matched by a pop, so the builder is back
        // at its root level afterwards and later definitions on the same builder are not nested
        // inside upgraded_golem.
        COMMON_BUILDER.comment("Settings for Late Game Golem").push("upgraded_golem");
        
        LGG_ENTITY_DEATH_MSG = COMMON_BUILDER.comment("Display Death Message").define("upgraded_golem_death_msg", false);

        COMMON_BUILDER.pop();
    }

    public static void registerCommonConfig(ForgeConfigSpec.Builder COMMON_BUILDER) {
        COMMON_BUILDER.comment("Settings for Late Game Golem").push("upgraded_golem");

        COMMON_BUILDER.comment("Golem Stats").push("stats");
        COMMON_BUILDER.comment("stat change will not apply to existing golems");
        // All three multipliers default to 1.0 and accept 0.001 through 1000; Forge treats a
        // stored value outside that range, such as 0 or 5000, as invalid and corrects it.
        LGG_GLOBAL_HEALTH = COMMON_BUILDER.comment("Golem Health Multiplier").defineInRange("health_multiplier", 1.0D,0.001D, 1000D);
        LGG_GLOBAL_RANGED_DAMAGE = COMMON_BUILDER.comment("Golem Ranged Damage Multiplier").defineInRange("ranged_damage_multiplier", 1.0D,0.001D, 1000D);
        LGG_GLOBAL_MELEE_DAMAGE = COMMON_BUILDER.comment("Golem Melee Damage Multiplier").defineInRange("melee_damage_multiplier", 1.0D,0.001D, 1000D);
        COMMON_BUILDER.pop();
        
        COMMON_BUILDER.comment("Behavior").push("behavior");
        LGG_ENTITY_ANGRY_AT_PLAYER = COMMON_BUILDER.comment("Golems can be angry at players.").define("angry_at_player", false);
        LGG_PROTECTS_OWNER = COMMON_BUILDER.comment("Golem will target player that hurt golem's owner").define("protect_owner", false);
        LGG_OWNER_INVENTORY_LOCK = COMMON_BUILDER.comment("Only Golem's Owner can access its inventory").define("owner_invetnory_lock", false);
        COMMON_BUILDER.pop();

        // Defined after the behavior section is popped, so its path is
        // upgraded_golem.entity_target_whitelist; the default list holds two entries in
        // modid:mobname form.
        LGG_ENTITY_TARGET_WHITELIST = COMMON_BUILDER.comment("Golem's target whitelist. Golem will not harm(bullet, flame etc.), attack or retaliate")
                .defineList("entity_target_whitelist", Arrays.asList("modid:mobname","modid:mobname2"), (entry) -> {
                    return true;
                });

        COMMON_BUILDER.pop();
    }
}
