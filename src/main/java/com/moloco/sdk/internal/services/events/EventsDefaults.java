/*
 * Holds a shared default EventConfig, built once with both booleans false.
 */
package com.moloco.sdk.internal.services.events;

public abstract class EventsDefaults {

    public static final EventConfig defaultEvent = new EventConfig(false, false, "", "");
}
