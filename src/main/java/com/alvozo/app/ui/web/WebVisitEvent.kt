package com.alvozo.app.ui.web

/**
 * A visit of an in-app web page: its url, the app's language, how long it lasted, the user, and
 * the names it mentions. An app link (not http) is an "ApplicationLink", any other a "WebPage".
 */
class WebVisitEvent(
    val type: String,
    val url: String?,
    val language: String,
    val duration: Int,
    val userId: Int,
    val atName: Array<String>,
) {
    companion object {
        fun create(url: String?, language: String, duration: Int, userId: Int, at_name: Array<String> = arrayOf()) =
            WebVisitEvent(
                if (url?.startsWith("http") == false) "ApplicationLink" else "WebPage",
                url, language, duration, userId, at_name
            )
    }
}
