package dialoghelper

import com.xm.analytics.SensorsAnalytics

/** The end page's analytics: a tap that loads another recommended book. */
object EndPageTracker {
    fun trackRecommendRefresh() = SensorsAnalytics.trackRecommendChangeClick("reader_end", "")
}
