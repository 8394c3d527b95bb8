/*
 * Two stateless singleton tags, so FIRST and SECOND differ only by reference identity.
 */
package app.net.http;

public final class MarkerType {
    public static final MarkerType FIRST = new MarkerType();
    public static final MarkerType SECOND = new MarkerType();
}
