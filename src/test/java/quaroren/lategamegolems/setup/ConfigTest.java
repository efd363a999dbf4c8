/*
 * Checks that the common config file on disk carries the golem sections, keys, comments and
 * defaults, and that the health multiplier sets the values on golems spawned after it changes. The
 * multiplier is changed in memory and then restored in a finally block, so the change does not
 * outlast this test.
 */
package quaroren.lategamegolems.setup;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;

import host.IntegratedGame;
import net.minecraftforge.fml.loading.FMLPaths;
import quaroren.lategamegolems.LGGEntityConfig;
import quaroren.lategamegolems.GolemSteps;
import quaroren.lategamegolems.TestGame;
import quaroren.lategamegolems.entities.mob.LGGEntity;

/** The common config file holds the golem's keys, and its health multiplier drives a golem spawned from an egg. */
class ConfigTest {

    @Test
    void theCommonConfigHoldsTheGolemKeysAndItsHealthMultiplierDrivesNewGolems() throws Exception {
        IntegratedGame game = TestGame.get();
        // The file is read from the config folder, so this checks what was actually written.
        // contains() only matches substrings, so neither line order nor extra keys are checked.
        String file = Files.readString(FMLPaths.CONFIGDIR.get().resolve("lategamegolems-common.toml"));
        for (String line : List.of("#Settings for Late Game Golem", "[upgraded_golem]", "entity_target_whitelist = [\"modid:mobname\", \"modid:mobname2\"]",
                "[upgraded_golem.stats]", "#Golem Health Multiplier", "health_multiplier = 1.0", "ranged_damage_multiplier = 1.0",
                "melee_damage_multiplier = 1.0", "[upgraded_golem.behavior]", "#Golems can be angry at players.", "angry_at_player = false",
                "protect_owner = false", "owner_invetnory_lock = false"))
            assertTrue(file.contains(line), "config file lacks " + line + ":\n" + file);

        // At the default multiplier of 1.0, the client twin's m_21233_ is 120. Because the twin is
        // read, the value must also have reached the client level.
        assertEquals(120F, ((LGGEntity) game.twin(GolemSteps.spawn(game, 3, 0))).m_21233_());
        LGGEntityConfig.LGG_GLOBAL_HEALTH.set(2.0); // as reloading the edited file does
        try {
            LGGEntity golem = (LGGEntity) game.twin(GolemSteps.spawn(game, 6, 0));
            // At 2.0, both values double from 120 to 240. This holds only for a golem spawned
            // after the change.
            assertEquals(240F, golem.m_21233_());
            assertEquals(240F, golem.m_21223_());
        } finally {
            // The config value is static, so it is reset even when an assertion fails. Otherwise
            // 2.0 would carry into every later test.
            LGGEntityConfig.LGG_GLOBAL_HEALTH.set(1.0);
        }
    }
}
