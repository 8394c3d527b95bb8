package browser

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens web pages outside the app, in the browser. */
object BrowserLauncher {
    @JvmStatic
    fun open(context: Context, url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // Started from a non-activity context the browser needs a task of its own.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
