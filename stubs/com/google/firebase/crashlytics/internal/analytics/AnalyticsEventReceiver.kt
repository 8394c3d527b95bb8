// Stand-in for Firebase Crashlytics' analytics event receiver (crash reporting records nothing here).
package com.google.firebase.crashlytics.internal.analytics

import android.os.Bundle

interface AnalyticsEventReceiver {
    fun onEvent(bundle: Bundle?, key: String?)
}
