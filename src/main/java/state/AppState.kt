package state

import java.util.Locale
import java.util.TimeZone

/**
 * The values HeaderInterceptor sends with every request. The app sets the channel, media source
 * and language as it learns them (AlvozoAppCallback, MainActivity); channel, mediaSource and
 * language are FC, MEDIA_SOURCE and LANG under the names those callers give them.
 */
object AppState {
    @JvmField var LANG: String = Locale.getDefault().toLanguageTag()
    @JvmField var USER_AGENT: String = System.getProperty("http.agent") ?: ""
    @JvmField var APP_VERSION: String = ""
    @JvmField var FC: String = "1"
    @JvmField var MEDIA_SOURCE: String = ""
    @JvmField var BUILD_CHANNEL: String = ""
    @JvmField var DEVICE_ID: String = ""
    @JvmField var TIMEZONE: String = TimeZone.getDefault().id
    @JvmField var OPERATOR_INFO: String = ""

    var language: String
        get() = LANG
        set(value) { LANG = value }

    var channel: String
        get() = FC
        set(value) { FC = value }

    var mediaSource: String
        get() = MEDIA_SOURCE
        set(value) { MEDIA_SOURCE = value }
}
