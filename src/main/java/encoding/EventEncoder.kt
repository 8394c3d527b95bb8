package encoding

import org.json.JSONObject
import report.ReportEvent

/** Turns a ReportEvent into the text the transport sends. */
interface EventEncoder {
    fun encode(event: ReportEvent): String

    companion object {
        /** JSON: the event's name under "name", its fields beside it. */
        @JvmField
        val DEFAULT: EventEncoder = object : EventEncoder {
            override fun encode(event: ReportEvent): String =
                JSONObject(event.fields).put("name", event.name).toString()
        }
    }
}
