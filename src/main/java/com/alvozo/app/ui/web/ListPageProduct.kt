package com.alvozo.app.ui.web

/** What a web page shows, as the page shares it: the app, the page's url and title, the language. */
class ListPageProduct(val appName: String, val url: String, val title: String, val language: String) {
    companion object {
        fun createFollowUsScreen(appName: String, url: String, title: String, language: String) =
            ListPageProduct(appName, url, title, language)
    }
}
