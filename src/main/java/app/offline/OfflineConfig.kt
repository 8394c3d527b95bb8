package app.offline

import com.alvozo.app.AlvozoApp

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
}
