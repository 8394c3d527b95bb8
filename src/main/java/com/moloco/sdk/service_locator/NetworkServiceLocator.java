/*
 * Gathers seven network and device services in static lazies. Each factory runs on the first
 * getValue call, and its result is reused for the rest of the process. The two getters are the
 * typed entry points that EventsServiceLocator uses.
 */
package com.moloco.sdk.service_locator;

import com.moloco.sdk.internal.services.DeviceInfoService;
import com.moloco.sdk.internal.services.NetworkInfoService;
import com.moloco.sdk.internal.services.encryption.ServiceFactory;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class NetworkServiceLocator {

    public static final Lazy sessionServiceLazy = LazyKt.lazy(new ServiceFactory(20));

    public static final Lazy deviceInfoLazy = LazyKt.lazy(new ServiceFactory(21));

    public static final Lazy adTrackerLazy = LazyKt.lazy(new ServiceFactory(22));

    public static final Lazy requestFactoryLazy = LazyKt.lazy(new ServiceFactory(23));

    public static final Lazy analyticsLazy = LazyKt.lazy(new ServiceFactory(24));

    public static final Lazy timerLazy = LazyKt.lazy(new ServiceFactory(25));

    public static final Lazy clockLazy = LazyKt.lazy(new ServiceFactory(26));

    /**
     * Casts the cached value to NetworkInfoService, so the sessionServiceLazy factory must return
     * that type. The first call here triggers its construction.
     */
    public static NetworkInfoService getSessionService() {
        return (NetworkInfoService) NetworkServiceLocator.sessionServiceLazy.getValue();
    }

    public static DeviceInfoService getDeviceInfo() {
        return (DeviceInfoService) NetworkServiceLocator.deviceInfoLazy.getValue();
    }
}
