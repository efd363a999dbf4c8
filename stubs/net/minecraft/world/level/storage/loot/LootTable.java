// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.world.level.storage.loot;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

/**
 * A loot table, rolled straight from its JSON: pools (rolls, bonus_rolls, conditions, entries), entries of type
 * item, tag, loot_table, empty and alternatives, with weight and quality; conditions random_chance,
 * random_chance_with_looting, killed_by_player, inverted, any_of, all_of; functions set_count and
 * looting_enchant (no looting here). Anything else is refused.
 */
public class LootTable {
    public static final LootTable EMPTY = new LootTable(new JsonObject());

    private final JsonObject json;

    public LootTable(JsonObject json) { this.json = json; }

    /** getRandomItems: with seed 0 the level's random is used. */
    public void m_287276_(LootParams params, long seed, Consumer<ItemStack> out) {
        RandomSource random = seed == 0L ? params.getLevel().random : RandomSource.create(seed);
        roll(json, params, random, out, 0);
    }

    public List<ItemStack> getRandomItems(LootParams params) {
        List<ItemStack> out = new ArrayList<>();
        m_287276_(params, 0L, out::add);
        return out;
    }

    private static void roll(JsonObject table, LootParams p, RandomSource r, Consumer<ItemStack> out, int depth) {
        if (depth > 16 || !table.has("pools")) return;
        for (JsonElement pe : table.getAsJsonArray("pools")) {
            JsonObject pool = pe.getAsJsonObject();
            if (!conditions(pool, p, r)) continue;
            int rolls = intOf(pool.get("rolls"), r); // bonus_rolls scale with luck, which is 0 here
            for (int i = 0; i < rolls; i++) pick(pool.getAsJsonArray("entries"), p, r, out, depth);
        }
    }

    private static void pick(JsonArray entries, LootParams p, RandomSource r, Consumer<ItemStack> out, int depth) {
        List<JsonObject> ok = new ArrayList<>();
        int total = 0;
        for (JsonElement ee : entries) {
            JsonObject e = resolve(ee.getAsJsonObject(), p, r);
            if (e == null) continue;
            ok.add(e);
            total += weight(e);
        }
        if (total <= 0) return;
        int n = r.m_188503_(total);
        for (JsonObject e : ok) {
            n -= weight(e);
            if (n < 0) {
                generate(e, p, r, out, depth);
                return;
            }
        }
    }

    /** The entry to use when its conditions pass (for alternatives: its first passing child), or null. */
    private static JsonObject resolve(JsonObject e, LootParams p, RandomSource r) {
        if (!conditions(e, p, r)) return null;
        if (!type(e).equals("minecraft:alternatives")) return e;
        for (JsonElement c : e.getAsJsonArray("children")) {
            JsonObject got = resolve(c.getAsJsonObject(), p, r);
            if (got != null) return got;
        }
        return null;
    }

    private static int weight(JsonObject e) {
        return Math.max(0, e.has("weight") ? e.get("weight").getAsInt() : 1);
    }

    private static void generate(JsonObject e, LootParams p, RandomSource r, Consumer<ItemStack> out, int depth) {
        String name = e.has("name") ? e.get("name").getAsString() : "";
        switch (type(e)) {
            case "minecraft:empty" -> { }
            case "minecraft:loot_table" -> roll(p.getLevel().m_7654_().m_278653_().m_278676_(new ResourceLocation(name)).json, p, r, out, depth + 1);
            case "minecraft:item" -> emit(BuiltInRegistries.f_257033_.get(new ResourceLocation(name)), e, p, r, out);
            case "minecraft:tag" -> {
                List<Item> items = new ArrayList<>();
                for (ResourceLocation id : TagKey.m_203882_(Registries.f_256913_, new ResourceLocation(name)).values()) {
                    Item item = BuiltInRegistries.f_257033_.get(id);
                    if (item != null) items.add(item);
                }
                // With expand set, Minecraft makes one candidate per tag item, and each gets the
                // entry's full weight, so a three-item tag weighs three times as much in the pool;
                // this stub draws the entry once by its weight and then one item uniformly.
                if (e.has("expand") && e.get("expand").getAsBoolean()) {
                    if (!items.isEmpty()) emit(items.get(r.m_188503_(items.size())), e, p, r, out);
                } else {
                    for (Item item : items) emit(item, e, p, r, out);
                }
            }
            default -> throw new IllegalStateException("Loot entry type not supported here: " + type(e));
        }
    }

