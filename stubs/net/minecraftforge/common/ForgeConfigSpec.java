// Stand-in of Forge for running the mod here, not the real one.
package net.minecraftforge.common;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * A config layout built by a Builder: values under dotted paths, with comments. It is read from and
 * written to a TOML file: `#` comment lines, `[a.b]` tables, `key = value` lines. Missing or invalid
 * values fall back to their defaults, and the file is then rewritten.
 */
public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values = new ArrayList<>();
    private final Map<List<String>, String[]> sectionComments = new HashMap<>();
    private Path file;
    private boolean loaded;

    /** Loader-side: reads the file (writing it with defaults when it is missing or needed correcting). */
    public synchronized void load(Path path) {
        file = path;
        Map<String, Object> raw = Files.exists(path) ? Toml.parse(read(path)) : null;
        boolean rewrite = raw == null;
        for (ConfigValue<?> v : values) {
            Object found = raw == null ? null : raw.get(String.join(".", v.path));
            Object converted = found == null ? null : v.convert(found);
            if (converted == null || !v.validator.test(converted)) {
                converted = v.defaultValue;
                rewrite = true;
            }
            v.value = converted;
        }
        loaded = true;
        if (rewrite) save();
    }

    /** Writes every value to the file it was loaded from. */
    private void save() {
        try {
            Files.createDirectories(file.toAbsolutePath().getParent());
            Files.writeString(file, write(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static String read(Path path) {
        try {
            return Files.readString(path, StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Values of a table come first, then its sub-tables, in definition order. */
    private String write() {
        Map<String, Object> root = new LinkedHashMap<>();
        for (ConfigValue<?> v : values) {
            Map<String, Object> node = root;
            for (int i = 0; i < v.path.size() - 1; i++) {
                @SuppressWarnings("unchecked")
                Map<String, Object> next = (Map<String, Object>) node.computeIfAbsent(v.path.get(i), k -> new LinkedHashMap<String, Object>());
                node = next;
            }
            node.put(v.path.get(v.path.size() - 1), v);
        }
        StringBuilder sb = new StringBuilder();
        writeTable(sb, root, new ArrayList<>());
        return sb.toString();
    }

    @SuppressWarnings("unchecked")
    private void writeTable(StringBuilder sb, Map<String, Object> node, List<String> path) {
        String indent = "\t".repeat(Math.max(0, path.size() - 1)) + (path.isEmpty() ? "" : "\t");
        for (Map.Entry<String, Object> e : node.entrySet()) {
            if (!(e.getValue() instanceof ConfigValue<?> v)) continue;
            for (String c : v.comment) sb.append(indent).append('#').append(c).append('\n');
            sb.append(indent).append(Toml.key(e.getKey())).append(" = ").append(Toml.format(v.value)).append('\n');
        }
        for (Map.Entry<String, Object> e : node.entrySet()) {
            if (!(e.getValue() instanceof Map)) continue;
            List<String> sub = new ArrayList<>(path);
            sub.add(e.getKey());
            String subIndent = "\t".repeat(sub.size() - 1);
            if (sb.length() > 0) sb.append('\n');
            for (String c : sectionComments.getOrDefault(sub, new String[0])) sb.append(subIndent).append('#').append(c).append('\n');
            StringBuilder name = new StringBuilder();
            for (String s : sub) name.append(name.length() == 0 ? "" : ".").append(Toml.key(s));
            sb.append(subIndent).append('[').append(name).append("]\n");
            writeTable(sb, (Map<String, Object>) e.getValue(), sub);
        }
    }

    /** Builds a spec: push/pop move into and out of sections; comment applies to the next entry. */
    public static class Builder {
        private final ForgeConfigSpec spec = new ForgeConfigSpec();
        private final List<String> current = new ArrayList<>();
        private String[] comment = new String[0];

        public Builder comment(String... lines) {
            comment = lines;
            return this;
        }

        public Builder push(String path) {
            current.addAll(Arrays.asList(path.split("\\.")));
            if (comment.length > 0) spec.sectionComments.put(new ArrayList<>(current), comment);
            comment = new String[0];
            return this;
        }

        public Builder pop() {
            if (current.isEmpty()) throw new IllegalArgumentException("Attempted to pop 1 elements when only 0 exist");
            current.remove(current.size() - 1);
            return this;
        }

        private <T, V extends ConfigValue<T>> V add(V v, String path, T defaultValue, Predicate<Object> validator, Kind kind, String... extraComment) {
            List<String> full = new ArrayList<>(current);
            full.addAll(Arrays.asList(path.split("\\.")));
            for (ConfigValue<?> other : spec.values)
                if (other.path.equals(full)) throw new IllegalArgumentException("Config value " + full + " defined twice");
            List<String> lines = new ArrayList<>(Arrays.asList(comment));
            lines.addAll(Arrays.asList(extraComment));
            v.init(spec, full, defaultValue, validator, kind, lines.toArray(new String[0]));
            spec.values.add(v);
            comment = new String[0];
            return v;
        }

        public BooleanValue define(String path, boolean defaultValue) {
            return add(new BooleanValue(), path, defaultValue, o -> o instanceof Boolean, Kind.BOOLEAN);
        }

        public DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
            return add(new DoubleValue(), path, defaultValue, o -> o instanceof Double d && d >= min && d <= max, Kind.DOUBLE, "Range: " + min + " ~ " + max);
        }

        /** A list whose every element passes elementValidator. */
        public <T> ConfigValue<List<? extends T>> defineList(String path, List<? extends T> defaultValue, Predicate<Object> elementValidator) {
            return add(new ConfigValue<List<? extends T>>(), path, defaultValue,
                    o -> o instanceof List<?> l && l.stream().allMatch(elementValidator), Kind.LIST);
        }

        public ForgeConfigSpec build() {
            return spec;
        }
    }

    /** How a value read from the file becomes the value's Java type. */
    enum Kind {
        BOOLEAN, DOUBLE, LIST;

        /** The converted value, or null when raw cannot be one. */
        Object convert(Object raw) {
            switch (this) {
                case BOOLEAN: return raw instanceof Boolean ? raw : null;
                case DOUBLE: return raw instanceof Number n ? n.doubleValue() : null;
                default: return raw instanceof List ? raw : null;
            }
        }
    }

    /** One value of the spec: default, current value, path. */
    public static class ConfigValue<T> {
        ForgeConfigSpec spec;
        List<String> path;
        T defaultValue;
        Predicate<Object> validator;
        Kind kind;
        String[] comment;
        Object value;

        void init(ForgeConfigSpec spec, List<String> path, T defaultValue, Predicate<Object> validator, Kind kind, String[] comment) {
            this.spec = spec;
            this.path = path;
            this.defaultValue = defaultValue;
            this.validator = validator;
            this.kind = kind;
            this.comment = comment;
        }

        Object convert(Object raw) {
            return kind.convert(raw);
        }

        @SuppressWarnings("unchecked")
        public T get() {
            if (!spec.loaded) throw new IllegalStateException("Cannot get config value " + String.join(".", path) + " before config is loaded");
            return (T) value;
        }

        public void set(T newValue) {
            // This only stores the value in memory. It makes no loaded check and writes nothing to
            // disk, and the next load() replaces the value with whatever the file holds. In Forge,
            // set() writes into the loaded config, and ConfigValue.save() can then persist it.
            value = newValue;
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
    }

    public static class DoubleValue extends ConfigValue<Double> {
    }

    /** The TOML subset the spec reads and writes. */
    static final class Toml {
        static String key(String k) {
            return k.matches("[A-Za-z0-9_-]+") ? k : quote(k);
        }

        static String quote(String s) {
            return '"' + s.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n").replace("\t", "\\t") + '"';
        }

        static String format(Object v) {
            if (v instanceof String s) return quote(s);
            if (v instanceof List<?> l) {
                StringBuilder sb = new StringBuilder("[");
                for (int i = 0; i < l.size(); i++) sb.append(i == 0 ? "" : ", ").append(format(l.get(i)));
                return sb.append(']').toString();
            }
            // Doubles are written as Java prints them, so infinities and NaN appear as Infinity
            // and NaN rather than TOML's inf and nan, which NightConfig writes. The parser here
            // still reads them back through Double.valueOf.
            return String.valueOf(v);
        }

        /** Flat map of dotted path to value (Boolean, Long, Double, String or List). */
        static Map<String, Object> parse(String text) {
            // Only a subset of TOML is read. Multi-line strings, inline tables, arrays of tables,
            // dates, and hex, octal or binary integers all throw here, while Forge's NightConfig
            // reader accepts them as full TOML.
            Map<String, Object> out = new HashMap<>();
            String table = "";
            Reader r = new Reader(text);
            while (true) {
                r.skipBlank(true);
                if (r.end()) break;
                if (r.peek() == '[') {
                    r.pos++;
                    table = String.join(".", r.keyPath(']'));
                    r.pos++;
                } else {
                    List<String> k = r.keyPath('=');
                    r.pos++;
                    r.skipBlank(false);
                    out.put((table.isEmpty() ? "" : table + ".") + String.join(".", k), r.value());
                }
                r.skipBlank(false);
                if (!r.end() && r.peek() != '\n') throw new IllegalArgumentException("Bad TOML near: " + r.rest());
            }
            return out;
        }

        private static final class Reader {
            final String s;
            int pos;

            Reader(String s) {
                this.s = s;
            }

            boolean end() { return pos >= s.length(); }
            char peek() { return s.charAt(pos); }
            String rest() { return s.substring(pos, Math.min(s.length(), pos + 40)); }

            /** Skips spaces and comments, and newlines too when lines is true. */
            void skipBlank(boolean lines) {
                while (!end()) {
                    char c = peek();
                    if (c == '#') while (!end() && peek() != '\n') pos++;
                    else if (c == ' ' || c == '\t' || c == '\r' || (lines && c == '\n')) pos++;
                    else break;
                }
            }

            List<String> keyPath(char stop) {
                List<String> parts = new ArrayList<>();
                while (true) {
                    skipBlank(false);
                    if (peek() == '"' || peek() == '\'') parts.add(string());
                    else {
                        int start = pos;
                        while (!end() && peek() != '.' && peek() != stop && peek() != ' ' && peek() != '\t' && peek() != '\n') pos++;
                        parts.add(s.substring(start, pos));
                    }
                    skipBlank(false);
                    if (end() || peek() == '\n') throw new IllegalArgumentException("Bad TOML key near: " + rest());
                    if (peek() == stop) return parts;
                    pos++; // '.'
                }
            }

            String string() {
                char q = s.charAt(pos++);
                StringBuilder sb = new StringBuilder();
                while (peek() != q) {
                    char c = s.charAt(pos++);
                    if (c == '\\' && q == '"') {
                        char e = s.charAt(pos++);
                        switch (e) {
                            case 'n' -> sb.append('\n');
                            case 't' -> sb.append('\t');
                            case 'r' -> sb.append('\r');
                            case 'u' -> { sb.append((char) Integer.parseInt(s.substring(pos, pos + 4), 16)); pos += 4; }
                            // TOML also defines the escapes \b, \f and \U (eight hex digits), but
                            // here they keep only the bare letter after the backslash. Unknown
                            // escapes are accepted as that letter too, where a TOML reader rejects
                            // them.
                            default -> sb.append(e);
                        }
                    } else sb.append(c);
                }
                pos++;
                return sb.toString();
            }

            Object value() {
                char c = peek();
                if (c == '"' || c == '\'') return string();
                if (c == '[') {
                    pos++;
                    List<Object> list = new ArrayList<>();
                    while (true) {
                        skipBlank(true);
                        if (peek() == ']') { pos++; return list; }
                        list.add(value());
                        skipBlank(true);
                        if (peek() == ',') pos++;
                    }
                }
                int start = pos;
                while (!end() && ",]\n#\r".indexOf(peek()) < 0) pos++;
                String t = s.substring(start, pos).trim().replace("_", "");
                if (t.equals("true") || t.equals("false")) return Boolean.valueOf(t);
                if (t.matches("[+-]?\\d+")) return Long.valueOf(t);
                if (t.equals("inf") || t.equals("+inf")) return Double.POSITIVE_INFINITY;
                if (t.equals("-inf")) return Double.NEGATIVE_INFINITY;
                if (t.endsWith("nan")) return Double.NaN;
                return Double.valueOf(t);
            }
        }
    }
}
