// Stand-in for Firebase Crashlytics' analytics event logger (crash reporting records nothing here).
package com.google.firebase.crashlytics.internal.analytics

import android.os.Bundle

interface AnalyticsEventLogger {
    fun logEvent(bundle: Bundle) {}

    /** The event [eventName] with its [parameters]. */
    fun logEvent(parameters: Bundle, eventName: String) {}
}
