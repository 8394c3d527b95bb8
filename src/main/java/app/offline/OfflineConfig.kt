package app.offline

import android.content.Context
import android.telephony.TelephonyManager
import com.alvozo.app.AlvozoApp
import java.util.TimeZone

//离线包配置
object OfflineConfig {
    lateinit var rootDirPath: String

    // 离线包api schema version
    var schemaVersion: String = "1"

    var app: AlvozoApp? = null

    // 离线包api base url
    lateinit var baseUrl: String

    // 客户端版本
    var appVersion: String? = null

    // 离线包channel
    var channel: String? = null

    // 设备信息
    var deviceId: String? = null

    // 用户ID信息
    var userId: String? = null

    // 用户token
    var token: String? = null

    // 语言
    var language: String? = null

    // native names
    val nativeNames: HashSet<String> =
        HashSet(listOf("native"))

    // The values the offline package requests send as headers (HttpClient) and the context its
    // preferences live in (JsonUtils), read from the fields above.
    val CONTEXT: Context get() = app!!
    val UA: String get() = System.getProperty("http.agent") ?: ""
    val APP_VERSION: String get() = appVersion ?: ""
    val appFc: String get() = channel ?: ""
    val DEVICE_ID: String get() = deviceId ?: ""
    val LANG: String get() = language ?: ""
    val TIMEZONE: String get() = TimeZone.getDefault().id
    val OPERATOR_INFO: String
        get() = (app?.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?)?.networkOperatorName ?: ""
}