    private static void emit(Item item, JsonObject e, LootParams p, RandomSource r, Consumer<ItemStack> out) {
        if (item == null) return;
        int count = 1;
        if (e.has("functions")) {
            for (JsonElement fe : e.getAsJsonArray("functions")) {
                JsonObject f = fe.getAsJsonObject();
                if (!conditions(f, p, r)) continue;
                switch (f.get("function").getAsString()) {
                    case "minecraft:set_count" -> {
                        int c = intOf(f.get("count"), r);
                        count = f.has("add") && f.get("add").getAsBoolean() ? count + c : c;
                    }
                    // Minecraft adds to the count by the killer's looting level when the killer is
                    // a living entity; this stub always leaves the count unchanged.
                    case "minecraft:looting_enchant" -> { }
                    default -> throw new IllegalStateException("Loot function not supported here: " + f.get("function"));
                }
            }
        }
        // Minecraft splits a stack larger than the item's max stack size before passing it on;
        // this stub passes a single stack holding the full count.
        if (count > 0) out.accept(new ItemStack(item, count));
    }

    private static boolean conditions(JsonObject o, LootParams p, RandomSource r) {
        if (!o.has("conditions")) return true;
        for (JsonElement c : o.getAsJsonArray("conditions")) if (!test(c.getAsJsonObject(), p, r)) return false;
        return true;
    }

    private static boolean test(JsonObject c, LootParams p, RandomSource r) {
        return switch (c.get("condition").getAsString()) {
            // Minecraft's random_chance_with_looting adds looting_multiplier times the killer's
            // looting level to the chance; this stub reads only chance.
            case "minecraft:random_chance", "minecraft:random_chance_with_looting" -> r.m_188501_() < c.get("chance").getAsFloat();
            case "minecraft:killed_by_player" -> p.hasParam(LootContextParams.f_81456_);
            case "minecraft:inverted" -> !test(c.getAsJsonObject("term"), p, r);
            case "minecraft:any_of", "minecraft:alternative" -> {
                for (JsonElement t : c.getAsJsonArray("terms")) if (test(t.getAsJsonObject(), p, r)) yield true;
                yield false;
            }
            case "minecraft:all_of" -> {
                for (JsonElement t : c.getAsJsonArray("terms")) if (!test(t.getAsJsonObject(), p, r)) yield false;
                yield true;
            }
            default -> throw new IllegalStateException("Loot condition not supported here: " + c.get("condition"));
        };
    }

    private static String type(JsonObject e) {
        String t = e.has("type") ? e.get("type").getAsString() : "minecraft:item";
        return t.contains(":") ? t : "minecraft:" + t;
    }

    private static float floatOf(JsonElement n, RandomSource r) {
        if (n == null) return 0;
        if (n.isJsonPrimitive()) return n.getAsFloat();
        JsonObject o = n.getAsJsonObject();
        String t = o.has("type") ? o.get("type").getAsString() : "minecraft:uniform";
        return switch (t) {
            case "minecraft:constant" -> o.get("value").getAsFloat();
            case "minecraft:uniform" -> floatOf(o.get("min"), r) + r.m_188501_() * (floatOf(o.get("max"), r) - floatOf(o.get("min"), r));
            case "minecraft:binomial" -> {
                int n2 = intOf(o.get("n"), r), k = 0;
                float prob = floatOf(o.get("p"), r);
                for (int i = 0; i < n2; i++) if (r.m_188501_() < prob) k++;
                yield k;
            }
            default -> throw new IllegalStateException("Loot number provider not supported here: " + t);
        };
    }

    private static int intOf(JsonElement n, RandomSource r) {
        if (n != null && n.isJsonObject() && (!n.getAsJsonObject().has("type") || n.getAsJsonObject().get("type").getAsString().equals("minecraft:uniform"))) {
            int min = (int) Math.floor(floatOf(n.getAsJsonObject().get("min"), r)), max = (int) Math.floor(floatOf(n.getAsJsonObject().get("max"), r));
            return max <= min ? min : min + r.m_188503_(max - min + 1);
        }
        return Math.round(floatOf(n, r));
    }

    public static Builder lootTable() { return new Builder(); }

    /** A table as the data generators build it; serializeToJson writes the file content. */
    public static class Builder {
        private final List<LootPool.Builder> pools = new ArrayList<>();
        private LootContextParamSet paramSet;

        public Builder m_79161_(LootPool.Builder pool) { pools.add(pool); return this; } // withPool

        public Builder setParamSet(LootContextParamSet set) { paramSet = set; return this; }

        public JsonObject serializeToJson() {
            JsonObject o = new JsonObject();
            if (paramSet != null) o.addProperty("type", "minecraft:" + paramSet.getName());
            JsonArray a = new JsonArray();
            for (LootPool.Builder p : pools) a.add(p.toJson());
            if (!pools.isEmpty()) o.add("pools", a);
            return o;
        }
    }
}
