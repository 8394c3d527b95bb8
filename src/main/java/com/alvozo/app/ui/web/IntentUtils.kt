package com.alvozo.app.ui.web

/** The argument keys of the report-error dialog: the reported page's link and its screenshot. */
object IntentUtils {
    const val KEY_BOOK = "web_url"
    const val KEY_COVER_URL = "photo_file"
}
