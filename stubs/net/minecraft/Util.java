// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BiFunction;
import java.util.function.Function;

public class Util {
    public static <T, R> Function<T, R> m_143827_(Function<T, R> f) { // memoize
        Map<T, R> cache = new ConcurrentHashMap<>();
        return t -> cache.computeIfAbsent(t, f);
    }

    public static <T, U, R> BiFunction<T, U, R> m_143821_(BiFunction<T, U, R> f) { // memoize
        Map<com.mojang.datafixers.util.Pair<T, U>, R> cache = new ConcurrentHashMap<>();
        return (t, u) -> cache.computeIfAbsent(com.mojang.datafixers.util.Pair.of(t, u), p -> f.apply(t, u));
    }
}
