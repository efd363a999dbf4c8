package quaroren.lategamegolems.setup;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

import host.IntegratedGame;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.fml.loading.FMLPaths;
import quaroren.lategamegolems.LGGEntityConfig;
import quaroren.lategamegolems.TestGame;
import quaroren.lategamegolems.entities.mob.LGGEntity;
import quaroren.lategamegolems.setup.registers.ItemRegister;

/** J2: the common config file holds the golem's keys, and its health multiplier drives a golem spawned from an egg. */
class ConfigTest {

    @Test
    void theCommonConfigHoldsTheGolemKeysAndItsHealthMultiplierDrivesNewGolems() throws Exception {
        IntegratedGame game = TestGame.get();
        String file = Files.readString(FMLPaths.CONFIGDIR.get().resolve("lategamegolems-common.toml"));
        for (String line : List.of("#Settings for Late Game Golem", "[upgraded_golem]", "entity_target_whitelist = [\"modid:mobname\", \"modid:mobname2\"]",
                "[upgraded_golem.stats]", "#Golem Health Multiplier", "health_multiplier = 1.0", "ranged_damage_multiplier = 1.0",
                "melee_damage_multiplier = 1.0", "[upgraded_golem.behavior]", "#Golems can be angry at players.", "angry_at_player = false",
                "protect_owner = false", "owner_invetnory_lock = false"))
            assertTrue(file.contains(line), "config file lacks " + line + ":\n" + file);

        assertEquals(120F, spawnFromEgg(game, 3).m_21233_());
        LGGEntityConfig.LGG_GLOBAL_HEALTH.set(2.0); // as reloading the edited file does
        try {
            LGGEntity golem = spawnFromEgg(game, 6);
            assertEquals(240F, golem.m_21233_());
            assertEquals(240F, golem.m_21223_());
        } finally {
            LGGEntityConfig.LGG_GLOBAL_HEALTH.set(1.0);
        }
    }

    /** The player uses a golem spawn egg on the grass; returns the new golem as the player's client sees it. */
    private static LGGEntity spawnFromEgg(IntegratedGame game, int x) {
        Set<Entity> before = Set.copyOf((java.util.Collection<Entity>) game.clientLevel.allEntities());
        game.serverPlayer.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ItemRegister.LGG_ENTITY_EGG.get()));
        game.rightClickBlock(new BlockPos(x, Level.FLOOR_TOP, 0), Direction.UP);
        game.tick(1);
        LGGEntity seen = null;
        for (Entity e : game.clientLevel.allEntities()) if (e instanceof LGGEntity g && !before.contains(e)) seen = g;
        assertTrue(seen != null, "no golem appeared");
        return seen;
    }
}
