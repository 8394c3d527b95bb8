/*
 * Holds three event-related lazies and assembles an EventsConfig from services taken from the
 * network, client, tracking and event locators.
 */
package com.moloco.sdk.service_locator;

import com.moloco.sdk.internal.services.AppInfoService;
import com.moloco.sdk.internal.services.ClientService;
import com.moloco.sdk.internal.services.MetricsService;
import com.moloco.sdk.internal.services.events.EventsConfig;
import com.moloco.sdk.internal.services.events.EventsSettings;
import com.moloco.sdk.internal.services.proto.ProtoService;
import com.moloco.sdk.internal.services.usertracker.UserTracker;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class EventsServiceLocator {

    public static final Lazy eventSinkLazy = LazyKt.lazy(new ActionFunction2(12));

    public static final Lazy userTrackerLazy = LazyKt.lazy(new ActionFunction2(13));

    public static final Lazy eventsLazy = LazyKt.lazy(new ActionFunction2(14));

    /**
     * Builds a new EventsConfig on every call, but all eight arguments are shared cached
     * instances. The first call forces each lazy it reads, in left-to-right argument order, so a
     * failing factory surfaces here. The value of requestFactoryLazy is cast to AppInfoService.
     */
    public static EventsConfig createEventTracker() {
        return new EventsConfig(NetworkServiceLocator.getSessionService(), (ClientService) ClientServiceLocator.clientLazy.getValue(), NetworkServiceLocator.getDeviceInfo(),

                (AppInfoService) NetworkServiceLocator.requestFactoryLazy.getValue(),

                (UserTracker) EventsServiceLocator.userTrackerLazy.getValue(), (MetricsService) TrackingServiceLocator.metricsLazy.getValue(), (ProtoService) TrackingServiceLocator.protoLazy.getValue(), (EventsSettings) EventsServiceLocator.eventsLazy.getValue());
    }
}
