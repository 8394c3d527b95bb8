/*
 * Map-backed header values whose toString prints "Headers " followed by the inherited entries()
 * view.
 */
package app.net.http;

import java.util.Map;

public final class HeadersImpl extends io.ktor.util.s_2 implements HeadersMarker {
    public HeadersImpl(Map map) {
        super(map);
    }

    @Override
    public final String toString() {
        return "Headers " + entries();
    }
}
