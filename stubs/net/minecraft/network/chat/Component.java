// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.network.chat;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.List;
import net.minecraft.util.FormattedCharSequence;

public interface Component {
    static MutableComponent m_237113_(String text) { return new MutableComponent(text, null, null); } // literal

    static MutableComponent m_237115_(String key) { return new MutableComponent(null, key, new Object[0]); } // translatable

    static MutableComponent m_237110_(String key, Object... args) { return new MutableComponent(null, key, args); } // translatable with args

    static MutableComponent m_237119_() { return m_237113_(""); } // empty

    /** The plain text, translations resolved, siblings appended. */
    String getString();

    Style style();

    List<Component> siblings();

    default FormattedCharSequence m_7532_() { // getVisualOrderText
        // Only the plain text is kept here, with no styles; Minecraft's visual order text carries
        // each character's style.
        String s = getString();
        return () -> s;
    }

    /** Text as JSON ({"text"} or {"translate","with"}, colour and formats, "extra" siblings), as names are stored in NBT. */
    final class Serializer {
        private Serializer() {}

        public static String toJson(Component c) { return toJsonTree(c).toString(); }

        public static JsonElement toJsonTree(Component c) {
            JsonObject o = new JsonObject();
            if (!(c instanceof MutableComponent m)) {
                o.addProperty("text", c.getString());
                return o;
            }
            if (m.translationKey() == null) o.addProperty("text", m.ownText());
            else {
                o.addProperty("translate", m.translationKey());
                if (m.translationArgs().length > 0) {
                    JsonArray with = new JsonArray();
                    for (Object a : m.translationArgs()) with.add(a instanceof Component ac ? toJsonTree(ac) : new com.google.gson.JsonPrimitive(String.valueOf(a)));
                    o.add("with", with);
                }
            }
            Style s = c.style();
            // Colour is always written as #RRGGBB and only true formats are written; Minecraft
            // names colours from a ChatFormatting and also writes formats set to false.
            if (s.color() != null) o.addProperty("color", s.color().toString());
            if (s.bold()) o.addProperty("bold", true);
            if (s.italic()) o.addProperty("italic", true);
            if (s.underlined()) o.addProperty("underlined", true);
            if (s.strikethrough()) o.addProperty("strikethrough", true);
            if (s.obfuscated()) o.addProperty("obfuscated", true);
            if (!c.siblings().isEmpty()) {
                JsonArray extra = new JsonArray();
                for (Component x : c.siblings()) extra.add(toJsonTree(x));
                o.add("extra", extra);
            }
            return o;
        }

        /** The component written by toJson (a plain JSON string reads as literal text); null if unreadable. */
        public static MutableComponent fromJson(String json) {
            try {
                return read(JsonParser.parseString(json));
            } catch (RuntimeException e) {
                return null;
            }
        }

        private static MutableComponent read(JsonElement e) {
            if (e.isJsonPrimitive()) return m_237113_(e.getAsString());
            if (e.isJsonArray()) {
                MutableComponent c = m_237119_();
                for (JsonElement x : e.getAsJsonArray()) c.m_7220_(read(x));
                return c;
            }
            JsonObject o = e.getAsJsonObject();
            MutableComponent c;
            if (o.has("translate")) {
                Object[] args = new Object[0];
                if (o.has("with")) {
                    JsonArray with = o.getAsJsonArray("with");
                    args = new Object[with.size()];
                    for (int i = 0; i < args.length; i++) args[i] = read(with.get(i));
                }
                c = m_237110_(o.get("translate").getAsString(), args);
            } else c = m_237113_(o.has("text") ? o.get("text").getAsString() : "");
            Style s = Style.EMPTY;
            if (o.has("color")) {
                String col = o.get("color").getAsString();
                // An unknown colour name throws here, so fromJson gives null; Minecraft leaves the
                // colour unset.
                s = col.startsWith("#") ? s.withColor(TextColor.fromRgb(Integer.parseInt(col.substring(1), 16)))
                        : s.withColor(net.minecraft.ChatFormatting.valueOf(col.toUpperCase(java.util.Locale.ROOT)));
            }
            if (o.has("bold")) s = s.withBold(o.get("bold").getAsBoolean());
            if (o.has("italic")) s = s.m_131155_(o.get("italic").getAsBoolean());
            if (o.has("underlined")) s = s.withUnderlined(o.get("underlined").getAsBoolean());
            if (o.has("strikethrough") && o.get("strikethrough").getAsBoolean()) s = s.applyFormat(net.minecraft.ChatFormatting.STRIKETHROUGH);
            if (o.has("obfuscated") && o.get("obfuscated").getAsBoolean()) s = s.applyFormat(net.minecraft.ChatFormatting.OBFUSCATED);
            c.setStyle(s);
            if (o.has("extra")) for (JsonElement x : o.getAsJsonArray("extra")) c.m_7220_(read(x));
            return c;
        }
    }
}
