/*
 * Header-values interface tagged with the shared MarkerType.FIRST constant, unlike Parameters,
 * which carries SECOND.
 */
package app.net.http;

public interface HeadersMarker extends io.ktor.util.q_2 {

    public static final MarkerType MARKER = MarkerType.FIRST;
}
