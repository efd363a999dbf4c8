// Stand-in of Forge for running the mod here, not the real one.
package net.minecraftforge.common.data;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.minecraft.resources.ResourceLocation;

/** One sound event's entry in sounds.json: the files it picks from. */
public final class SoundDefinition {
    private final List<Sound> sounds = new ArrayList<>();

    SoundDefinition() {
    }

    public SoundDefinition with(Sound... sounds) {
        Collections.addAll(this.sounds, sounds);
        return this;
    }

    JsonObject toJson() {
        if (sounds.isEmpty()) throw new IllegalStateException("Sound definition without sounds");
        JsonArray array = new JsonArray();
        sounds.forEach(s -> array.add(s.toJson()));
        JsonObject json = new JsonObject();
        json.add("sounds", array);
        return json;
    }

    /** One file (sounds/<path>.ogg) of a definition. */
    public static final class Sound {
        private final ResourceLocation name;
        private boolean stream;

        Sound(ResourceLocation name) {
            this.name = name;
        }

        /** Played from disk while it plays instead of loaded whole. */
        public Sound stream() {
            this.stream = true;
            return this;
        }

        JsonElement toJson() {
            if (!stream) return new JsonPrimitive(name.toString());
            JsonObject json = new JsonObject();
            json.addProperty("name", name.toString());
            json.addProperty("stream", true);
            return json;
        }
    }
}
