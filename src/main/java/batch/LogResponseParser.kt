package batch

import org.json.JSONObject
import java.io.Reader

/** Reads the upload backend's JSON answer. */
object LogResponseParser {
    /** The backend's answer: how long to wait before the next upload, in ms. */
    class LogResponse(val nextRequestWaitMillis: Long)

    /** A body without the field (or an empty one) asks for no wait. */
    @JvmStatic
    fun parse(reader: Reader): LogResponse {
        val text = reader.readText()
        if (text.isBlank()) return LogResponse(0L)
        return LogResponse(JSONObject(text).optLong("nextRequestWaitMillis", 0L))
    }
}
