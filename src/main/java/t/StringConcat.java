package t;

/** The app's own string joining under this recovered name: a cache key of a prefix and a value. */
public final class StringConcat {
    private StringConcat() {
    }

    /** prefix followed by value, e.g. 3 and "vip_detail_info:user:" give "vip_detail_info:user:3". */
    public static String join(Object value, String prefix) {
        return prefix + value;
    }
}
