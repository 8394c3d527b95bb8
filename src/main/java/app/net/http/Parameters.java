/*
 * Parameter-values interface tagged with MarkerType.SECOND, unlike the headers interface, which
 * holds FIRST.
 */
package app.net.http;

public interface Parameters extends io.ktor.util.q_2 {

    public static final MarkerType PARAMETERS_MARKER = MarkerType.SECOND;
}
