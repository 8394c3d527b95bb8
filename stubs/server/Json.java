// Stands in for the app's content server: small helpers that build the JSON objects it answers with.
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Json {
    private Json() {
    }

    static Map<String, Object> obj(Object... pairs) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int k = 0; k + 1 < pairs.length; k += 2) {
            m.put(String.valueOf(pairs[k]), pairs[k + 1]);
        }
        return m;
    }

    /** One page of a list as PaginationModel names it: data, total, next_offset (null on the last page). */
    static Map<String, Object> page(List<?> all, int offset, int limit) {
        int from = Math.max(0, Math.min(offset, all.size()));
        int to = limit <= 0 ? all.size() : Math.min(all.size(), from + limit);
        return obj("data", new ArrayList<>(all.subList(from, to)), "total", all.size(),
                "next_offset", to < all.size() ? to : null);
    }
}
