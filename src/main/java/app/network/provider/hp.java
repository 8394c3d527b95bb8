package app.network.provider;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.EnumsKt;

/** kotlinx.serialization's enum serializer factory under the recovered name ObjectFactory calls; hands on to the library. */
final class hp {
    private hp() {
    }

    static <T extends Enum<T>> KSerializer<T> a(T[] values, String serialName) {
        return EnumsKt.createSimpleEnumSerializer(serialName, values);
    }
}
