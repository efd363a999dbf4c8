// Stand-in of GeckoLib for running the mod here, not the real one.
package software.bernie.geckolib.cache;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.TreeMap;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.core.animation.Animation;
import software.bernie.geckolib.core.keyframe.event.data.CustomInstructionKeyframeData;

/** Baked models and animations, read once per location through the client's resource manager. */
public final class GeckoLibCache {
    /**
     * Each location is read on its first request and the result is kept, a missing file as an
     * empty Optional, with nothing ever cleared or reloaded; GeckoLib instead fills its model and
     * animation maps from the resources on each resource reload.
     */
    private static final Map<ResourceLocation, Optional<BakedGeoModel>> MODELS = new HashMap<>();
    private static final Map<ResourceLocation, Optional<Map<String, Animation>>> ANIMATIONS = new HashMap<>();

    private GeckoLibCache() {
    }

    /** The baked model at that location, or null when there is no such file. */
    public static synchronized BakedGeoModel bakedModel(ResourceLocation location) {
        return MODELS.computeIfAbsent(location, l -> Optional.ofNullable(read(l)).map(GeckoLibCache::bakeModel)).orElse(null);
    }

    /** The animations (by name) of the animation file at that location, or null when there is no such file. */
    public static synchronized Map<String, Animation> animations(ResourceLocation location) {
        return ANIMATIONS.computeIfAbsent(location, l -> Optional.ofNullable(read(l)).map(GeckoLibCache::bakeAnimations)).orElse(null);
    }

