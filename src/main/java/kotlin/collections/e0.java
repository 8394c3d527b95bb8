package kotlin.collections;

import java.util.Map;

import kotlin.Pair;

/** The Kotlin standard library's map builders under the short names the code calls them by. */
public final class e0 {
    private e0() {
    }

    /** The empty map (emptyMap). */
    public static Map<String, Object> K() {
        return MapsKt.emptyMap();
    }

    /** A map of the pairs, in their order (mapOf). */
    public static <K, V> Map<K, V> N(Pair<? extends K, ? extends V>[] pairs) {
        return MapsKt.mapOf(pairs);
    }
}
