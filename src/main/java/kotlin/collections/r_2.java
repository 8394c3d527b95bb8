package kotlin.collections;

import java.util.List;

/** The Kotlin standard library's list builders under the short names the code calls them by. */
public final class r_2 {
    private r_2() {
    }

    /** A mutable list of the array's elements (mutableListOf). */
    public static <T> List<T> L(T[] elements) {
        return CollectionsKt.mutableListOf(elements);
    }

    /** A read-only list of the array's elements (listOf). */
    public static <T> List<T> O(T[] elements) {
        return CollectionsKt.listOf(elements);
    }
}
