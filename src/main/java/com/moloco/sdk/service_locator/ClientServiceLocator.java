/*
 * Holds four process-wide client objects in static Kotlin lazies. Each factory runs on the first
 * getValue call, and the result is cached and reused after that. The two getters return the cached
 * values cast to the expected types.
 */
package com.moloco.sdk.service_locator;

import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentTransportConfig;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class ClientServiceLocator {

    public static final Lazy httpClientLazy = LazyKt.lazy(new ActionFunction2(7));

    public static final Lazy clientLazy = LazyKt.lazy(new ActionFunction2(8));

    public static final Lazy tlsLazy = LazyKt.lazy(new ActionFunction2(9));

    public static final Lazy transportLazy = LazyKt.lazy(new ActionFunction2(10));

    /**
     * The cast throws ClassCastException if the httpClientLazy factory produced a different type.
     */
    public static io.ktor.client.a getHttpClient() {
        return (io.ktor.client.a) ClientServiceLocator.httpClientLazy.getValue();
    }

    public static PersistentTransportConfig getPersistentTransport() {
        return (PersistentTransportConfig) ClientServiceLocator.transportLazy.getValue();
    }
}
