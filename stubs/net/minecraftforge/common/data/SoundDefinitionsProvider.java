// Stand-in of Forge for running the mod here, not the real one.
package net.minecraftforge.common.data;

import com.google.gson.JsonObject;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.function.Supplier;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

/** Writes assets/<modid>/sounds.json. Sound files are not checked: this setup has none. */
public abstract class SoundDefinitionsProvider implements DataProvider {
    private final PackOutput output;
    private final String modId;
    private final Map<String, SoundDefinition> sounds = new LinkedHashMap<>();

    protected SoundDefinitionsProvider(PackOutput output, String modId, ExistingFileHelper helper) {
        this.output = output;
        this.modId = modId;
    }

    public abstract void registerSounds();

    @Override
    public CompletableFuture<?> run(CachedOutput cache) {
        sounds.clear();
        registerSounds();
        if (sounds.isEmpty()) return CompletableFuture.completedFuture(null);
        JsonObject json = new JsonObject();
        sounds.forEach((name, definition) -> json.add(name, definition.toJson()));
        return DataProvider.saveStable(cache, json, output.getOutputFolder(PackOutput.Target.RESOURCE_PACK)
                .resolve(modId).resolve("sounds.json"));
    }

    @Override
    public String m_6055_() { // getName
        return "Sound Definitions";
    }

    protected static SoundDefinition definition() {
        return new SoundDefinition();
    }

    /**
     * Only a file given by ResourceLocation can be built here. Forge also takes a string name, and
     * a type that makes the entry point to another sound event.
     */
    protected static SoundDefinition.Sound sound(ResourceLocation name) {
        return new SoundDefinition.Sound(name);
    }

    protected void add(Supplier<SoundEvent> soundEvent, SoundDefinition definition) {
        add(soundEvent.get().m_11660_(), definition);
    }

    protected void add(ResourceLocation soundEvent, SoundDefinition definition) {
        if (!soundEvent.m_135827_().equals(modId))
            throw new IllegalArgumentException("Sound " + soundEvent + " is not in namespace " + modId);
        if (sounds.put(soundEvent.m_135815_(), definition) != null)
            throw new IllegalStateException("Sound event " + soundEvent + " already has a definition");
    }
}
