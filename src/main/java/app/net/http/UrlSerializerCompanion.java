/*
 * Hands out the single UrlSerializer instance, so every caller gets the same shared serializer
 * object.
 */
package app.net.http;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class UrlSerializerCompanion {
    @NotNull
    public final KSerializer serializer() {
        return UrlSerializer.INSTANCE;
    }
}
