/*
 * Hands out the single ParametersSerializer instance, so every caller gets the same shared
 * serializer object.
 */
package app.net.http;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class ParametersSerializerCompanion {
    @NotNull
    public final KSerializer serializer() {
        return ParametersSerializer.INSTANCE;
    }
}
