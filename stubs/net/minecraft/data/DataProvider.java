// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.data;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import java.io.StringWriter;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

public interface DataProvider {
    /** "type" and "parent" lead, every other key follows in name order. */
    Comparator<String> KEY_ORDER = Comparator.comparingInt((String k) -> k.equals("type") ? 0 : k.equals("parent") ? 1 : 2)
            .thenComparing(Comparator.naturalOrder());

    CompletableFuture<?> run(CachedOutput output);

    String m_6055_(); // getName

    /** Writes pretty JSON with the stable key order. */
    static CompletableFuture<?> saveStable(CachedOutput output, JsonElement json, Path path) {
        // Runnable::run writes on the calling thread, so the returned future is already complete;
        // the real saveStable runs the write on a background executor.
        return CompletableFuture.runAsync(() -> {
            try {
                StringWriter text = new StringWriter();
                JsonWriter writer = new JsonWriter(text);
                writer.setIndent("  ");
                write(writer, json);
                writer.close();
                output.writeIfNeeded(path, text.toString().getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                // The real saveStable logs a failed write and still completes normally; here the
                // returned future fails instead.
                throw new UncheckedIOException("Failed to save " + path, e);
            }
        }, Runnable::run);
    }

    private static void write(JsonWriter writer, JsonElement json) throws IOException {
        if (json == null || json.isJsonNull()) {
            writer.nullValue();
        } else if (json.isJsonPrimitive()) {
            var p = json.getAsJsonPrimitive();
            if (p.isBoolean()) writer.value(p.getAsBoolean());
            else if (p.isNumber()) writer.value(p.getAsNumber());
            else writer.value(p.getAsString());
        } else if (json instanceof JsonArray array) {
            writer.beginArray();
            for (JsonElement e : array) write(writer, e);
            writer.endArray();
        } else {
            JsonObject object = (JsonObject) json;
            List<Map.Entry<String, JsonElement>> entries = new ArrayList<>(object.entrySet());
            entries.sort(Map.Entry.comparingByKey(KEY_ORDER));
            writer.beginObject();
            for (var e : entries) {
                writer.name(e.getKey());
                write(writer, e.getValue());
            }
            writer.endObject();
        }
    }
}
