package analytics

import java.util.concurrent.atomic.AtomicBoolean

/** Whether analytics events are collected; the feature-check callback turns it on or off. */
object AnalyticsSwitch {
    val enabled = AtomicBoolean(false)
}
