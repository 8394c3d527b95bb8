// Stand-in for the Moloco SDK's com.moloco.sdk.internal.services.analytics.AnalyticsService: keeps
// what it is built from; it records nothing anywhere.
package com.moloco.sdk.internal.services.analytics

class AnalyticsService(val persistentTransport: Any?, val eventsConfig: Any?, val eventsSettings: Any?)
