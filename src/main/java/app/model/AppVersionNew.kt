package app.model

/**
 * 新版本数据对象
 */
data class AppVersionNew(
    val content: String,
    val downloadUrl: String,
    val forcedUpdate: Int,
    val siteName: String,
    val title: String,
    val updateVersion: Int,
    val version: String,
    val versionCode: Int,
    val abTest: Boolean
) {
    /** The download link, as the main screen's version check reads it. */
    val downPath: String get() = downloadUrl
}
