/*
 * Holds five tracking services in lazies that are shared across the process.
 */
package com.moloco.sdk.service_locator;

import com.moloco.sdk.internal.services.TrackerService;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.AdServiceDependencies;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class TrackingServiceLocator {

    public static final Lazy networkLazy = LazyKt.lazy(new ActionFunction2(2));

    public static final Lazy protoLazy = LazyKt.lazy(new ActionFunction2(3));

    public static final Lazy metricsLazy = LazyKt.lazy(new ActionFunction2(4));

    public static final Lazy countersLazy = LazyKt.lazy(new ActionFunction2(5));

    public static final Lazy usageLazy = LazyKt.lazy(new ActionFunction2(6));

    /**
     * Unlike the lazy fields, this builds a new AdServiceDependencies on every call. It wraps the
     * result of a call made with a null argument.
     */
    public static AdServiceDependencies createFirebaseSink() {
        return new AdServiceDependencies(com.google.firebase.b_2.c(null));
    }

    /**
     * Returns the cached value of networkLazy cast to TrackerService. The first call triggers its
     * construction.
     */
    public static TrackerService getTrackerService() {
        return (TrackerService) TrackingServiceLocator.networkLazy.getValue();
    }
}
