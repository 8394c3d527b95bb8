// Stand-in for the Moloco SDK's events configuration (com.moloco.sdk.internal.services.events):
// EventsConfig keeps the eight services it is built from; EventsSettings is named as a type only.
package com.moloco.sdk.internal.services.events

class EventsConfig(
    val networkInfoService: Any?, val clientService: Any?, val deviceInfoService: Any?,
    val appInfoService: Any?, val userTracker: Any?, val metricsService: Any?,
    val protoService: Any?, val eventsSettings: EventsSettings?,
)

interface EventsSettings