    private static JsonObject read(ResourceLocation location) {
        Optional<Resource> resource = Minecraft.m_91087_().m_91098_().m_213713_(location);
        if (resource.isEmpty()) {
            return null;
        }
        try (InputStreamReader reader = new InputStreamReader(resource.get().m_215507_(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("Unable to read GeckoLib file " + location, e);
        }
    }

    /**
     * Only bone names, parents, pivots and rest rotations are baked; the cubes of each bone, which
     * GeckoLib bakes for rendering, are skipped here.
     */
    private static BakedGeoModel bakeModel(JsonObject json) {
        JsonArray bones = findBones(json);
        Map<String, JsonObject> byName = new LinkedHashMap<>();
        if (bones != null) {
            for (JsonElement element : bones) {
                JsonObject bone = element.getAsJsonObject();
                byName.put(bone.get("name").getAsString(), bone);
            }
        }
        Map<String, GeoBone> baked = new HashMap<>();
        List<GeoBone> topLevel = new ArrayList<>();
        for (String name : byName.keySet()) {
            GeoBone bone = bakeBone(name, byName, baked);
            if (bone.getParent() == null) {
                topLevel.add(bone);
            }
        }
        return new BakedGeoModel(topLevel);
    }

    /** The "bones" array of the first geometry (format 1.12 "minecraft:geometry" or the older "geometry.x" keys). */
    private static JsonArray findBones(JsonObject json) {
        for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
            JsonElement value = entry.getValue();
            if (value.isJsonArray() && entry.getKey().startsWith("minecraft:geometry")) {
                for (JsonElement geometry : value.getAsJsonArray()) {
                    if (geometry.getAsJsonObject().has("bones")) {
                        return geometry.getAsJsonObject().getAsJsonArray("bones");
                    }
                }
            } else if (value.isJsonObject() && value.getAsJsonObject().has("bones")) {
                return value.getAsJsonObject().getAsJsonArray("bones");
            }
        }
        return null;
    }

    private static GeoBone bakeBone(String name, Map<String, JsonObject> byName, Map<String, GeoBone> baked) {
        GeoBone done = baked.get(name);
        if (done != null) {
            return done;
        }
        JsonObject json = byName.get(name);
        String parentName = json.has("parent") ? json.get("parent").getAsString() : null;
        GeoBone parent = parentName != null && byName.containsKey(parentName) ? bakeBone(parentName, byName, baked) : null;
        GeoBone bone = new GeoBone(parent, name);
        float[] pivot = vector(json.get("pivot"), 0);
        bone.setPivotX(-pivot[0]);
        bone.setPivotY(pivot[1]);
        bone.setPivotZ(pivot[2]);
        float[] rotation = convert(vector(json.get("rotation"), 0), 1);
        bone.updateRotation(rotation[0], rotation[1], rotation[2]);
        bone.saveInitialSnapshot();
        if (parent != null) {
            parent.getChildBones().add(bone);
        }
        baked.put(name, bone);
        return bone;
    }

    private static Map<String, Animation> bakeAnimations(JsonObject json) {
        Map<String, Animation> result = new HashMap<>();
        JsonObject animations = json.has("animations") ? json.getAsJsonObject("animations") : new JsonObject();
        for (Map.Entry<String, JsonElement> entry : animations.entrySet()) {
            result.put(entry.getKey(), bakeAnimation(entry.getKey(), entry.getValue().getAsJsonObject()));
        }
        return result;
    }

    private static Animation bakeAnimation(String name, JsonObject json) {
        Map<String, Animation.BoneAnimation> bones = new HashMap<>();
        double lastTick = 0;
        if (json.has("bones")) {
            for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject("bones").entrySet()) {
                JsonObject channels = entry.getValue().getAsJsonObject();
                Animation.Keyframes rotation = keyframes(channels.get("rotation"), 1);
                Animation.Keyframes position = keyframes(channels.get("position"), 2);
                Animation.Keyframes scale = keyframes(channels.get("scale"), 0);
                for (Animation.Keyframes k : new Animation.Keyframes[]{rotation, position, scale}) {
                    if (k != null) {
                        lastTick = Math.max(lastTick, k.lastTick());
                    }
                }
                bones.put(entry.getKey(), new Animation.BoneAnimation(entry.getKey(), rotation, position, scale));
            }
        }
        List<CustomInstructionKeyframeData> instructions = new ArrayList<>();
        if (json.has("timeline")) {
            for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject("timeline").entrySet()) {
                double tick = Double.parseDouble(entry.getKey()) * 20;
                JsonElement value = entry.getValue();
                StringBuilder text = new StringBuilder();
                if (value.isJsonArray()) {
                    value.getAsJsonArray().forEach(e -> text.append(e.getAsString()));
                } else {
                    text.append(value.getAsString());
                }
                instructions.add(new CustomInstructionKeyframeData(tick, text.toString()));
                lastTick = Math.max(lastTick, tick);
            }
        }
        double length = json.has("animation_length") ? json.get("animation_length").getAsDouble() * 20 : lastTick;
        Object loop = null;
        if (json.has("loop")) {
            JsonElement l = json.get("loop");
            loop = l.getAsJsonPrimitive().isBoolean() ? (Object) l.getAsBoolean() : l.getAsString();
        }
        return new Animation(name, length, Animation.LoopType.fromJson(loop), bones, instructions);
    }

    /**
     * A channel's keyframes: a constant ([x,y,z] or a number) or {"seconds": value}, value being [x,y,z],
     * {"vector": [...]} or {"pre": ..., "post": [...]}. axes: 1 rotation (degrees to radians, x and y
     * negated), 2 position, 0 scale. Non-numeric (Molang) entries count as rest (0, scale 1).
     */
    private static Animation.Keyframes keyframes(JsonElement json, int axes) {
        if (json == null) {
            return null;
        }
        TreeMap<Double, float[]> frames = new TreeMap<>();
        if (json.isJsonObject() && !json.getAsJsonObject().has("vector")) {
            for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject().entrySet()) {
                JsonElement value = entry.getValue();
                if (value.isJsonObject()) {
                    JsonObject o = value.getAsJsonObject();
                    value = o.has("vector") ? o.get("vector") : o.has("post") ? o.get("post") : o.get("pre");
                }
                frames.put(Double.parseDouble(entry.getKey()) * 20, convert(vector(value, axes == 0 ? 1 : 0), axes));
            }
        } else {
            JsonElement value = json.isJsonObject() ? json.getAsJsonObject().get("vector") : json;
            frames.put(0d, convert(vector(value, axes == 0 ? 1 : 0), axes));
        }
        if (frames.isEmpty()) {
            return null;
        }
        double[] ticks = new double[frames.size()];
        float[][] values = new float[frames.size()][];
        int i = 0;
        for (Map.Entry<Double, float[]> frame : frames.entrySet()) {
            ticks[i] = frame.getKey();
            values[i++] = frame.getValue();
        }
        return new Animation.Keyframes(ticks, values);
    }

    private static float[] convert(float[] v, int axes) {
        if (axes == 1) {
            return new float[]{(float) Math.toRadians(-v[0]), (float) Math.toRadians(-v[1]), (float) Math.toRadians(v[2])};
        }
        return v;
    }

    private static float[] vector(JsonElement json, float fallback) {
        if (json == null || json.isJsonNull()) {
            return new float[]{fallback, fallback, fallback};
        }
        if (json.isJsonArray()) {
            JsonArray array = json.getAsJsonArray();
            float[] v = new float[3];
            for (int i = 0; i < 3; i++) {
                v[i] = i < array.size() ? number(array.get(i), fallback) : fallback;
            }
            return v;
        }
        float n = number(json, fallback);
        return new float[]{n, n, n};
    }

    /**
     * A Molang expression string fails to parse and gives the fallback, so a channel driven by an
     * expression stays at rest here, whereas GeckoLib evaluates the expression each frame.
     */
    private static float number(JsonElement json, float fallback) {
        try {
            return Float.parseFloat(json.getAsString().trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }
}
