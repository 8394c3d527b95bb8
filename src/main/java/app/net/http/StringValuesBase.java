/*
 * Marker interface joining the values hierarchy; it adds no members of its own.
 */
package app.net.http;

public interface StringValuesBase extends io.ktor.util.r_2 {
}
