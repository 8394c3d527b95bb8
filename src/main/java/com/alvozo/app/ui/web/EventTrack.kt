/*
 * Sends each web visit to the analytics as one "web_visit" event whose properties are the visit's
 * fields; nothing is sent while the analytics api is null.
 */
package com.alvozo.app.ui.web

import com.xm.analytics.SensorsAnalytics
import org.json.JSONObject

/** Reports a web page visit to the analytics. */
object EventTrack {
    fun writeEvent(event: WebVisitEvent) {
        val properties = JSONObject()
            .put("type", event.type)
            .put("url", event.url)
            .put("language", event.language)
            .put("duration", event.duration)
            .put("user_id", event.userId)
        SensorsAnalytics.sensorsApi?.track("web_visit", properties)
    }
}
