/*
 * Lets an implementer expose its header values through a single getter.
 */
package app.net.http;

public interface HeadersProvider {
    HeadersMarker getHeaders();
}
