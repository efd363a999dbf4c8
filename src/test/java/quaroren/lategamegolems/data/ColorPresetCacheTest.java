/*
 * Checks that getting the preset cache writes a file with the default presets when none exists,
 * and that adding and removing a preset changes both the cache and the file.
 */
package quaroren.lategamegolems.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

import net.minecraftforge.fml.loading.FMLPaths;
import quaroren.lategamegolems.data.utility.ColorPreset;
import quaroren.lategamegolems.data.utility.ColorSet;

class ColorPresetCacheTest {

    @Test
    void defaultsAreWrittenAndPresetsAreAddedAndRemovedInTheFile() throws Exception {
        Path file = FMLPaths.GAMEDIR.get().resolve("lategamegolems/color_presets.json");
        // With the file deleted first, its presence afterwards shows that getInstance wrote it and
        // did not find an old copy.
        Files.deleteIfExists(file);

        ColorPresetCache cache = ColorPresetCache.getInstance();
        assertTrue(Files.exists(file));
        assertEquals(7, cache.getAllPresets().size());
        assertTrue(Files.readString(file).contains("Black Templar"));

        ColorSet set = new ColorSet(1, 2, 3, 4, 5);
        // The same colour set is passed three times because only the name and the returned ID are
        // checked.
        ColorPreset added = cache.addPreset("Test Blue", set, set, set);
        assertEquals(13, added.internalID());
        assertEquals(8, cache.getAllPresets().size());
        assertTrue(Files.readString(file).contains("Test Blue"));

        cache.removePreset(added.internalID());
        // The file is read again after removal, so the name must be gone from disk as well as from
        // memory.
        assertFalse(Files.readString(file).contains("Test Blue"));
        assertEquals(7, cache.getAllPresets().size());
    }
}
