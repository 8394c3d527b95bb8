package com.alvozo.app.ui.settings

import android.content.Context
import com.alvozo.app.ui.web.ExternalWebActivity

/** The settings screen's web pages (terms, privacy): they open in the app's web screen, ExternalWebActivity. */
object WebViewActivity {
    fun openUrl(context: Context, url: String) = ExternalWebActivity.start(context, url)
}

/** The account deletion page, opened in the app's web screen as the settings action 2 opens it. */
object AccountDeleteConfirmActivity {
    fun openUrl(context: Context) =
        ExternalWebActivity.start(context, "https://h5.webapp.example/v1/h5/activity/deleteAccount.html")
}
