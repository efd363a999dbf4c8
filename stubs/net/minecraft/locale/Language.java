// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.locale;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

/** en_us translations: every assets/<ns>/lang/en_us.json on the classpath, merged; loaded on first use. */
public class Language {
    private static volatile Language instance;
    private final Map<String, String> entries = new HashMap<>();

    public static Language getInstance() {
        if (instance == null) {
            synchronized (Language.class) {
                if (instance == null) instance = load();
            }
        }
        return instance;
    }

    private static Language load() {
        Language lang = new Language();
        try {
            ClassLoader cl = Thread.currentThread().getContextClassLoader();
            if (cl == null) cl = Language.class.getClassLoader();
            Enumeration<URL> roots = cl.getResources("assets");
            while (roots.hasMoreElements()) lang.loadRoot(roots.nextElement());
        } catch (Exception e) {
            throw new IllegalStateException("Could not read lang files", e);
        }
        return lang;
    }

    private void loadRoot(URL assets) throws Exception {
        if ("file".equals(assets.getProtocol())) {
            java.io.File[] dirs = new java.io.File(assets.toURI()).listFiles();
            if (dirs == null) return;
            for (java.io.File ns : dirs) {
                java.io.File f = new java.io.File(ns, "lang/en_us.json");
                if (f.isFile()) read(f.toURI().toURL());
            }
        } else if ("jar".equals(assets.getProtocol())) {
            String s = assets.toString();
            String jar = s.substring("jar:file:".length(), s.indexOf("!/"));
            try (java.util.jar.JarFile jf = new java.util.jar.JarFile(java.net.URLDecoder.decode(jar, StandardCharsets.UTF_8))) {
                for (var e : java.util.Collections.list(jf.entries())) {
                    if (e.getName().matches("assets/[^/]+/lang/en_us\\.json")) read(new URL("jar:file:" + jar + "!/" + e.getName()));
                }
            }
        }
    }

    private void read(URL url) throws Exception {
        try (Reader r = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            JsonObject o = JsonParser.parseReader(r).getAsJsonObject();
            // Values are stored exactly as written. Minecraft's loader rewrites numeric format
            // specifiers such as %d into %s, so a %d in a value stays %d here.
            for (Map.Entry<String, JsonElement> e : o.entrySet()) entries.put(e.getKey(), e.getValue().getAsString());
        }
    }

    public String getOrDefault(String key) { return entries.getOrDefault(key, key); }
}
