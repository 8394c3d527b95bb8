/*
 * Analytics settings: userId, vip and language must be supplied, while the other fields have
 * defaults and logging is off.
 */
package app.analytics2

data class SensorParam(
    val serverUrl: String = "https://datasink.example/sa?project=production",
    val appName: String = "Alvozo",
    val prefix: String = "hotbuku",
    val userId: Int,
    val vip: Boolean,
    val language: String,
    val enableLog: Boolean = false,
)
