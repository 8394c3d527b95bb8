// Stand-in for the Moloco SDK's com.moloco.sdk.internal.services.events.EventConfig: one event
// setting (two flags and two strings), as EventsDefaults builds it.
package com.moloco.sdk.internal.services.events;

public final class EventConfig {
    public final boolean enabled;
    public final boolean reportsOnClose;
    public final String url;
    public final String name;

    public EventConfig(boolean enabled, boolean reportsOnClose, String url, String name) {
        this.enabled = enabled;
        this.reportsOnClose = reportsOnClose;
        this.url = url;
        this.name = name;
    }
}
