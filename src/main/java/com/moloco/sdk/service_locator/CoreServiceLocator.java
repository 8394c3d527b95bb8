/*
 * Keeps five core services in shared static lazies. Kotlin's default lazy builds each one on its
 * first getValue call and caches it. It also guards that first build, so callers on different
 * threads get the same instance.
 */
package com.moloco.sdk.service_locator;

import com.moloco.sdk.internal.error.ErrorReporter;
import com.moloco.sdk.internal.services.ApiService;
import com.moloco.sdk.internal.services.encryption.ServiceFactory;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class CoreServiceLocator {

    public static final Lazy cryptoServiceLazy = LazyKt.lazy(new ServiceFactory(13));

    public static final Lazy networkServiceLazy = LazyKt.lazy(new ServiceFactory(14));

    public static final Lazy sdkServiceLazy = LazyKt.lazy(new ServiceFactory(15));

    public static final Lazy errorHandlerLazy = LazyKt.lazy(new ServiceFactory(16));

    public static final Lazy loggerLazy = LazyKt.lazy(new ServiceFactory(17));

    /**
     * The cast means the factory behind sdkServiceLazy must return an ApiService, or this throws
     * ClassCastException.
     */
    public static ApiService getSdkService() {
        return (ApiService) CoreServiceLocator.sdkServiceLazy.getValue();
    }

    public static ErrorReporter getErrorHandler() {
        return (ErrorReporter) CoreServiceLocator.errorHandlerLazy.getValue();
    }
}
