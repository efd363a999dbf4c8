/*
 * Keeps one in-memory table of colour presets keyed by integer ID and mirrors it to a JSON file
 * under the game directory. The first getInstance call builds the instance, and its constructor
 * loads the file or, if the file is absent, parses the built-in defaults and writes them out. Each
 * addPreset, and each removePreset that finds its ID, rewrites the whole file through save. New
 * IDs come from nextID, which load sets to one past the largest stored key.
 */
package quaroren.lategamegolems.data;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import quaroren.lategamegolems.data.utility.ColorPreset;
import quaroren.lategamegolems.data.utility.ColorSet;

import net.minecraftforge.fml.loading.FMLPaths;

public class ColorPresetCache {
    //Important file paths
    private static final Path MOD_FOLDER = getOrCreateGameRelativePath(Path.of("lategamegolems"));
    private static final Path FILE_PATH = MOD_FOLDER.resolve("color_presets.json");

    //Default json in case the file doesn't exist
    private final String DEFAULT_JSON = """
    {"3":{"name":"Black Templar","internalID":3,"main":{"color":-16777216,"color2":-9934744,"trim":-16777216,"detail":-7237231,"accessory":-1},"head":{"color":-15263977,"color2":-14671840,"trim":-12829636,"detail":-8421505,"accessory":-1},"shoulders":{"color":-16777216,"color2":-1,"trim":-16777216,"detail":-7171438,"accessory":-16777216}},"5":{"name":"White Templar","internalID":5,"main":{"color":-1,"color2":-13487566,"trim":-10197916,"detail":-8355712,"accessory":-16777216},"head":{"color":-1,"color2":-1,"trim":-5592406,"detail":-8355712,"accessory":-16777216},"shoulders":{"color":-16777216,"color2":-16777216,"trim":-1,"detail":-8355712,"accessory":-1}},"8":{"name":"Gray Knight","internalID":8,"main":{"color":-3616036,"color2":-2958106,"trim":-5536755,"detail":-6910846,"accessory":-4975606},"head":{"color":-3616036,"color2":-3616036,"trim":-1640961,"detail":-3616036,"accessory":-4975606},"shoulders":{"color":-3616036,"color2":-3616036,"trim":-1640961,"detail":-3616036,"accessory":-4975606}},"9":{"name":"Marine","internalID":9,"main":{"color":-12555578,"color2":-12555578,"trim":-1652666,"detail":-6910846,"accessory":-4975606},"head":{"color":-12555578,"color2":-12555578,"trim":-1652666,"detail":-3616036,"accessory":-1652666},"shoulders":{"color":-12555578,"color2":-12555578,"trim":-1652666,"detail":-3616036,"accessory":-3618616}},"10":{"name":"Military","internalID":10,"main":{"color":-10652337,"color2":-9086910,"trim":-16759007,"detail":-9086910,"accessory":-2769111},"head":{"color":-10652337,"color2":-11049419,"trim":-16759007,"detail":-3618616,"accessory":-3945006},"shoulders":{"color":-10652337,"color2":-10652337,"trim":-16759007,"detail":-3618616,"accessory":-3945006}},"11":{"name":"Fire Warrior","internalID":11,"main":{"color":-18594,"color2":-18594,"trim":-1,"detail":-11526626,"accessory":-18594},"head":{"color":-18594,"color2":-1,"trim":-18594,"detail":-11526626,"accessory":-18594},"shoulders":{"color":-18594,"color2":-18594,"trim":-18594,"detail":-11526626,"accessory":-1}},"12":{"name":"Tomb Guardian","internalID":12,"main":{"color":-10789013,"color2":-10789013,"trim":-13847552,"detail":-8157327,"accessory":-10789013},"head":{"color":-10789013,"color2":-10789013,"trim":-8157327,"detail":-8157327,"accessory":-10789013},"shoulders":{"color":-10789013,"color2":-10789013,"trim":-8157327,"detail":-8157327,"accessory":-10789013}}}
    """;
    /**
     * Filled lazily by getInstance, so the file is first read on that call.
     */
    private static ColorPresetCache INSTANCE;

