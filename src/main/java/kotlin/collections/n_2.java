package kotlin.collections;

import java.util.List;
import java.util.Set;

/** The Kotlin standard library's array conversions under the short names the code calls them by. */
public final class n_2 {
    private n_2() {
    }

    /** The ids as a list, in their order (toList). */
    public static List<Integer> D0(int[] ids) {
        return ArraysKt.toList(ids);
    }

    /** The ids as a set, in their order (toSet). */
    public static Set<Integer> H0(int[] ids) {
        return ArraysKt.toSet(ids);
    }
}
