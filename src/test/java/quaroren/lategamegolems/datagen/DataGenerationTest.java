/*
 * Runs the data generator into a temporary directory and compares its output both with spot checks
 * and with the committed resources, then checks that the running game reads that data back. read
 * turns a list of files into a sorted map from forward-slash relative path to text, so two trees
 * are equal only if they hold the same paths with the same contents.
 */
package quaroren.lategamegolems.datagen;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import host.IntegratedGame;
import host.Launcher;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import quaroren.lategamegolems.TestGame;
import quaroren.lategamegolems.setup.LGGItemTags;
import quaroren.lategamegolems.setup.Registration;
import quaroren.lategamegolems.setup.registers.item.MeleeWeapons;

/** The data run writes every kind of file, the same as the committed output, and the game reads that output. */
class DataGenerationTest {
    @Test
    void dataRunWritesEveryKindAsCommitted(@TempDir Path out) throws Exception {
        // Launcher.data returns the paths it wrote; they are keyed relative to out so they compare
        // with the committed tree.
        Map<String, String> files = read(out, Launcher.data(out));
        assertTrue(files.get("data/lategamegolems/recipes/ai_chip_guard.json").contains("\"result\""));
        assertTrue(files.get("data/lategamegolems/tags/items/weapon.json").contains("\"lategamegolems:sword_iron\""));
        assertTrue(files.get("assets/lategamegolems/lang/en_us.json").contains("\"itemGroup.late_game_golems\""));
        assertTrue(files.get("assets/lategamegolems/blockstates/upgrade_painter.json").contains("lategamegolems:block/upgrade_painter"));
        JsonObject sounds = JsonParser.parseString(files.get("assets/lategamegolems/sounds.json")).getAsJsonObject();
        // Every sound registered under the mod namespace must have an entry in sounds.json, so a
        // new sound without generated data fails here.
        BuiltInRegistries.SOUND_EVENT.keys().stream().filter(id -> id.m_135827_().equals("lategamegolems"))
                .forEach(id -> assertTrue(sounds.has(id.m_135815_()), id.toString()));
        assertTrue(files.get("data/lategamegolems/advancements/iron_weapons.json").contains("\"criteria\""));
        assertTrue(files.get("data/lategamegolems/damage_type/bullet.json").contains("\"message_id\": \"bullet\""));
        assertTrue(files.get("data/minecraft/loot_tables/chests/simple_dungeon.json").contains("\"name\": \"lategamegolems:"));
        Path committed = Path.of("src/generated/resources");
        try (Stream<Path> all = Files.walk(committed)) {
            // The whole map is compared, so an extra, missing or changed file in either tree fails
            // the test.
            assertEquals(files, read(committed, all.filter(Files::isRegularFile).toList()), "src/generated/resources is stale: rerun the data command");
        }
    }

    @Test
    void gameReadsTheGeneratedData() throws Exception {
        IntegratedGame game = TestGame.get();
        ItemStack sword = new ItemStack(MeleeWeapons.SWORD_IRON.get());
        // The tag check passes only if the generated item tag was loaded into the game.
        assertTrue(sword.m_204117_(LGGItemTags.MELEE_WEAPON));
        assertEquals("Iron Sword", sword.m_41651_(game.player, TooltipFlag.f_256752_).get(0).getString());
        // The flame damage type, looked up through the player's damage sources, must carry the
        // generated message ID.
        assertEquals("flame", game.serverPlayer.m_269291_().m_269079_(Registration.FLAME_DAMAGE).m_19385_());
    }

    private static Map<String, String> read(Path root, List<Path> paths) throws Exception {
        Map<String, String> out = new TreeMap<>();
        // Backslashes become forward slashes so that keys match on every platform and the two maps
        // can be compared directly.
        for (Path p : paths) out.put(root.relativize(p).toString().replace('\\', '/'), Files.readString(p));
        return out;
    }
}