    private final Map<Integer, ColorPreset> presets = new HashMap<>();
    /**
     * Stays at 1 only if load adds no entries; otherwise load replaces it with the largest key
     * plus one.
     */
    private int nextID = 1;
    private final Gson gson = new Gson();

    private ColorPresetCache() {
        load();
    }

    //Singleton logic
    public static ColorPresetCache getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new ColorPresetCache();
        }
        return INSTANCE;
    }

    //Adds a preset, sets the id and returns a reference to the newly added preset
    public ColorPreset addPreset(String name , ColorSet main, ColorSet head, ColorSet shoulders){
        // The post-increment hands out the current value and then advances it. After the defaults
        // load (keys 3 to 12), nextID is 13, so the first added preset gets 13 and the counter
        // moves to 14.
        int id = nextID++;
        ColorPreset preset = new ColorPreset(name, id, main, head, shoulders);
        this.presets.put(id , preset);
        save();
        return preset;
    }

    //Returns a collection of all available presets
    public Collection<ColorPreset> getAllPresets(){
        // Returns the map's live values view, so later adds and removes show through it.
        return this.presets.values();
    }

    //Returns a preset by its id, or empty if not there
    public Optional<ColorPreset> getPresetByID(int id){
        // getOrDefault with null acts like get here, so an unknown ID gives an empty Optional.
        return Optional.ofNullable(this.presets.getOrDefault(id , null));
    }

    //Removes a preset if its present
    public void removePreset(int id){
        // Saves only when a preset was actually removed, so an unknown ID leaves the file
        // untouched.
        if(this.presets.remove(id) != null){
            save();
        }
    }


    private void load() {
        try {
            //See if the load file exists, if not - load from the default json
            if (Files.exists(FILE_PATH)) {
                String json = Files.readString(FILE_PATH);
                // The TypeToken lets Gson build a Map with Integer keys, converting the JSON
                // object's string keys. Gson returns null for empty content, which the next check
                // skips.
                Map<Integer, ColorPreset> loaded = gson.fromJson(json, new TypeToken<Map<Integer, ColorPreset>>(){}.getType());

                if (loaded != null) {
                    presets.putAll(loaded);
                    // Uses orElse(0) so an empty map gives nextID 1. Because this takes the
                    // highest remaining key, the ID of a removed top preset is handed out again
                    // after a restart.
                    nextID = presets.keySet().stream().max(Integer::compareTo).orElse(0) + 1;
                }
            } else {
                Map<Integer, ColorPreset> defaults = gson.fromJson(DEFAULT_JSON, new TypeToken<Map<Integer, ColorPreset>>(){}.getType());

                if (defaults != null) {
                    presets.clear();
                    presets.putAll(defaults);
                    nextID = presets.keySet().stream().max(Integer::compareTo).orElse(0) + 1;
                    // Writes the defaults to disk so the next start reads the file instead.
                    save();
                }
            }
        } catch (IOException e) {
            // Errors are only printed, so the cache keeps whatever was loaded before the failure.
            e.printStackTrace();
        }
    }

    /**
     * Serialises the entire map and overwrites the file with it.
     */
    private void save() {
        try {
            //Create the file and its folder if it doesnt exist
            Files.createDirectories(FILE_PATH.getParent());
            //Write the current config to the file
            Files.writeString(FILE_PATH, gson.toJson(presets));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    //Resolves a path inside the game folder and creates its directories
    private static Path getOrCreateGameRelativePath(Path path)
    {
        // Relative to Forge's game directory, not the process working directory.
        Path gameFolderPath = FMLPaths.GAMEDIR.get().resolve(path);
        if (!Files.isDirectory(gameFolderPath))
        {
            try
            {
                Files.createDirectories(gameFolderPath);
            }
            catch (IOException e)
            {
                // Wrapped as unchecked because this runs inside a static field initialiser, which
                // cannot throw checked exceptions.
                throw new RuntimeException(e);
            }
        }
        return gameFolderPath;
    }
}
