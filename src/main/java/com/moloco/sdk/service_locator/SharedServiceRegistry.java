/*
 * Exposes three shared lazies and a volatile provider slot. INSTANCE has no state of its own,
 * because everything lives in static fields.
 */
package com.moloco.sdk.service_locator;

import com.moloco.sdk.internal.ServiceProvider;
import com.moloco.sdk.internal.services.encryption.ServiceFactory;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class SharedServiceRegistry {

    public static final SharedServiceRegistry INSTANCE = new SharedServiceRegistry();

    public static final Lazy userIdLazy = LazyKt.lazy(new ServiceFactory(27));

    public static final Lazy bannerLazy = LazyKt.lazy(new ServiceFactory(28));

    public static final Lazy fullscreenLazy = LazyKt.lazy(new ServiceFactory(29));

    /**
     * Volatile, so a provider written by one thread is visible to readers on other threads.
     */
    public static volatile ServiceProvider cachedProvider;
}
